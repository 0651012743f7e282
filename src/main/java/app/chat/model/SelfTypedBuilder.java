/*
 * Self-bounded base builder: T must be a subclass of this type and is passed on to Builder.Base.
 */
package app.chat.model;

import app.chat.client.Builder;

public abstract class SelfTypedBuilder<T extends SelfTypedBuilder<T>> extends Builder.Base<T> {
    public SelfTypedBuilder() {
    }
}
