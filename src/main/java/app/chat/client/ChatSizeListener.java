/*
 * Reports progress against a maximum, and a wait time in seconds.
 */
package app.chat.client;

public interface ChatSizeListener {

    void onProgress(int progress, int max);
    void onWaitTime(int seconds);

}
