/*
 * Collects the remaining sign-up details (first and last name, country, US state, marketing opt-in
 * and terms acceptance) and starts account creation. setupListeners prefills the names, the email
 * and the profile image from shared preferences when the sign-up method is Google (3) or Facebook
 * (2). It also picks a default country from the SIM, a helper or the system locale, and wires the
 * form controls. Country picks arrive through the view model's countryEvent, which
 * observeViewModel applies to the spinner and to whether the state field is shown. The create
 * button validates the form, shows a terms dialog when the terms switch is off, and otherwise
 * calls submitSignup, which either enqueues CreateUserWorker or sends a JSON body for a guest
 * user.
 */
package com.soltator.fragments.sisu

import analytics.Analytics.AnalyticsEvent
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.ui2.ClickHandler
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.SingleClickListener
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment
import com.soltator.models.Country
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.workers.CreateUserWorker
import com.soltator.workers.UpdateUserPhotoWorker
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentUserSignupDetailsBinding
import api.CountryCodeHelper
import app.support.AppUtils
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import signup.PrivacyPolicyClickListener
import signup.TermsAcceptedListener
import signup.TermsClickListener
import app.support.CountryMapper
import soltator.web.app.R

@AndroidEntryPoint
class UserSignupDetailsFragment : SisuBaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUserSignupDetailsBinding
    /**
     * Set to true only in the Google or Facebook branches of setupListeners; otherwise it stays
     * false. onViewCreated reports it as the "Prefilled" analytics property.
     */
    private var isPrefilled = false
    /**
     * Receives the country code detected in setupListeners, not the latest pick, because the click
     * listeners capture that value when they are created.
     */
    private fun showCountryDialog(countryCode: String) {
        // Both name fields drop focus before the picker opens, so neither keeps focus behind the
        // dialog.
        binding.customViewFirstName.binding.editText.clearFocus()
        binding.customViewLastName.binding.editText.clearFocus()
        SelectCountryAndStateWithSearchDialogFragment.newInstance(
            countryCode,
            SelectCountryAndStateWithSearchDialogFragment.SelectionType.COUNTRY
        ).show(childFragmentManager, "SelectCountryAndStateWithSearchDialogFragment")
    }

    private fun showStateDialog() {
        binding.customViewFirstName.binding.editText.clearFocus()
        binding.customViewLastName.binding.editText.clearFocus()
        // Shares its tag with the country picker and differs only in the selection type; it passes
        // an empty code instead of a country.
        SelectCountryAndStateWithSearchDialogFragment.newInstance(
            "",
            SelectCountryAndStateWithSearchDialogFragment.SelectionType.STATE
        ).show(childFragmentManager, "SelectCountryAndStateWithSearchDialogFragment")
    }

    /**
     * The button label is cleared while loading so the progress indicator shows in its place.
     * Turning loading off restores the create_my_account label.
     */
    private fun setCtaLoading(show: Boolean, cta: Button) {
        if (show) {
            cta.text = ""
            binding.layoutCta.progressIndicator.visibility = View.VISIBLE
        } else {
            cta.text = getString(R.string.create_my_account)
            binding.layoutCta.progressIndicator.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        // Handles both the country detected in setupListeners and later picks from the dialog. A
        // pick first clears any country error, then stores the code in the view model and shows
        // the mapped country name.
        viewModel.countryEvent.observe(viewLifecycleOwner) { country ->
            setCountryError(false)
            viewModel.updateUserCountry(country.code)
            binding.layoutCountrySpinner.editTextSpinner.setText(CountryMapper.getCountryName(country.code))
            // Only "us" shows the state field. Any other country hides it, which also makes the
            // create button skip the state check, since that check reads this visibility.
            if (country.code == "us") {
                binding.layoutStateSpinner.clParent.visibility = View.VISIBLE
                // An empty state leaves the state text and its error as they were, so a state
                // picked earlier stays visible.
                if (!country.state.isNullOrEmpty()) {
                    binding.layoutStateSpinner.editTextSpinner.setText(country.state)
                    setStateError(false)
                }
            } else {
                binding.layoutStateSpinner.clParent.visibility=View.GONE
            }
        }

        viewModel.loginRequiredEvent.observe(viewLifecycleOwner) { isUploading ->
            binding.groupEmailMarketingSubscription.visibility =
                if (isUploading) View.VISIBLE else View.INVISIBLE
        }
        // Drives the create button's spinner through setCtaLoading whenever the view model's
        // loading value changes.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            setCtaLoading(loading, binding.layoutCta.btnCta)
        }
    }

    override fun setupListeners() {
        binding.ivToolbarButton.setOnClickListener(ClickHandler(this, 9))
        // 3: account started with Google, 2: account started with Facebook
        when {
            viewModel.getCurrentSiSuMethod() == 3 -> {
                binding.tvHeader.text = getString(R.string.finish_account_creation)
                binding.tvSubHeader.text =
                    getString(R.string.finish_account_creation_info_from, getString(R.string.string_google))
                binding.tvSubHeader.visibility=View.VISIBLE
                binding.customViewEmail.visibility = View.VISIBLE
                // The email field is shown with the stored address but its input layout is
                // disabled, so the user cannot edit it.
                binding.customViewEmail.binding.textInputLayout.isEnabled = false
                isPrefilled = true
                getSharedPrefs().getString("google_user_firstname", null)?.let {
                    binding.customViewFirstName.text = it
                }
                getSharedPrefs().getString("google_user_lastname", null)?.let {
                    binding.customViewLastName.text = it
                }
                // The Google email is read from the "user_name" key, while the Facebook branch
                // reads "facebook_email".
                getSharedPrefs().getString("user_name", null)?.let { username ->
                    binding.customViewEmail.text = username
                }
                val googlePlusUserImage =
                    getSharedPrefs().getString("googleplus_user_picture", null)
                // The stored picture is passed on only when it is present and non-empty.
                if (!googlePlusUserImage.isNullOrEmpty()) {
                    viewModel.updateProfileImage(googlePlusUserImage)
                }
            }
            viewModel.getCurrentSiSuMethod() == 2 -> {
                binding.tvHeader.text = getString(R.string.finish_account_creation)
                binding.tvSubHeader.text =
                    getString(R.string.finish_account_creation_info_from, getString(R.string.string_fb))
                binding.tvSubHeader.visibility=View.VISIBLE
                binding.customViewEmail.visibility = View.VISIBLE
                binding.customViewEmail.binding.textInputLayout.isEnabled = false
                isPrefilled = true
                getSharedPrefs().getString("facebook_user_name", null)?.let {
                    binding.customViewFirstName.text = it
                }
                getSharedPrefs().getString("facebook_user_lastname", null)?.let {
                    binding.customViewLastName.text = it
                }
                getSharedPrefs().getString("facebook_email", null)?.let { username ->
                    binding.customViewEmail.text = username
                }

                // This is the Facebook picture; the lambda name is reused from the Google branch.
                getSharedPrefs().getString("facebook_user_picture", null)
                    ?.let { googlePlusUserImage ->
                        if (googlePlusUserImage.isNullOrEmpty().not()) {
                            viewModel.updateProfileImage(googlePlusUserImage)

                        }
                    }
            }
            else -> {}
        }
        binding.layoutCountrySpinner.textInputLayout.hint = getString(R.string.country)
        // The default country comes from the first non-empty source: the SIM's country ISO, then
        // CountryCodeHelper lowercased, then the country of the first system locale lowercased.
        // Example: with no SIM and an empty helper result, an en_US locale gives "us".
        val telephoneManager: TelephonyManager? =
            activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val currentCountryCode = if (telephoneManager != null && telephoneManager.simCountryIso
                .isNotEmpty()
        ) {
            telephoneManager.simCountryIso
        } else {
            var country = CountryCodeHelper.getCountryCode().lowercase(Locale.ROOT)
            if (TextUtils.isEmpty(country) && !Resources.getSystem().configuration.locales.isEmpty()) {
                country = Resources.getSystem().configuration.locales[0].country.lowercase(Locale.ROOT)
            }
            country
        }
        // When every source is empty, no country is published and the state field keeps its layout
        // default. The spinner text is still set from CountryMapper below.
        if (currentCountryCode.isNotEmpty()) {
            // Publishing through countryEvent lets the observer in observeViewModel apply the
            // detected country the same way as a dialog pick. LiveData delivers the latest value
            // once that observer is active.
            viewModel.countryEvent.value = Country(currentCountryCode, currentCountryCode, "")
            viewModel.updateUserCountry(currentCountryCode)
            // Shows the state field right away for "us", without waiting for the observer.
            if (currentCountryCode == "us")
                binding.layoutStateSpinner.clParent.visibility = View.VISIBLE
        }
        binding.layoutCountrySpinner.editTextSpinner.contentDescription=getString(R.string.country)
        binding.layoutCountrySpinner.editTextSpinner.setText(CountryMapper.getCountryName(currentCountryCode))
        binding.layoutCountrySpinner.editTextSpinner.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCountryDialog(currentCountryCode)
            }
        })
        binding.layoutCountrySpinner.ivDropdown.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCountryDialog(currentCountryCode)
            }
        })
        binding.layoutStateSpinner.textInputLayout.hint = getString(R.string.state)
        binding.layoutStateSpinner.editTextSpinner.contentDescription=getString(R.string.state)
        binding.layoutStateSpinner.editTextSpinner.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStateDialog()
            }
        })
        binding.layoutStateSpinner.ivDropdown.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStateDialog()
            }
        })
        binding.clContent.setOnFocusChangeListener(com.google.android.material.datepicker.d_2(this, 3))

        binding.customViewFirstName.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Typing in the first name clears any error shown for it; the last-name watcher
                // below does the same for its field.
                binding.customViewFirstName.removeErrorMessages()
            }
        })

        binding.customViewFirstName.binding.editText.setOnFocusChangeListener(
            com.google.android.material.textfield.d_2(this, 6)
        )

        binding.customViewLastName.binding.editText.setOnFocusChangeListener(
            com.stripe.android.paymentsheet.ui.g_2(this, 5)
        )

        binding.customViewLastName.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                binding.customViewLastName.removeErrorMessages()
            }
        })
        binding.layoutCta.btnCta.setText(R.string.create_my_account)
        binding.layoutCta.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                // The analytics event depends on whether the view model is in guest mode.
                tracker.track(
                    if (viewModel.isGuest) AnalyticsEvent.GUEST_SIGNUP_DETAILS_CREATE_CLICK else AnalyticsEvent.SISU_SIGNUP_DETAILS_CREATE_CLICK
                )
                // Every check runs, even after one fails, so all empty fields show their errors at
                // once. Example: first name "Ana", blank last name and blank country flag two
                // errors and leave validation false.
                var validation = true
                if (binding.customViewFirstName.text.isBlank()) {
                    binding.customViewFirstName.enableErrorMessage(
                        InputFieldErrorModel(
                            errorMessageType = ErrorMessageType.BLOCKER,
                            errorString = getString(R.string.remember_first_name)
                        )
                    )
                    validation = false
                }
                if (binding.customViewLastName.text.isBlank()) {
                    binding.customViewLastName.enableErrorMessage(
                        InputFieldErrorModel(
                            errorMessageType = ErrorMessageType.BLOCKER,
                            errorString = getString(R.string.remember_last_name)
                        )
                    )
                    validation = false
                }
                val countryText = binding.layoutCountrySpinner.editTextSpinner.text
                if (countryText.isBlank()) {
                    setCountryError(true)
                    validation = false
                }
                // The state is required only while its field is visible, which happens only when
                // the country is "us".
                if (binding.layoutStateSpinner.clParent.visibility == View.VISIBLE) {
                    val stateText = binding.layoutStateSpinner.editTextSpinner.text
                    if (stateText.isBlank()) {
                        setStateError(true)
                        validation = false
                    }
                }
                // With the terms switch off and every field valid, the terms dialog is shown with
                // TermsAcceptedListener for this fragment. This click does not submit in that
                // case.
                if (binding.switchTnc.isChecked.not()) {
                    if (validation && activity != null) {
                        val termsAndConditionsDialogFragment = TermsAndConditionsDialogFragment()
                        termsAndConditionsDialogFragment.listener =
                            TermsAcceptedListener(this@UserSignupDetailsFragment)
                        termsAndConditionsDialogFragment.show(
                            parentFragmentManager,
                            "TermsAndConditionsDialogFragment"
                        )
                    }
                }
                // Submission happens only when the switch is on and every check passed. For
                // example, a valid form with the switch off shows the dialog instead.
                if (binding.switchTnc.isChecked && validation) {
                    submitSignup()
                }
            }
        })
        binding.tvTnc.resetMultiOnTextClickedListener()
        binding.tvTnc.addMultiOnTextClickedListener(TermsClickListener(this))
        binding.tvTnc.addMultiOnTextClickedListener(PrivacyPolicyClickListener(this))
        binding.tvTnc.setHighlightColor(Color.TRANSPARENT)
        binding.tvTnc.setText(
            getString(R.string.i_agree_to_terms_amp_conditions_and_privacy_policy),
            *arrayOfNulls(0)
        )
    }

    /*
    Creates the account when a network connection is available,
    otherwise reports a no-internet sign-up error
     */
    fun submitSignup() {
        // Loading is turned on before the network check, so it is also set when the no-internet
        // error is posted.
        viewModel.setLoading(true)
        // network connection available
        if (AppUtils.isNetworkConnected()) {
            // Stores false under "downloading_user_wine_data" before either creation path starts.
            viewModel.sharedPreferences.edit().putBoolean("downloading_user_wine_data", false).apply()
            // A registered user is created by enqueuing CreateUserWorker with the form values. A
            // missing password becomes an empty string, and the state code and country code come
            // from the current countryEvent value.
            if (viewModel.isGuest.not()) {
                CreateUserWorker.enqueue(
                    viewModel.validatedUserEmail,
                    viewModel.password.orEmpty(),
                    binding.customViewFirstName.text,
                    binding.customViewLastName.text,
                    viewModel.profileImageUri,
                    viewModel.countryEvent.value?.stateCode,
                    viewModel.countryEvent.value?.code,
                    CoreApplication.getLanguage(),
                    binding.switchMarketing.isChecked
                )
            } else {
                // A guest is created from a JSON body with email, password, names, the marketing
                // choice and an address object. The state here comes from the country's state
                // field, not its state code.
                val userSignUpObject = JsonObject()
                userSignUpObject.addProperty(
                    "email",
                    viewModel.validatedUserEmail
                )
                userSignUpObject.addProperty(
                    "password",
                    viewModel.password.orEmpty()
                )
                userSignUpObject.addProperty(
                    "first_name",
                    binding.customViewFirstName.text
                )
                userSignUpObject.addProperty(
                    "last_name",
                    binding.customViewLastName.text
                )
                userSignUpObject.addProperty(
                    "subscribe_me",
                    binding.switchMarketing.isChecked
                )
                val address = JsonObject()
                address.addProperty(
                    "country",
                    viewModel.countryEvent.value?.code
                )
                address.addProperty(
                    "state",
                    viewModel.countryEvent.value?.state
                )
                userSignUpObject.add("address", address)

                // The image step runs on the IO dispatcher in the view model's scope, so it is
                // tied to the view model rather than the fragment's lifecycle. createGuestUser is
                // called only after the image step has finished.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The image is added only when a profile image URI exists and its picture
                    // loads; it is loaded here, off the main thread.
                    viewModel.profileImageUri?.let {
                        // If loading or encoding throws IOException, the body is still sent, just
                        // without the "image" property.
                        try {
                            userSignUpObject.addProperty(
                                "image",
                                UpdateUserPhotoWorker.encodeImage(Picasso.get().load(it).get())
                            )
                        } catch (e: IOException) {
                        }
                    }
                    viewModel.createGuestUser(userSignUpObject)
                }
            }
        } else
            viewModel.errorLiveData.postValue("NO_INTERNET_SIGN_UP")
    }

    /**
     * Switches the country field between its error and normal bordered backgrounds and shows or
     * hides the error text. A dialog pick clears the error; failed validation sets it.
     */
    fun setCountryError(isError: Boolean) {
        if (isError) {
            binding.layoutCountrySpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.countryErrorText.visibility = View.VISIBLE
        } else {
            binding.layoutCountrySpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.countryErrorText.visibility = View.GONE
        }

    }

    /**
     * Works the same way as setCountryError but for the state field, which is only checked while
     * it is visible.
     */
    fun setStateError(isError: Boolean) {
        if (isError) {
            binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.stateErrorText.visibility = View.VISIBLE
        } else {
            binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.stateErrorText.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent and assigned before super.onCreateView runs.
        // Its root becomes the fragment's view.
        binding = FragmentUserSignupDetailsBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the screen-shown event for guest or regular sign-up. "Prefilled" is "Yes" only if
        // isPrefilled has already been set by the Google or Facebook branch of setupListeners.
        tracker.track(
            if (viewModel.isGuest) AnalyticsEvent.GUEST_SIGNUP_DETAILS_SCREEN_SHOW else AnalyticsEvent.SISU_SIGNUP_DETAILS_SCREEN_SHOW,
            "Prefilled",
            if (isPrefilled) "Yes" else "No"
        )
    }
}
