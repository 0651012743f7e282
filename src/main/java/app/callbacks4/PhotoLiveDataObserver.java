/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, handing each emitted value to it
 * and discarding whatever it returns.
 */
package app.callbacks4;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class PhotoLiveDataObserver implements Observer {
    /**
     * Any int is accepted: values 0 through 11 and all others reach the same call, so the index
     * does not change behavior.
     */
    public final int index;
    /**
     * The function receives the raw Object value, so it must handle the LiveData's element type
     * itself.
     */
    public final Function1 handler;

    public PhotoLiveDataObserver(Function1 handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    // Every observer slot forwards the observed value to its wrapped handler.
    @Override
    public final void onChanged(Object value) {
        // Null emissions are not filtered here; they are passed to the handler as they arrive.
        switch (this.index) {
            case 0:
                this.handler.invoke(value);
                return;
            case 1:
                this.handler.invoke(value);
                return;
            case 2:
                this.handler.invoke(value);
                return;
            case 3:
                this.handler.invoke(value);
                return;
            case 4:
                this.handler.invoke(value);
                return;
            case 5:
                this.handler.invoke(value);
                return;
            case 6:
                this.handler.invoke(value);
                return;
            case 7:
                this.handler.invoke(value);
                return;
            case 8:
                this.handler.invoke(value);
                return;
            case 9:
                this.handler.invoke(value);
                return;
            case 10:
                this.handler.invoke(value);
                return;
            case 11:
                this.handler.invoke(value);
                return;
            default:
                this.handler.invoke(value);
                return;
        }
    }
}
