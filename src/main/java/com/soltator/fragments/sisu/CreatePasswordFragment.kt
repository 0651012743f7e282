/*
 * Collects the sign-up password after an email has been chosen. On view creation it logs a show
 * event, focuses the password field and, after a delay, asks the input method manager to show the
 * keyboard. The CTA button and the keyboard's Done action both call submitPassword. That method
 * rejects empty input with a blocking error, or else stores the password on the shared view model
 * and posts the next sign-up step to userLiveData. Any edit clears the shown error, and both the
 * toolbar button and the sub-header tap go back one step.
 */
package com.soltator.fragments.sisu

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import analytics.Analytics

import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.AnimationUtils
import com.soltator.views.designcomponents.ErrorMessageType

import databinding.FragmentCreatePasswordBinding

import listeners.OnTextClickListener

import app.support.DateFormats
import app.support.SignupFragment

import soltator.web.app.R

class CreatePasswordFragment : SisuBaseFragment() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreatePasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before super.onCreateView runs, so anything the base call reaches through
        // binding is already set.
        binding = FragmentCreatePasswordBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When isGuest is true this logs GUEST_PASSWORD_SCREEN_SHOW, otherwise
        // SISU_PASSWORD_SCREEN_SHOW; every event on this screen uses the same split.
        tracker.track(
            if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_PASSWORD_SCREEN_SHOW else Analytics.AnalyticsEvent.SISU_PASSWORD_SCREEN_SHOW
        )
        // If the activity is gone when the delayed task runs, the activity? call and the as? cast
        // make that task do nothing.
        binding.customViewPassword.requestFocus()
        // Show the keyboard once the field has focus
        weakHandler.postDelayed({
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(binding.customViewPassword.binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }, AnimationUtils.KEYBOARD_SHOW_DELAY.toLong())
    }

    override fun setupListeners() {
        binding.ivToolbarButton.setOnClickListener{
            activity?.onBackPressed()
        }
        binding.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                submitPassword()
            }
        })
        // Tapping the sub-header logs the change-email event and then goes back, just as the
        // toolbar button does.
        binding.tvSubHeader.addMultiOnTextClickedListener(object : OnTextClickListener {
            override fun onClick(view: View) {
                tracker.track(
                    if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_PASSWORD_SCREEN_CHANGE_EMAIL else Analytics.AnalyticsEvent.SISU_PASSWORD_SCREEN_CHANGE_EMAIL
                )

                activity?.onBackPressed()
            }
        })
        // A highlight colour of 0 is fully transparent ARGB, so tapping the clickable text shows
        // no highlight.
        binding.tvSubHeader.highlightColor = ZERO_INDEX
        binding.tvSubHeader.text = getString(R.string.creating_account_with, viewModel.validatedUserEmail)

        binding.customViewPassword.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Unused
            }

            // A blocker shown by an empty submit disappears on the first keystroke.
            override fun afterTextChanged(s: Editable) {
                binding.customViewPassword.removeErrorMessages()
            }
        })
        // Returning true consumes Done; any other action returns false and keeps its default
        // handling.
        binding.customViewPassword.binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword()
                true
            } else {
                false
            }
        }
    }

    fun submitPassword() {
        tracker.track(
            if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_PASSWORD_SCREEN_CONTINUE_CLICK else Analytics.AnalyticsEvent.SISU_PASSWORD_SCREEN_CONTINUE_CLICK
        )

        // Only emptiness is checked, so an input of a single space has length 1 and is accepted.
        if (binding.customViewPassword.text.isEmpty()) {
            binding.customViewPassword.enableErrorMessage(
                InputFieldErrorModel(
                    errorMessageType = ErrorMessageType.BLOCKER,
                    getString(R.string.remember_password)
                )
            )
        } else {
            viewModel.password = binding.customViewPassword.text
            // postValue hands the value to the main thread, so observers of userLiveData see the
            // next step after this method returns.
            viewModel.userLiveData.postValue(SignupFragment.UserSignupDetailsFragment)
            binding.customViewPassword.clearFocus()
            DateFormats.hideKeyboard(activity, binding.btnCta)
        }
    }
}
