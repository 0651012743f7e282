package app.support;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.i1_2;

public final class ViewModelHolder {
    public static ViewModelHolder sInstance;

    public static ViewModelHolder getInstance() {
        if (ViewModelHolder.sInstance == null) {
            ViewModelHolder.sInstance = new ViewModelHolder();
        }

        return ViewModelHolder.sInstance;
    }

    /**
     * Creates a new provider scoped to fragmentActivity on every call; cls is passed through
     * unchanged.
     */
    public static e1_2 getViewModel(FragmentActivity fragmentActivity, Class cls) {
        final i1_2 viewModelProvider = new i1_2(fragmentActivity);
        return viewModelProvider.a(cls);
    }
}
