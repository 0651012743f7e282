/*
 * Holds typed references to the views of the sign-up details screen, so a fragment can read and
 * fill them without doing its own lookups. inflate builds the layout with no parent, casts its
 * root to ScrollView and passes it to the private constructor. The constructor finds each child by
 * id once and keeps it in a public final field. The two spinner containers and the call-to-action
 * container get their own nested bindings, so their inner views are reached through
 * layoutCountrySpinner, layoutStateSpinner and layoutCta.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.views.designcomponents.MultiClickTextView;

import layoutbinding.LayoutCtaBinding;
import soltator.web.app.R;

/**
 * View binding of layout/fragment_user_signup_details (the name, country and state step of
 * sign-up), written as the view binding generator would.
 */
public final class FragmentUserSignupDetailsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ViewGroup clContent;
    public final ImageView ivToolbarButton;
    public final TextView tvHeader;
    public final TextView tvSubHeader;
    public final CustomTextInputFieldWithError customViewEmail;
    public final CustomTextInputFieldWithError customViewFirstName;
    public final CustomTextInputFieldWithError customViewLastName;
    public final LayoutSpinnerBinding layoutCountrySpinner;
    public final TextView countryErrorText;
    public final LayoutSpinnerBinding layoutStateSpinner;
    public final TextView stateErrorText;
    public final View groupEmailMarketingSubscription;
    public final SwitchCompat switchMarketing;
    public final SwitchCompat switchTnc;
    public final MultiClickTextView tvTnc;
    public final LayoutCtaBinding layoutCta;

    private FragmentUserSignupDetailsBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is absent from the layout, and these plain
        // fields are stored without a check, so a layout change can leave one of them null.
        clContent = rootView.findViewById(R.id.cl_content);
        ivToolbarButton = rootView.findViewById(R.id.iv_toolbar_button);
        tvHeader = rootView.findViewById(R.id.tv_header);
        tvSubHeader = rootView.findViewById(R.id.tv_sub_header);
        customViewEmail = rootView.findViewById(R.id.custom_view_email);
        customViewFirstName = rootView.findViewById(R.id.custom_view_first_name);
        customViewLastName = rootView.findViewById(R.id.custom_view_last_name);
        // LayoutSpinnerBinding.bind looks up ids inside the view it receives, so the country and
        // state containers must exist in the layout or construction throws. Each spinner gets its
        // own binding because both reuse the same inner ids.
        layoutCountrySpinner = LayoutSpinnerBinding.bind(rootView.findViewById(R.id.layout_country_spinner));
        countryErrorText = rootView.findViewById(R.id.country_error_text);
        layoutStateSpinner = LayoutSpinnerBinding.bind(rootView.findViewById(R.id.layout_state_spinner));
        stateErrorText = rootView.findViewById(R.id.state_error_text);
        groupEmailMarketingSubscription = rootView.findViewById(R.id.group_email_marketing_subscription);
        switchMarketing = rootView.findViewById(R.id.switch_marketing);
        switchTnc = rootView.findViewById(R.id.switch_tnc);
        tvTnc = rootView.findViewById(R.id.tv_tnc);
        layoutCta = LayoutCtaBinding.bind(rootView.findViewById(R.id.layout_cta));
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentUserSignupDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into parent
        // LayoutParams, and the cast requires the layout's root element to be a ScrollView.
        return new FragmentUserSignupDetailsBinding(
                (ScrollView) inflater.inflate(R.layout.fragment_user_signup_details, null, false));
    }
}
