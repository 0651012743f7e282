package requests;

/**
 * STAND-IN for the live-agent chat SDK's live-agent API request (PreChatRequest) (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface PreChatRequest {
}
