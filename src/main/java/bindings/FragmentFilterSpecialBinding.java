/*
 * Keeps the special filter screen's root constraint layout and three views in final fields, set by
 * the constructor. getRoot returns that root.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_filter_special: the natural and WSA switches and the WSA year list.
 */
public final class FragmentFilterSpecialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SwitchCompat naturalSwitch;
    public final RecyclerView wsaRecyclerView;
    public final SwitchCompat wsaSwitch;

    /**
     * After the root, the parameters follow the field names alphabetically, so the list sits
     * between the two switches. Both switches share a type, so a call with them swapped still
     * compiles and binds the natural switch to the WSA field.
     */
    public FragmentFilterSpecialBinding(ConstraintLayout rootView, SwitchCompat naturalSwitch,
                                        RecyclerView wsaRecyclerView, SwitchCompat wsaSwitch) {
        this.rootView = rootView;
        this.naturalSwitch = naturalSwitch;
        this.wsaRecyclerView = wsaRecyclerView;
        this.wsaSwitch = wsaSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
