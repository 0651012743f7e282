package app.support;

/**
 * Links a Facebook account to the signed-in user. The sign-up flow sends the link request itself
 * (REST connectToSocialNetwork), so this holds no members.
 */
public class FacebookConnector {
}
