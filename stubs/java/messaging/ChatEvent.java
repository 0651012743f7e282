package messaging;

/**
 * STAND-IN for the live-agent chat SDK's chat event sent to the agent (message or typing status) (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface ChatEvent {
}
