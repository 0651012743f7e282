/*
 * Observer that routes each emitted value to one of many screens, chosen by the integer id given
 * at construction. The constructor stores a target object and the id. onChanged switches on the
 * id, casts the target and the value to the types that branch expects, and then updates views,
 * sets activity results, starts activities or writes preferences. Ids 0 to 21 each have their own
 * case, and every other id falls to the default branch. The id and the target's runtime type must
 * therefore be paired correctly when the observer is built.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import app.dispatch.CallbackDispatcher;

import database.DatabaseHelper;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContract;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.paymentdatacollection.ComposeFormDataCollectionFragment;
import com.stripe.android.view.PaymentMethodsActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RecommendedFeaturedUsersActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.WineClubIntermediateActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.Subtotal;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Billing;
import com.soltator.jsonModels.address.DisplayFields;
import com.soltator.jsonModels.address.Field;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.workers.LoadUserSettingsWorker;

import androidx.paging.PagedList;

import app.callbacks.SwitchTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ip.UpsellingPresenter;

import databinding.ActivityWineClubMainBinding;

import app.checkout.BillingAddressActivity;

import op.PreferenceStore;
import app.support.SessionHelper;

import kotlinx.coroutines.BuildersKt;

import app.friends.RunnableDispatcher;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import checkout.AddressFormController;
import checkout.ClubPriceHelper;

import tn.FormValues;

import kotlin.jvm.functions.Function1;

import app.support.AddressFormatRegistry;
import app.support.CartErrorNotifier;
import app.support.DateFormats;
import app.support.InjectedContextListener;
import app.support.OrderResult;

import app.state.LoadState;

import app.viewmodel.jobs.JobResult;

import kotlin.Pair;

import soltator.web.app.R;

import app.callbacks4.CheckedChangeListener;
import app.callbacks4.DeepLinkActivity;
import com.soltator.activities.DecimalReviewActivity;

import wn.ClubLoadAction;
import wn.WineClubViewModel;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zo.SplashFinishedEvent;

/**
 * One class holds many small observers, so callers pick a behaviour by id instead of each screen
 * declaring its own observer type.
 */
public final class o_2 implements Observer {
    /**
     * Selects the branch in onChanged. Ids 0 through 21 have dedicated cases, and any other value,
     * including a negative one, runs the default branch for WineClubPreviewBaseActivity.
     */
    public final int a;
    /**
     * Object that the chosen branch casts and acts on. Its runtime type must match that branch, or
     * the first emission throws ClassCastException. Case 0 expects a Function1, and the other
     * cases expect the activity or fragment named in their cast.
     */
    public final Object b;

