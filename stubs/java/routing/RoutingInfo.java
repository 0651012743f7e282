package routing;

/**
 * STAND-IN for the live-agent chat SDK's routing of the chat to an agent (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface RoutingInfo {
}
