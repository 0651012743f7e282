/*
 * Contract for handing a string key and event data to a receiver.
 */
package app.callbacks2;

import app.data.EventData;

public interface EventCallback<T, U> {
    void deliver(String str, EventData eventData);
}
