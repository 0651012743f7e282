package completion;

/**
 * STAND-IN for the live-agent chat SDK's completion of a sent message, typing status or upload (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface Completable {
}
