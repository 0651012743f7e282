/*
 * Adapts a one-argument function to a LiveData observer, so each value the LiveData emits is
 * handed to that function.
 */
package app.callbacks4;

import androidx.lifecycle.Observer;

public final class CallbackObserver implements Observer<Object> {
    /**
     * The kind tag picks a branch in onChanged, but every branch makes the same call, so the tag
     * never changes the result.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackObserver(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 7 and kind 99, which falls to default, both call callback.invoke(value) and return.
        // The emitted value is passed on as is, including null.
        switch (this.kind) {
            case 0:
                callback.invoke(value);
                return;
            case 1:
                callback.invoke(value);
                return;
            case 2:
                callback.invoke(value);
                return;
            case 3:
                callback.invoke(value);
                return;
            case 4:
                callback.invoke(value);
                return;
            case 5:
                callback.invoke(value);
                return;
            case 6:
                callback.invoke(value);
                return;
            case 7:
                callback.invoke(value);
                return;
            case 8:
                callback.invoke(value);
                return;
            case 9:
                callback.invoke(value);
                return;
            case 10:
                callback.invoke(value);
                return;
            case 11:
                callback.invoke(value);
                return;
            case 12:
                callback.invoke(value);
                return;
            default:
                callback.invoke(value);
                return;
        }
    }
}
