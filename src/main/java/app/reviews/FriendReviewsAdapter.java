package app.reviews;

/**
 * The reviews of a wine by the people the user follows.
 */
public class FriendReviewsAdapter extends ReviewsAdapter {
}
