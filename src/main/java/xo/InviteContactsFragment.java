package xo;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

/**
 * Invites the user's contacts; "LAUNCH_GMAIL_CONTACTS" picks one of the contacts' email addresses.
 */
public class InviteContactsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /** Request code of the contact picker. */
    public static final int REQUEST_PICK_CONTACT = 1;

    public void handleAction(String action) {
        if ("LAUNCH_GMAIL_CONTACTS".equals(action)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI), REQUEST_PICK_CONTACT);
        }
    }
}
