package session;

/**
 * STAND-IN for the live-agent chat SDK's agent who joined a chat (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface Agent {
}
