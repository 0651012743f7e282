package payloads;

/**
 * What a vintage row's click hands on: the list fragment, the vintage and the row's presenter.
 */
public final class ClickPayload {
    public final Object fragment;
    public final Object vintage;
    public final Object presenter;

    public ClickPayload(Object fragment, Object vintage, Object presenter) {
        this.fragment = fragment;
        this.vintage = vintage;
        this.presenter = presenter;
    }
}
