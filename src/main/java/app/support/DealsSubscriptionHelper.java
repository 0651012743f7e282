/*
 * Drives an email-subscription band. setupEmailInput prefills the field and attaches the
 * keyboard-action, text-watcher and button-click handlers, all built around this helper and the
 * same button, field and confirmation view. submitEmail then either enqueues a background
 * subscribe job and switches the band to its confirmation state, or shows a styled error on the
 * field. isEmailDeliveryOff blocks the calling thread on a synchronous settings request, and when
 * a position is given it also reports the band as shown; bandType labels every analytics event
 * sent from here.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import api.CountryCodeHelper;
import app.ui2.ClickHandler;
import app.work.WorkRequestBuilder;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.views.AnimationUtils;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.workers.SubscribeDealsWorker;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.Set;

/**
 * Handles the work of subscribing to deals:
 * • EmailInput
 * • Button
 * • Error messages
 * • Success messages
 * • Analytics
 */
public final class DealsSubscriptionHelper {

    /**
     * bandType is sent as the "Band type" property of both analytics events. When successText is
     * non-null it replaces the button label after a successful submit; otherwise the button is
     * hidden.
     */
    public final String bandType, successText;
    public final DealsListener dealsListener;
    /**
     * Used only to hide the soft keyboard after a submit; when null that step is skipped.
     */
    public final AppCompatActivity activity;

    public DealsSubscriptionHelper(String bandType, String successText, DealsListener dealsListener, AppCompatActivity act) {
        this.bandType = bandType;
        this.successText = successText;
        this.dealsListener = dealsListener;
        activity = act;
    }


    /**
     * Prefills the field on the next setupEmailInput; when null or empty, the account email from
     * CountryCodeHelper is used instead.
     */
    public String savedEmail;

    public interface DealsListener {
    }


    /**
     * Caches the three views a subscribe row needs, looked up by id from the row's layout.
     */
    public static final class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public final TextInputLayoutWithEditText emailInput;
        public final Button subscribeButton;
        public final TextView confirmationText;

        public SubscribeViewHolder(View view) {
            super(view);
            emailInput = (TextInputLayoutWithEditText) view.findViewById(R.id.user_email);
            subscribeButton = (Button) view.findViewById(R.id.subscribe_button);
            confirmationText = (TextView) view.findViewById(R.id.confirmation);
        }
    }


    /**
     * Returns true only if the first settings entry with type id 8 has email delivery disabled. A
     * failed response, no such entry, enabled delivery or any exception thrown on the way all
     * yield false.
     */
    public final boolean isEmailDeliveryOff(Integer position) {
        try {
            // execute() is synchronous, so the caller waits for the full round trip before the
            // scan starts.
            retrofit2.Response response = CountryCodeHelper.getRestInterface().getUserNotificationsSettings(CoreApplication.getUserId()).execute();
            if (response.isSuccessful()) {
                for (Notification notification : (List<Notification>) response.body()) {
                    if (notification.getTypeId() == 8) {
                        if (!notification.isDeliverEmail()) {
                            if (position != null) {
                                trackBandShown(position);
                            }
                            return true;
                        }
                        // Only the first matching entry counts; once it allows email the scan
                        // stops and false is returned.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public final void setupEmailInput(View confirm, final Button subscribeButton, final TextInputLayoutWithEditText emailInput) {
        emailInput.getEditText().setOnEditorActionListener(new GrapeSearchFragment(this, subscribeButton, emailInput, confirm));
        emailInput.getEditText().addTextChangedListener(new EmailTextWatcher(emailInput));
        // savedEmail wins over the account email whenever it holds any text.
        emailInput.setText(TextUtils.isEmpty(savedEmail) ? CountryCodeHelper.getUserEmail() : savedEmail);
        // Puts the cursor after the prefilled text so typing continues at its end.
        emailInput.getEditText().setSelection(emailInput.getText().length());
        subscribeButton.setOnClickListener(new SubscribeClickListener(this, subscribeButton, emailInput, confirm, 0));
        emailInput.setSmokeColor();
    }

    /**
     * The field text decides the branch; the UI switch and the analytics event happen at once, not
     * when the background job finishes.
     */
    public final void submitEmail(View confirm, Button subscribeButton, TextInputLayoutWithEditText emailInput) {
        if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
            Context context = subscribeButton.getContext();
            String email = emailInput.getText();
            WorkRequestBuilder requestBuilder = new WorkRequestBuilder(SubscribeDealsWorker.class);
            requestBuilder.putString(email, "email");
            System.currentTimeMillis();
            OneTimeWorkRequest workRequest = requestBuilder.build();
            // REPLACE cancels any pending job under the same unique name, so repeated submits
            // leave only the latest address queued.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            WorkManager workManager = WorkManagerImpl.getInstance(context);
            Set<String> tags = workRequest.getTags();
            // the request's first tag serves as its unique work name
            workManager.beginUniqueWork(CollectionsKt.elementAt(tags, 0), policy, workRequest).enqueue();
            // INVISIBLE rather than GONE keeps the field's space, so the layout doesn't shift
            // during the animation.
            AnimationUtils.hideView(emailInput, View.INVISIBLE);
            if (successText != null) {
                AnimationUtils.changeText(subscribeButton, successText);
                // setOnClickListener replaces SubscribeClickListener, so a further tap on the
                // button no longer takes the submit path.
                subscribeButton.setOnClickListener(new ClickHandler(this, 12));
            } else {
                AnimationUtils.hideView(subscribeButton, View.INVISIBLE);
            }

            AnimationUtils.showView(confirm);

            // Tracked once per accepted address, whether or not the background job later succeeds.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandType);
            if (activity != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() returns null when nothing has focus; the exception is
                    // caught and the keyboard is left as it is.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
            }

        } else {

            String errorText = emailInput.getResources().getString(R.string.please_enter_valid_email_id);
            SpannableStringBuilder builder = new SpannableStringBuilder(errorText);
            // The medium font span covers the whole message, from 0 to its length.
            builder.setSpan(new SpannableTextView.CustomTypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(emailInput.getContext(), R.font.graphik_medium)), 0, errorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            try {
                // If the vector icon can't be created, the catch falls back to a plain error
                // without an icon.
                Drawable warningIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(emailInput.getContext().getResources(), R.drawable.ic_warning_24, null);
                // setError with a drawable needs the drawable's bounds set beforehand, so its
                // intrinsic size is applied here.
                warningIcon.setBounds(0, 0, warningIcon.getIntrinsicWidth(), warningIcon.getIntrinsicHeight());
                emailInput.getEditText().setError(builder, warningIcon);

            } catch (Exception e) {
                emailInput.getEditText().setError(builder);

            }
            emailInput.setEndIconVisible(false);
            emailInput.setRubyColor();
        }
    }

    /**
     * Called from isEmailDeliveryOff when a position is passed, so the band is reported only when
     * it is actually going to be shown.
     */
    public final void trackBandShown(int position) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", bandType, "Position of the band", position);
    }

}
