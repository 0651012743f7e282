package invites;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltator.activities.FindFriendsActivity;

/** Invites friends from a network: opens the find-friends screen with that network's launch flag. */
public class InviteFriendsFragment extends Fragment {

    public void launch(String action) {
        startActivity(new Intent(getActivity(), FindFriendsActivity.class).putExtra(action, true));
    }
}
