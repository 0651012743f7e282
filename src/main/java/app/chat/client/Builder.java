package app.chat.client;

/**
 * Builders of the chat client's objects.
 */
public final class Builder {

    private Builder() {
    }

    /**
     * Base of a builder whose own type is T, so that a chain of its calls keeps that type.
     */
    public abstract static class Base<T> {
    }
}
