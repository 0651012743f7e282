package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.binders.TasteCharacteristicsBinder;
import soltator.web.app.R;

/**
 * Picks in the actions menu of a wine page card. Kind 2 is the taste characteristics card (target
 * the card's binder, argument the structure rows shown, not needed here): "show average" and "show my input" switch
 * which structure the card shows, "delete" drops the user's structure; both redraw the card. "edit" opens the structure
 * sheet as the card's edit button does.
 */
public final class ActionMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionMenuItemClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TasteCharacteristicsBinder binder = (TasteCharacteristicsBinder) target;
        int id = item.getItemId();
        if (id == R.id.show_average) {
            binder.tasteState.userInput = false;
        } else if (id == R.id.show_my_input) {
            binder.tasteState.userInput = true;
        } else if (id == R.id.edit) {
            new com.google.android.material.textfield.c_2(binder, 25).onClick(null);
            return true;
        } else if (id == R.id.delete) {
            binder.tasteState.structure = null;
        } else {
            return false;
        }
        binder.refresh();
        return true;
    }
}
