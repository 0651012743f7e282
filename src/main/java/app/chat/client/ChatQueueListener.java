/*
 * Callbacks that deliver routing information and queue updates.
 */
package app.chat.client;

import routing.RoutingInfo;
import data.QueueUpdate;

public interface ChatQueueListener {

    void onRouting(RoutingInfo routingInfo);
    void onQueueUpdate(QueueUpdate queueUpdate);

}
