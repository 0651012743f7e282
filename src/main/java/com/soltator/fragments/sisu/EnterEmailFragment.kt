/*
 * Collects the email address that starts sign-up. On view creation it logs a show event and
 * focuses the field. If HintRequestHelper supplies a hint intent, it also launches that intent
 * through intentSenderLauncher, and a RESULT_OK reply carrying a Credential fills the field and
 * calls viewModel.setEmail. Observers mirror view-model state onto the screen: emailLiveData fills
 * the field, emailErrorEvent shows an error, and loadingLiveData swaps the CTA label for a
 * progress indicator. submitEmail checks the format locally and passes only addresses that pass to
 * viewModel.validateEmail.
 */
package com.soltator.fragments.sisu

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

import analytics.Analytics

import com.google.android.gms.auth.api.credentials.Credential
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType

import layoutbinding.SummaryBinding

import utils.EmailUtils
import utils.HintRequestHelper
import app.support.DateFormats

import soltator.web.app.R

class EnterEmailFragment : SisuBaseFragment() {
    companion object {
        const val ZERO_INDEX = 0
    }

    lateinit var binding: SummaryBinding

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * constructed, as the Activity Result API requires before the fragment starts.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    // A result with no Credential extra leaves the let block early, so the field
                    // stays as it was. Otherwise credential.id is written into the field and the
                    // field's text is read back for setEmail.
                    val credential: Credential = it.getParcelableExtra(Credential.EXTRA_KEY) ?: return@let
                    credential.id.let { email ->
                        binding.customViewEmail.text = email
                        viewModel.setEmail(binding.customViewEmail.text.toString())
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SummaryBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * The button text is blanked while the indicator is visible and restored to the continue label
     * afterwards. The button's enabled state is not changed here.
     */
    fun setLoadingState(isLoading: Boolean, button: Button) {
        if (isLoading) {
            button.text = ""
            binding.layoutCta.progressIndicator.visibility = View.VISIBLE
        } else {
            button.text = getString(R.string.continue_button)
            binding.layoutCta.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, even if
     * the fragment lives on.
     */
    override fun observeViewModel() {
        viewModel.emailLiveData.observe(viewLifecycleOwner) { email ->
            binding.customViewEmail.text = email
        }

        viewModel.emailErrorEvent.observe(viewLifecycleOwner) {
            binding.customViewEmail.enableErrorMessage(
                InputFieldErrorModel(
                    errorMessageType = it.errorMessageType,
                    it.errorString,
                    it.errorClickable,
                    it.clickablePatternType
                )
            )
        }

        // true shows the indicator and clears the button label; false hides the indicator and
        // restores the label.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) setLoadingState(true, binding.layoutCta.btnCta)
            else setLoadingState(false, binding.layoutCta.btnCta)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.track(
            if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_EMAIL_SCREEN_SHOW else Analytics.AnalyticsEvent.SISU_EMAIL_SCREEN_SHOW
        )
        binding.customViewEmail.requestFocus()

        // When getHintIntent returns null, no picker is launched and the user types the address.
        HintRequestHelper.getInstance().let { hintRequestHelper ->
            hintRequestHelper.getHintIntent(activity)?.let {
                // Any exception from launch is caught, and the screen continues without the hint
                // picker.
                try {
                    intentSenderLauncher.launch(
                        IntentSenderRequest.Builder(
                            it.intentSender
                        ).build()
                    )
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    override fun setupListeners() {
        // Unlike the password screen, back here finishes the whole activity.
        binding.ivToolbarButton.setOnClickListener {
            activity?.finish()
        }
        binding.layoutCta.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                submitEmail()
            }
        })

        binding.customViewEmail.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Unused
            }

            // Any edit clears a shown error, including errors delivered through emailErrorEvent.
            override fun afterTextChanged(s: Editable) {
                binding.customViewEmail.removeErrorMessages()
            }
        })
        // Done submits exactly as the CTA does; returning false for other actions leaves their
        // default handling in place.
        binding.customViewEmail.binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
                true
            } else {
                false
            }
        }
    }

    /**
     * For example, if isStringEmail returns false, only the blocker error is shown and nothing is
     * sent. If it returns true, errors are cleared, a validation event is logged, and
     * validateEmail receives the text.
     */
    fun submitEmail() {
        tracker.track(
            if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_EMAIL_SCREEN_CONTINUE_CLICK else Analytics.AnalyticsEvent.SISU_EMAIL_SCREEN_CONTINUE_CLICK
        )
        val validEmail = EmailUtils.isStringEmail(binding.customViewEmail.text)

        if (validEmail) {
            binding.customViewEmail.removeErrorMessages()
        } else {
            binding.customViewEmail.enableErrorMessage(
                InputFieldErrorModel(
                    errorMessageType = ErrorMessageType.BLOCKER,
                    getString(R.string.invalid_email_error)
                )
            )
        }

        if (validEmail) {
            // Besides the event, the address itself is logged as a parameter under the label
            // "Email address".
            tracker.track(
                if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_EMAIL_SCREEN_VALIDATION_SENT else Analytics.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_SENT,
                "Email address",
                binding.customViewEmail.text
            )
            // Any return value of validateEmail is not used here.
            viewModel.validateEmail(binding.customViewEmail.text)
            // The keyboard is hidden and focus cleared only on a valid submit, so after an invalid
            // one the user can correct the address right away.
            DateFormats.hideKeyboard(activity, binding.layoutCta.btnCta)
            binding.customViewEmail.clearFocus()
        }
    }
}
