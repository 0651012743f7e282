package task;

/**
 * STAND-IN for the live-agent chat SDK's task of a running file upload (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface UploadTask {
}
