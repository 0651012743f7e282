package app.callbacks4;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Every mode passes the value unchanged to the callback. mode only tells instances apart. Any
 * out-of-range value reaches default and behaves the same.
 */
public final class LiveDataObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    public LiveDataObserver(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 1: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 2: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 3: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 4: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 5: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 6: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 7: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            case 8: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
            default: {
                Function1 callbackObj = callback;
                callbackObj.invoke(obj);
                break;
            }
        }
    }
}