    /**
     * Takes the target first and the id second, and stores them in reverse order. Nothing is
     * validated here, so a wrong pairing only shows up when a value is delivered.
     */
    public o_2(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    /**
     * When registered with LiveData, this is called on the main thread for each new value. That
     * lets every branch touch views and start activities directly.
     */
    @Override
    public final void onChanged(Object value) {
        // These constants are the receivers of equals in the state branches, so a null emitted
        // state simply matches none of them and does not throw.
        LoadState running = LoadState.RUNNING;
        LoadState failed = LoadState.FAILED;
        LoadState successful = LoadState.SUCCESSFUL;
        switch (this.a) {
            // Forwards the value unchanged to the stored function and discards whatever it
            // returns.
            case 0:
                ((Function1) this.b).invoke(value);
                return;
            case 1:
                // the served Stripe SDK runs this lambda itself; nothing in the app builds this case
                return;
            // Packs the Google Pay result into an Intent under EXTRA_RESULT and returns it with
            // RESULT_OK whatever the result holds, so the caller reads the outcome from the extra
            // rather than the result code.
            case 2:
                GooglePayPaymentMethodLauncherActivity launcherActivity = (GooglePayPaymentMethodLauncherActivity) this.b;
                launcherActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(GooglePayPaymentMethodLauncherContract.EXTRA_RESULT, (GooglePayPaymentMethodLauncher.Result) value));
                launcherActivity.finish();
                return;
            // The result is stored before finish() so that it is the one delivered to the calling
            // activity. Case 4 follows the same order for the payment sheet.
            case 3:
                ((PaymentOptionsActivity) this.b).setActivityResult((PaymentOptionResult) value);
                ((PaymentOptionsActivity) this.b).finish();
                return;
            case 4:
                ((PaymentSheetActivity) this.b).setActivityResult((PaymentSheetResult) value);
                ((PaymentSheetActivity) this.b).finish();
                return;
            case 5:
                ComposeFormDataCollectionFragment.N((ComposeFormDataCollectionFragment) this.b, (Boolean) value);
                return;
            // Null messages are ignored. A non-null string is shown briefly in a snackbar anchored
            // to the binding's coordinator layout.
            case 6:
                if (value != null) {
                    Snackbar.make(((PaymentMethodsActivity) this.b).getViewBinding$payments_core_release().coordinator, (String) value, Snackbar.LENGTH_SHORT).show();
                }
                return;
            // Maps a job outcome onto the deep-link screen in three ways. JobLoaded opens the
            // intent's data URI through openDeepLink. JobError with no message dismisses the
            // progress dialog and shows a long error toast. JobError with a message passes that
            // message to openArticle. Any other result leaves the screen as it is.
            case 7:
                DeepLinkActivity deepLinkActivity = (DeepLinkActivity) this.b;
                JobResult jobResult = (JobResult) value;
                deepLinkActivity.getClass();
                if (jobResult instanceof JobResult.JobLoaded) {
                    DateFormats.openDeepLink(deepLinkActivity, deepLinkActivity.getIntent().getData(), true);
                    return;
                } else if (jobResult instanceof JobResult.JobError) {
                    String message = ((JobResult.JobError) jobResult).message;
                    if (message == null) {
                        deepLinkActivity.progressDialog.dismiss();
                        Toast.makeText(deepLinkActivity.getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        deepLinkActivity.openArticle(message);
                        return;
                    }
                } else {
                    return;
                }
            // Receives the id of a deleted review and hands it back to the calling screen.
            case 8:
                DecimalReviewActivity reviewDeleteActivity = (DecimalReviewActivity) this.b;
                Long l = (Long) value;
                reviewDeleteActivity.getClass();
                // A null id means nothing was deleted and the screen stays open. Otherwise
                // RESULT_OK carries the id under "deleted_review_id".
                if (l != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deleted_review_id", l);
                    reviewDeleteActivity.setResult(Activity.RESULT_OK, intent);
                    reviewDeleteActivity.supportFinishAfterTransition();
                    return;
                }
                return;
            // The screen closes only when the flag is true and no article is loaded. A false flag,
            // or an article already in place, keeps it open.
            case 9:
                EditorialArticleActivity editorialArticleActivity = (EditorialArticleActivity) this.b;
                Boolean bool = (Boolean) value;
                editorialArticleActivity.getClass();
                if (bool.booleanValue() && editorialArticleActivity.article == null) {
                    editorialArticleActivity.supportFinishAfterTransition();
                    Log.w("EditorialArticleActivity", "No valid article was returned - perhaps the article conditions are not met ?");
                    CoreApplication application = CoreApplication.instance;
                    return;
                }
                return;
            // The emitted list replaces what the activity shows, with false as the second
            // argument.
            case 10:
                FriendsListActivity friendsListActivity = (FriendsListActivity) this.b;
                List list = (List) value;
                friendsListActivity.showFriends(list, false);
                return;
            // The loader is hidden once loading ends, whether with SUCCESSFUL or FAILED. RUNNING
            // or a null state leaves it showing.
            case 11:
                RankActivity rankActivity = (RankActivity) this.b;
                LoadState rankState = (LoadState) value;
                rankActivity.getClass();
                if (successful.equals(rankState) || failed.equals(rankState)) {
                    rankActivity.loader.hide();
                    return;
                }
                return;
            case 12:
                RecommendedFeaturedUsersActivity recommendedFeaturedUsersActivity = (RecommendedFeaturedUsersActivity) this.b;
                // The paged list goes to the adapter's differ, which diffs it against the list
                // shown on its own executor; a null list clears the adapter.
                recommendedFeaturedUsersActivity.usersAdapter.submitList((PagedList) value);
                return;
            // Routes the splash screen by the destination's ordinal, so the branches depend on the
            // order of the enum constants. Reordering the constants in SplashDestination would
            // send users to different screens.
            case 13:
                SplashActivity splashActivity = (SplashActivity) this.b;
                SplashViewModel.SplashDestination splashDestination = (SplashViewModel.SplashDestination) value;
                splashActivity.getClass();
                splashDestination.name();
                int ordinal = splashDestination.ordinal();
                // Ordinals 0 and 1 follow the same pattern. Each forwards the launch URI, if any,
                // to the next screen so a deep link survives the splash, uses the fade animations
                // and finishes the splash.
                if (ordinal == 0) {
                    Intent ootbIntent = new Intent(splashActivity, ProductShowcaseActivity.class);
                    Uri data = splashActivity.getIntent().getData();
                    if (data != null) {
                        ootbIntent.setData(data);
                    }
                    splashActivity.startActivity(ootbIntent);
                    splashActivity.overridePendingTransition(R.anim.ootb_fadein, R.anim.ootb_fadeout);
                    splashActivity.finish();
                } else if (ordinal == 1) {
                    // Ordinal 1 goes to the sign-in screen, built the same way as the branch
                    // above.
                    Intent signInIntent = new Intent(splashActivity, SiSuActivity.class);
                    Uri signInData = splashActivity.getIntent().getData();
                    if (signInData != null) {
                        signInIntent.setData(signInData);
                    }
                    splashActivity.startActivity(signInIntent);
                    splashActivity.overridePendingTransition(R.anim.ootb_fadein, R.anim.ootb_fadeout);
                    splashActivity.finish();
                } else if (ordinal == 2) {
                    // Ordinal 2 resets the session, clears the stored carts and records
                    // registration step 4 before asking the view model to route again. The route
                    // call therefore sees the cleared state.
                    SplashViewModel splashViewModel = splashActivity.viewModel;
                    splashViewModel.getClass();
                    SessionHelper.reset();
                    AddressFormatRegistry.storeCarts(null);
                    splashViewModel.getSharedPreferences().edit().putInt("registration_step", 4).apply();
                    splashViewModel.routeFromSplash(false);
                } else if (ordinal == 3) {
                    // Ordinal 3 shows a non-cancelable alert built from the login-expired strings.
                    // The dialog is kept on the activity, and its only way out is the positive
                    // button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity);
                    builder.setTitle(R.string.login_expired_title);
                    builder.setMessage(R.string.login_expired_message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(android.R.string.ok, new com.stripe.android.stripecardscan.scanui.b_2(splashActivity, 4));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    AlertDialog dialog = builder.create();
                    splashActivity.dialog = dialog;
                    dialog.show();
                } else if (ordinal == 4) {
                    // Ordinal 4 enqueues the user-settings worker. The flag passed is true only
                    // when the activity was launched with a data URI.
                    LoadUserSettingsWorker.enqueueAndSync(splashActivity.getApplicationContext(), splashActivity.getIntent().getData() != null);
                } else if (ordinal == 5) {
                    splashActivity.navigateToMain();
                } else if (ordinal == 6) {
                    ((Group) splashActivity.binding.progressGroup).setVisibility(View.VISIBLE);
                    splashActivity.onEventMainThread(new SplashFinishedEvent());
                    splashActivity.finish();
                    splashActivity.preferences.edit().remove("start_main_activity").apply();
                }
                // Any earlier registration is dropped first, and the receiver is registered again
                // only while the activity is not finishing.
                LocalBroadcastManager.getInstance(splashActivity).unregisterReceiver(splashActivity.finishReceiver);
                if (!splashActivity.isFinishing()) {
                    LocalBroadcastManager.getInstance(splashActivity).registerReceiver(splashActivity.finishReceiver, new IntentFilter("SPLASH_FINISH_FROM_RedirectActivity"));
                }
                return;
            case 14:
                // Busy state is cleared before checking the result, so the spinner stops on both
                // success and error.
                BillingAddressActivity billingAddressActivity = (BillingAddressActivity) this.b;
                OrderResult orderResult = (OrderResult) value;
                billingAddressActivity.setBusy(false);
                if (orderResult instanceof OrderResult.OrderSuccess) {
                    AddressFormat addressFormat = (AddressFormat) ((OrderResult.OrderSuccess) orderResult).data;
                    // The saved form state is reused only when the billing country equals the
                    // current country code, ignoring case. Otherwise null is passed and the form
                    // starts fresh for the new country.
                    billingAddressActivity.formController = new AddressFormController(billingAddressActivity, billingAddressActivity.countryCode, addressFormat, billingAddressActivity.binding.billingAddressForm, false, billingAddressActivity.billingCountry.equalsIgnoreCase(billingAddressActivity.countryCode) ? billingAddressActivity.savedFormState : null);
                    // When the format carries a prefill and the saved state had one too, the
                    // prefilled and saved customer are dropped. The form is then refreshed and a
                    // dialog tells the user why the payment details were reset.
                    if (!(addressFormat == null || addressFormat.prefill == null || !billingAddressActivity.savedFormState.hasPrefill)) {
                        addressFormat.prefill.getBilling().customer = null;
                        billingAddressActivity.savedFormState.savedCustomer = null;
                        billingAddressActivity.refreshBillingForm();
                        AlertDialog.Builder builder = new AlertDialog.Builder(billingAddressActivity);
                        builder.setTitle(com.soltator.checkout.R.string.payment_information);
                        builder.setMessage(com.soltator.checkout.R.string.since_your_delivery_address_has_changed_);
                        builder.setNeutralButton(android.R.string.ok, null);
                        builder.create().show();
                    }
                    // init runs before the callback is assigned, so the form is built before the
                    // callback is wired in.
                    billingAddressActivity.formController.init();
                    billingAddressActivity.formController.callback = new CallbackDispatcher(billingAddressActivity, 20);
                    billingAddressActivity.binding.formContent.setVisibility(View.VISIBLE);
                    billingAddressActivity.binding.sameAddressRow.setVisibility(View.GONE);
                    // The listener is detached before setChecked(false) so this programmatic
                    // change does not trigger it. It is reattached only on the path where all
                    // required fields are filled. Otherwise the row stays hidden and the switch
                    // has no listener.
                    billingAddressActivity.binding.sameAddressSwitch.setOnCheckedChangeListener(null);
                    billingAddressActivity.binding.billingAddressForm.setVisibility(View.VISIBLE);
                    billingAddressActivity.binding.sameAddressSwitch.setChecked(false);
                    AddressFormController addressFormController = billingAddressActivity.formController;
                    AddressFormat format = addressFormController.format;
                    // Every required billing field that is enabled must have a value.
                    boolean requiredFilled;
                    // If any link from format through fields, display_fields, billing to groups is
                    // null, the check is skipped and requiredFilled ends up true.
                    requiredCheck:
                    {
                        if (format != null && format.fields != null) {
                            DisplayFields displayFields = format.display_fields;
                            if (displayFields != null) {
                                Billing billing = displayFields.billing;
                                if (billing != null) {
                                    ArrayList<com.soltator.jsonModels.address.Group> groups = billing.groups;
                                    if (groups != null) {
                                        FormValues formValues = addressFormController.formValues;
                                        HashMap<String, String> currentValues;
                                        // Current values are preferred, and initial values are the
                                        // fallback when no edits exist yet. A null FormValues
                                        // leaves nothing to read, so any enabled required field
                                        // counts as empty.
                                        if (formValues != null) {
                                            currentValues = formValues.currentValues;
                                            if (currentValues == null) {
                                                currentValues = formValues.initialValues;
                                            }
                                        } else {
                                            currentValues = null;
                                        }
                                        Iterator<com.soltator.jsonModels.address.Group> groupIterator = groups.iterator();
                                        while (groupIterator.hasNext()) {
                                            // Keys listed in a display group but absent from the
                                            // format's field map are skipped, as are fields that
                                            // are not required.
                                            for (String fieldKey : groupIterator.next().fields) {
                                                if (addressFormController.format.fields.containsKey(fieldKey)) {
                                                    Field field = addressFormController.format.fields.get(fieldKey);
                                                    if (field != null && field.required) {
                                                        ArrayList<Field.FieldValue> conditions = field.enable_by_fields_and_values;
                                                        boolean enabled;
                                                        enabledCheck:
                                                        {
                                                            // A field with no conditions is enabled. Otherwise
                                                            // every condition must name a field that hasField
                                                            // finds, whose current value is present and whose
                                                            // lowercased value appears in the allowed list.
                                                            // Example: condition {field "country", values
                                                            // ["us"]} with current value "US" gives "us", which
                                                            // matches, so the field is enabled. "CA" disables
                                                            // it. Allowed entries are compared as stored, so an
                                                            // uppercase entry can never match.
                                                            if (conditions != null && !conditions.isEmpty()) {
                                                                for (Field.FieldValue condition : field.enable_by_fields_and_values) {
                                                                    if (addressFormController.hasField(condition.field) != null && currentValues != null && currentValues.containsKey(condition.field)) {
                                                                        ArrayList<String> allowed = condition.values;
                                                                        if (allowed != null && !allowed.isEmpty() && new ArrayList<>(condition.values).contains(currentValues.get(condition.field).toLowerCase())) {
                                                                            continue;
                                                                        }
                                                                    }
                                                                    enabled = false;
                                                                    break enabledCheck;
                                                                }
                                                            }
                                                            enabled = true;
                                                        }
                                                        // TextUtils.isEmpty treats a missing key, a null
                                                        // value and "" alike, so any of them marks the form
                                                        // as incomplete and ends the check at the first such
                                                        // field.
                                                        if (enabled && TextUtils.isEmpty(currentValues != null && currentValues.containsKey(fieldKey) ? currentValues.get(fieldKey) : null)) {
                                                            requiredFilled = false;
                                                            break requiredCheck;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        requiredFilled = true;
                    }
                    // The "same address" row appears only when every enabled required field has a
                    // value. The switch position is then derived from how the current values
                    // relate to the expected or prefilled values.
                    if (requiredFilled) {
                        billingAddressActivity.binding.sameAddressRow.setVisibility(View.VISIBLE);
                        AddressFormController addressFormController2 = billingAddressActivity.formController;
                        FormValues formValues2 = addressFormController2.formValues;
                        boolean sameAsDelivery;
                        matchCheck:
                        {
                            // With no FormValues at all, the code falls through to true, so the
                            // switch starts on and the fields are hidden.
                            if (formValues2 != null) {
                                HashMap<String, String> values2 = formValues2.currentValues;
                                if (values2 == null) {
                                    values2 = formValues2.initialValues;
                                }
                                // When expected values exist, every non-empty expected value must
                                // equal the current value under the same key. Example: expected
                                // {"city":"Oslo","zip":""} and current {"city":"Oslo"} gives true,
                                // because the empty zip is skipped. A current city of "Bergen"
                                // gives false. If the current values are null, this block is left
                                // and the result is true.
                                HashMap<String, String> expected = formValues2.expected;
                                if (expected != null) {
                                    if (values2 != null) {
                                        Iterator<String> keys = expected.keySet().iterator();
                                        String key;
                                        String expectedValue;
                                        do {
                                            if (!keys.hasNext()) {
                                                sameAsDelivery = true;
                                                break matchCheck;
                                            }
                                            key = keys.next();
                                            expectedValue = addressFormController2.formValues.expected.get(key);
                                        } while (TextUtils.isEmpty(expectedValue) || values2.containsKey(key) && expectedValue.equals(values2.get(key)));
                                        sameAsDelivery = false;
                                        break matchCheck;
                                    }
                                } else if (formValues2.prefilled != null) {
                                    AddressFormat format2 = addressFormController2.format;
                                    DisplayFields displayFields2;
                                    Billing billing2;
                                    ArrayList<com.soltator.jsonModels.address.Group> groups2;
                                    // sameAsDelivery starts true and turns false when any enabled
                                    // required field is empty in the current values.
                                    // prefilledComplete turns false when such a field is empty in
                                    // the prefill.
                                    boolean prefilledComplete = true;
                                    sameAsDelivery = true;
                                    if (format2 != null && format2.fields != null
                                            && (displayFields2 = format2.display_fields) != null
                                            && (billing2 = displayFields2.billing) != null
                                            && (groups2 = billing2.groups) != null) {
                                        Iterator<com.soltator.jsonModels.address.Group> groupIterator2 = groups2.iterator();
                                        while (groupIterator2.hasNext()) {
                                            for (String fieldKey2 : groupIterator2.next().fields) {
                                                if (addressFormController2.format.fields.containsKey(fieldKey2)) {
                                                    Field field2 = addressFormController2.format.fields.get(fieldKey2);
                                                    if (field2 != null && field2.required) {
                                                        ArrayList<Field.FieldValue> conditions2 = field2.enable_by_fields_and_values;
                                                        boolean enabled2;
                                                        enabledCheck2:
                                                        {
                                                            if (conditions2 != null && !conditions2.isEmpty()) {
                                                                for (Field.FieldValue condition2 : field2.enable_by_fields_and_values) {
                                                                    if (addressFormController2.hasField(condition2.field) != null && values2 != null && values2.containsKey(condition2.field)) {
                                                                        ArrayList<String> allowed2 = condition2.values;
                                                                        if (allowed2 != null && !allowed2.isEmpty() && new ArrayList<>(condition2.values).contains(values2.get(condition2.field).toLowerCase())) {
                                                                            continue;
                                                                        }
                                                                    }
                                                                    enabled2 = false;
                                                                    break enabledCheck2;
                                                                }
                                                            }
                                                            enabled2 = true;
                                                        }
                                                        if (enabled2) {
                                                            if (TextUtils.isEmpty(values2 != null && values2.containsKey(fieldKey2) ? values2.get(fieldKey2) : null)) {
                                                                sameAsDelivery = false;
                                                            }
                                                            if (TextUtils.isEmpty(addressFormController2.formValues.prefilled.containsKey(fieldKey2) ? addressFormController2.formValues.prefilled.get(fieldKey2) : null)) {
                                                                prefilledComplete = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A prefill that covers every enabled required field forces
                                    // the switch off and the form visible. Example: the prefill
                                    // has every required field, so the result is false even if the
                                    // current values also match. If it is missing the postcode
                                    // while the current values are complete, the result stays
                                    // true.
                                    if (prefilledComplete) {
                                        sameAsDelivery = false;
                                    }
                                    break matchCheck;
                                }
                            }
                            sameAsDelivery = true;
                        }
                        // The fields are hidden exactly when
                        // the switch reads "same as delivery".
                        billingAddressActivity.binding.billingAddressForm.setVisibility(sameAsDelivery ? View.GONE : View.VISIBLE);
                        // The switch is set before the listener is attached, so restoring its
                        // position does not run the change handler.
                        billingAddressActivity.binding.sameAddressSwitch.setChecked(sameAsDelivery);
                        billingAddressActivity.binding.sameAddressSwitch.setOnCheckedChangeListener(new CheckedChangeListener(billingAddressActivity, 2));
                        return;
                    }
                    return;
                }
                // Any result that is not OrderSuccess is cast to OrderError, and its message is
                // shown through the cart error notifier. A different subtype would throw
                // ClassCastException here.
                CartErrorNotifier.show(billingAddressActivity, ((OrderResult.OrderError) orderResult).message);
                return;
            case 15:
                WineClubIntermediateActivity wineClubIntermediateActivity = (WineClubIntermediateActivity) this.b;
                OrderResult clubResult = (OrderResult) value;
                wineClubIntermediateActivity.getClass();
                // On success, an observer for the club is registered on statusLiveData before the
                // load starts, so it is already in place for status updates from that load. Any
                // other result shows the error view.
                if (clubResult instanceof OrderResult.OrderSuccess) {
                    WineClub wineClub = (WineClub) ((OrderResult.OrderSuccess) clubResult).data;
                    wineClubIntermediateActivity.viewModel.statusLiveData.observe(wineClubIntermediateActivity, new com.stripe.android.paymentsheet.paymentdatacollection.a_2(3, wineClubIntermediateActivity, wineClub));
                    WineClubViewModel wineClubViewModel = wineClubIntermediateActivity.viewModel;
                    wineClubViewModel.getClass();
                    // Throws if the success payload was null, before any coroutine is launched.
                    Intrinsics.checkNotNullParameter(wineClub, "wineClub");
                    // The club load runs on the IO dispatcher within the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(wineClubViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClubLoadAction(wineClubViewModel, wineClub, null));
                    return;
                }
                wineClubIntermediateActivity.showError();
                return;
            case 16:
                QuantityPickerBottomSheetDialogFragment2 quantityPickerBottomSheetDialogFragment2 = (QuantityPickerBottomSheetDialogFragment2) this.b;
                Subtotal subtotal = (Subtotal) value;
                // Each subtotal is cached under its bottle count, and the pending request is
                // cleared to mark it finished. The label uses the currently selected count, not
                // the subtotal's count. Example: selectedBottles 6 always renders the plural text
                // for 6, even if this response was for 3.
                quantityPickerBottomSheetDialogFragment2.subtotalsByCount.put(subtotal.bottleCount, subtotal);
                quantityPickerBottomSheetDialogFragment2.updateSubtotal(subtotal);
                quantityPickerBottomSheetDialogFragment2.pendingRequest = null;
                quantityPickerBottomSheetDialogFragment2.binding.numBottles.setText(quantityPickerBottomSheetDialogFragment2.getResources().getQuantityString(com.soltator.views.R.plurals.num_bottles, quantityPickerBottomSheetDialogFragment2.selectedBottles, new Object[]{Integer.valueOf(quantityPickerBottomSheetDialogFragment2.selectedBottles)}));
                return;
            case 17:
                UpsellingActivity upsellingActivity = (UpsellingActivity) this.b;
                Pair subscriptionPair = (Pair) value;
                UpsellingFragment upsellingFragment = upsellingActivity.fragment;
                // Without an attached fragment the pair is dropped. Otherwise the first element is
                // the active flag and the second the subscription, and both are copied to the
                // fragment and, if present, its presenter.
                if (upsellingFragment != null) {
                    boolean booleanValue = ((Boolean) subscriptionPair.getFirst()).booleanValue();
                    PlusSubscription plusSubscription = (PlusSubscription) subscriptionPair.getSecond();
                    upsellingFragment.plusActive = booleanValue;
                    upsellingFragment.plusSubscription = plusSubscription;
                    UpsellingPresenter upsellingPresenter = upsellingFragment.presenter;
                    if (upsellingPresenter != null) {
                        upsellingPresenter.active = booleanValue;
                        upsellingPresenter.subscription = plusSubscription;
                    }
                    Objects.toString(subscriptionPair.getFirst());
                    return;
                }
                return;
            case 18:
                // The emitted value is ignored. Only the static flag decides between the two
                // paths.
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.b;
                // playIntroAnimation is static and is cleared here, so the 1000 ms delayed path
                // runs once for the class until something sets the flag again. Later emissions
                // post their runnable to the pager without delay.
                if (UserPreferenceActivity.playIntroAnimation) {
                    userPreferenceActivity.getClass();
                    UserPreferenceActivity.playIntroAnimation = false;
                    userPreferenceActivity.binding.pager.postDelayed(new SwitchTaskRunnable(userPreferenceActivity, 2), 1000);
                    return;
                }
                userPreferenceActivity.binding.pager.post(new RunnableDispatcher(userPreferenceActivity, 6));
                return;
            case 19:
                WineClubMainActivity wineClubMainActivity = (WineClubMainActivity) this.b;
                WineClub club = (WineClub) value;
                // A null club closes this screen and opens the main tab instead of showing empty
                // content.
                if (club == null) {
                    wineClubMainActivity.supportFinishAfterTransition();
                    wineClubMainActivity.openMainTab();
                    return;
                }
                // The club is stored before binding, and the send-box text and discount labels are
                // bound from the same instance.
                wineClubMainActivity.wineClub = club;
                ClubPriceHelper.bindSendBoxInterval(wineClubMainActivity.binding.sendBoxText, com.soltator.marketsection.R.string.six_bottles_every_six_weeks_skip_cancel, club);
                ActivityWineClubMainBinding wineClubMainBinding = wineClubMainActivity.binding;
                ClubPriceHelper.bindDiscountViews(club, wineClubMainBinding.discountLabel, wineClubMainBinding.summaryLabel);
                return;
            case 20:
                WineClubPresentationActivity wineClubPresentationActivity = (WineClubPresentationActivity) this.b;
                LoadState presentationState = (LoadState) value;
                wineClubPresentationActivity.getClass();
                // Runs on every emission, whatever the state. For styles, regions and grapes in
                // turn, interested entries are cleared and then inserted, and uninterested entries
                // are cleared and then removed. Each call pairs the user table with its master
                // table and the matching id column and object type.
                PreferenceStore.clearStyles(CoreApplication.getUserId(), WinePreferenceGroup.INTERESTED);
                PreferenceStore.insertPreferences(DatabaseHelper.getUserWineStyleDao().getTablename(), DatabaseHelper.getWineStyleDao().getTablename(), UserWineStyleDao.Properties.Style_id.columnName, CoreApplication.getUserId(), ObjectTypeId.STYLE);
                PreferenceStore.clearStyles(CoreApplication.getUserId(), WinePreferenceGroup.UNINTERESTED);
                PreferenceStore.removePreferences(DatabaseHelper.getUserWineStyleDao().getTablename(), DatabaseHelper.getWineStyleDao().getTablename(), UserWineStyleDao.Properties.Style_id.columnName, CoreApplication.getUserId(), ObjectTypeId.STYLE);
                PreferenceStore.clearRegions(CoreApplication.getUserId(), WinePreferenceGroup.INTERESTED);
                PreferenceStore.insertPreferences(DatabaseHelper.getUserRatedRegionDao().getTablename(), DatabaseHelper.getRegionDao().getTablename(), UserRatedRegionDao.Properties.RegionId.columnName, CoreApplication.getUserId(), ObjectTypeId.REGION);
                PreferenceStore.clearRegions(CoreApplication.getUserId(), WinePreferenceGroup.UNINTERESTED);
                PreferenceStore.removePreferences(DatabaseHelper.getUserRatedRegionDao().getTablename(), DatabaseHelper.getRegionDao().getTablename(), UserRatedRegionDao.Properties.RegionId.columnName, CoreApplication.getUserId(), ObjectTypeId.REGION);
                PreferenceStore.clearGrapes(CoreApplication.getUserId(), WinePreferenceGroup.INTERESTED);
                PreferenceStore.insertPreferences(DatabaseHelper.getUserRatedGrapeDao().getTablename(), DatabaseHelper.getGrapeDao().getTablename(), UserRatedGrapeDao.Properties.GrapeId.columnName, CoreApplication.getUserId(), ObjectTypeId.GRAPE);
                PreferenceStore.clearGrapes(CoreApplication.getUserId(), WinePreferenceGroup.UNINTERESTED);
                PreferenceStore.removePreferences(DatabaseHelper.getUserRatedGrapeDao().getTablename(), DatabaseHelper.getGrapeDao().getTablename(), UserRatedGrapeDao.Properties.GrapeId.columnName, CoreApplication.getUserId(), ObjectTypeId.GRAPE);
                wineClubPresentationActivity.adapter.getClass();
                // Tracking fires only after a successful load, and only when position 2 lies
                // inside the first-to-last visible range and isPositionVisible also confirms it.
                // Example: first 1 and last 3 pass the range test, while first 3 does not. The
                // cast assumes the recycler uses a LinearLayoutManager.
                if (successful.equals(presentationState)) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) wineClubPresentationActivity.binding.recyclerView.getLayoutManager();
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (findFirstVisibleItemPosition <= 2 && findLastVisibleItemPosition >= 2 && wineClubPresentationActivity.isPositionVisible(2)) {
                        wineClubPresentationActivity.trackPageShown(2);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                WineClubPreviewActivity wineClubPreviewActivity = (WineClubPreviewActivity) this.b;
                LoadState previewState = (LoadState) value;
                InjectedContextListener injectedContextListener = wineClubPreviewActivity.listener;
                // The view is disabled and drawn at half opacity only while the state is RUNNING.
                // Any other state, including null, enables it at full opacity. Nothing happens
                // while the listener has no view.
                boolean interactive = !running.equals(previewState);
                View view = injectedContextListener.view;
                if (view != null) {
                    view.setEnabled(interactive);
                    injectedContextListener.view.setAlpha(interactive ? 1.0f : 0.5f);
                    return;
                }
                return;
            default:
                // Reached for every id outside 0 to 21, so such an id always treats the target as
                // a WineClubPreviewBaseActivity.
                WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) this.b;
                LoadState previewBaseState = (LoadState) value;
                List<WineClubPreviewBaseActivity.Slide> slides = WineClubPreviewBaseActivity.SLIDES;
                wineClubPreviewBaseActivity.getClass();
                // The started flag makes the intro run only once per activity; later RUNNING
                // emissions do nothing. It hides the loading indicator, shows the
                // first slide and page 0, and queues the next step after 2000 ms.
                if (running.equals(previewBaseState)) {
                    if (!wineClubPreviewBaseActivity.started) {
                        wineClubPreviewBaseActivity.started = true;
                        // Error and retry flags and the last request are reset before the intro
                        // starts, so a stale failure from an earlier attempt does not persist.
                        wineClubPreviewBaseActivity.showingError = false;
                        wineClubPreviewBaseActivity.retryable = false;
                        wineClubPreviewBaseActivity.lastRequest = null;
                        wineClubPreviewBaseActivity.binding.progressBar.getRoot().setVisibility(View.GONE);
                        WineClubPreviewBaseActivity.Slide slide = WineClubPreviewBaseActivity.SLIDES.get(0);
                        wineClubPreviewBaseActivity.binding.image.setImageResource(slide.imageRes);
                        ((Group) wineClubPreviewBaseActivity.binding.groupView).setVisibility(View.VISIBLE);
                        wineClubPreviewBaseActivity.showPage(0, 0);
                        wineClubPreviewBaseActivity.binding.image.postDelayed(new RunnableDispatcher(wineClubPreviewBaseActivity, 7), 2000);
                        return;
                    }
                    return;
                } else if (failed.equals(previewBaseState)) {
                    wineClubPreviewBaseActivity.showingError = true;
                    wineClubPreviewBaseActivity.retryable = true;
                    return;
                } else {
                    return;
                }
        }
    }
}
