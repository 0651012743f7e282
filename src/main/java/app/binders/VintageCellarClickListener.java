/*
 * Handles two kinds of tap on a log entry's user vintage, chosen by the type given at
 * construction. Type 0 starts the cellar screen for result with request code 6000. Any other type
 * opens a personal-note dialog. With a vintage id, the dialog comes from a vintage-level factory;
 * without one, a note dialog keyed by the local label id is built with a hand-made argument
 * bundle. Both dialog paths use one tag, so either replaces an open copy of the other.
 */
package app.binders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

import fragments.FragmentTransactionHelper;
import io.PersonalNoteDialogConfig;
import io.VintagePersonalNoteDialog;

public final class VintageCellarClickListener implements View.OnClickListener {
    // 0 opens the cellar, any other value opens the personal note dialog
    public final int type;
    public final LogAdapter logAdapter;
    public final UserVintage userVintage;

    public VintageCellarClickListener(LogAdapter logAdapter, UserVintage userVintage, int type) {
        this.type = type;
        this.logAdapter = logAdapter;
        this.userVintage = userVintage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LogAdapter adapter = this.logAdapter;
                UserVintage vintage = this.userVintage;
                Intent intent = new Intent(adapter.activity, MyCellarActivity.class);
                // The cellar screen gets both the vintage id and the local user vintage id.
                intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                (adapter.activity).startActivityForResult(intent, 6000);
                return;
            }
            default: {
                LogAdapter adapter = this.logAdapter;
                UserVintage vintage = this.userVintage;
                // A known vintage id selects the factory-built dialog, fed with vintage id, local
                // id and the current note.
                if (vintage.getVintage_id() != null) {
                    FragmentManager supportFragmentManager = adapter.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                    // Removing any fragment under the shared tag in the same transaction leaves
                    // only one note dialog. The back stack entry then lets Back undo the removal
                    // and the show together.
                    Fragment fragment = adapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    transaction.addToBackStack(null);
                    VintagePersonalNoteDialog.newInstance(vintage.getVintage_id(), vintage.getLocal_id(), null, vintage.getPersonal_note())
                            .show(transaction, "AddEditPersonalNoteDialog");
                } else {
                    FragmentManager supportFragmentManager = adapter.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                    Fragment fragment = adapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    transaction.addToBackStack(null);
                    // Without a vintage id, the label id is the one value that is put in every
                    // bundle.
                    long localLabelId = vintage.getLocal_label_id();
                    Long localId = vintage.getLocal_id();
                    String personalNote = vintage.getPersonal_note();
                    int style = PersonalNoteDialogConfig.style;
                    AddEditPersonalNoteDialogFragment noteDialog = new AddEditPersonalNoteDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("arg_label_id", localLabelId);
                    // The note is nested under the local id check, so it is passed only when a
                    // local id exists and the note is non-empty.
                    if (localId != null) {
                        bundle.putLong("arg_uservintage_id", localId);
                        if (!TextUtils.isEmpty(personalNote)) {
                            bundle.putString("arg_personal_note", personalNote);
                        }
                    }
                    // Arguments must be set before the dialog is shown, because a fragment's
                    // arguments cannot be set once its state has been saved.
                    noteDialog.setArguments(bundle);
                    noteDialog.show(transaction, "AddEditPersonalNoteDialog");
                }
                return;
            }
        }
    }
}
