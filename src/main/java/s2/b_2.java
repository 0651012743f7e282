package s2;

import app.friends.ProfileAdapter;
import app.users.UserViewHolder;

/**
 * Listeners of the app's screens, chosen by a: 20 redraws the profile header after a follow
 * change on it (b is the profile's header adapter).
 */
public final class b_2 implements UserViewHolder.Listener {
    public final Object b;
    public final int a;

    public b_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onDataChanged() {
        ((ProfileAdapter) b).refreshHeader();
    }
}
