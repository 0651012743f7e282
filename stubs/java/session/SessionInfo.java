package session;

/**
 * STAND-IN for the live-agent chat SDK's information about a created or updated chat session (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface SessionInfo {
}
