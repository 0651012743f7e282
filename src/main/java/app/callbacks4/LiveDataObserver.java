/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each changed value is passed
 * straight to the function, and the function's return value is dropped.
 */
package app.callbacks4;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    /**
     * Tag chosen by the creator. Every branch below, including default, makes the same call, so
     * the value does not change what onChanged does.
     */
    public final int mode;
    /**
     * Invoked once per onChanged with the new value, which is null whenever the observed LiveData
     * emits null.
     */
    public final Function1 callback;

    /**
     * The function comes first in the argument order, then the mode.
     */
    public LiveDataObserver(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 1: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 2: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 3: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 4: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 5: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 6: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 7: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            case 8: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
            default: {
                Function1 callbackObj = callback;
                callbackObj.invoke(value);
                break;
            }
        }
    }
}
