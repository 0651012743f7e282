package androidx.compose.ui.platform;

import market.WorthTastingAgainAdapter;

/**
 * Work of the app's screens run later on a thread or the UI thread, chosen by type: 18 redraws a
 * "worth tasting again" band once its wines are loaded.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int type;

    public p_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 18:
                ((WorthTastingAgainAdapter) this.target).refresh();
                return;
            default:
                return;
        }
    }
}
