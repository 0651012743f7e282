package clubs;

/**
 * An action offered once a club subscription is done: the link of the screen it opens.
 */
public class ClubAction {
    public String target;
}
