package app.market;

/**
 * A list row's click; payload carries what the click needs (a payloads.ClickPayload).
 */
public final class ListItemClickHandler {
    public final Object payload;

    public ListItemClickHandler(Object payload) {
        this.payload = payload;
    }
}
