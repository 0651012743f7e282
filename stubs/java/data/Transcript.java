package data;

/**
 * STAND-IN for the live-agent chat SDK's chat transcript (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface Transcript {
}
