/*
 * Reacts to a sharing switch in a list row by updating the adapter's checked state and then the
 * host fragment's sharing settings for the matching network. The row position selects the share
 * target, so the listener acts for whichever network the row currently shows. Facebook and Twitter
 * changes go through the host's share state. Turning Twitter or Instagram on first checks that the
 * app is installed, and if it is not, the switch turns itself off and opens a store prompt.
 */
package app.dalrorel;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.soltator.CoreApplication;

import app.friends.ReviewSharingFragment;
import app.friends.TwitterConnectCallback;
import app.support.AppUtils;
import app.support.TwitterSession;

import soltator.web.app.R;

public final class SocialToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PriceHeaderAdapter adapter;
    public final PriceHeaderAdapter.SocialItemHolder  holder;

    public SocialToggleListener(final PriceHeaderAdapter adapter, final PriceHeaderAdapter.SocialItemHolder holder) {
        this.adapter = adapter; 
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // While the adapter has ignoreCheckChanges set, changes made to the switch reach neither
        // the adapter state nor the host.
        if (!adapter.ignoreCheckChanges) {
            // When no target maps to the row's position, nothing is updated.
            PriceHeaderAdapter.ShareTarget target = adapter.getShareTarget(holder.getBindingAdapterPosition());
            if (target != null) {
                // Immediately update adapter state.
                adapter.setChecked(target, checked);
    
                ReviewSharingFragment host = ((ReviewSharingFragment) adapter.host); 
                switch (target) {
                    case FACEBOOK:
                        if (checked) {
                            // Turning Facebook on hides the prompt row at position 2 of the host's
                            // adapter and requests the profile, passing the stored
                            // profile_modified flag, which defaults to false.
                            PriceHeaderAdapter sharingAdapter = host.adapter;
                            sharingAdapter.showPrompt = false;
                            sharingAdapter.notifyItemChanged(2);
                            host.requestFacebookProfile(
                                    CoreApplication.instance.getPreferences().getBoolean("profile_modified", false));
                        }
                        // Runs for both on and off, so switching Facebook off only records the new
                        // state.
                        host.setShareState(PriceHeaderAdapter.ShareTarget.FACEBOOK, checked);
                        break;
                    case TWITTER:
                        if (checked) {
                            // If the check fails, Twitter sharing is switched off in both the host
                            // and the view model, a message is shown and an install prompt opens.
                            if (!AppUtils.isAppInstalled(host.getActivity(), "com.twitter.android")) {
                                host.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER, false);
                                CoreApplication.showToast(R.string.app_not_installed);
                                host.openPlayStore("com.twitter.android");
                                host.viewModel.setRating(PriceHeaderAdapter.ShareTarget.TWITTER, false);
                            } else {
                                // Connect to Twitter when no user name is stored or no session is active.
                                if (TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("twitter_user_name", null))
                                        || !TwitterSession.isLoggedIn()) {
                                    host.twitterConnector.a(host.getActivity(), new TwitterConnectCallback(host));
                                }
                                host.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER, true);
                            }
                        } else {
                            host.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER, checked);
                        }
                        break;
                    case INSTAGRAM:
                        // Only turning Instagram on checks for the app; turning it off writes
                        // false straight to the view model.
                        if (checked && !AppUtils.isAppInstalled(host.getActivity(), "com.instagram.android")) {
                            host.setShareState(PriceHeaderAdapter.ShareTarget.INSTAGRAM, false);
                            CoreApplication.showToast(R.string.app_not_installed);
                            host.openPlayStore("com.instagram.android");
                            host.viewModel.setRating(PriceHeaderAdapter.ShareTarget.INSTAGRAM, false);
                        } else {
                            // Instagram is written straight to the view model, while Facebook
                            // and Twitter go through host.setShareState.
                            host.viewModel.setRating(PriceHeaderAdapter.ShareTarget.INSTAGRAM, checked);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
