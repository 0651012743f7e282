/*
 * Presents a bottom-sheet styled dialog for entering a new password twice. onCreateView inflates
 * the layout, checks that every required child is present and builds a CreateNewPasswordBinding
 * from them. It then attaches a click listener to the call-to-action button and a text watcher to
 * each password field, each given this fragment. Hilt injects it through the generated base class,
 * and getTheme supplies the bottom-sheet style.
 */
package com.soltator.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import dagger.hilt.android.AndroidEntryPoint
import io.CreateClickListener
import io.PasswordTextWatcher
import io.RepeatPasswordTextWatcher
import bindings.ViewFinder
import login.CreateNewPasswordBinding
import app.core.LoginSession
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import soltator.web.app.R

@AndroidEntryPoint
class CreateNewPasswordDialogFragment : Hilt_CreateNewPasswordDialogFragment() {

    private lateinit var binding: CreateNewPasswordBinding
    private var viewModelFactory: ViewModelFactory? = null
    var navigator: LoginSession? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.create_new_password_dialog_fragment, null, false)
        // missingId tracks the child being looked up, so the thrown message names the first one
        // that is absent.
        var missingId = R.id.btn_cta
        val ctaButton = ViewFinder.findChildView(R.id.btn_cta, view) as Button?
        if (ctaButton != null) {
            val parentView = view as ConstraintLayout
            missingId = R.id.custom_view_password
            val passwordCv = ViewFinder.findChildView(R.id.custom_view_password, view) as CustomTextInputFieldWithError?
            if (passwordCv != null) {
                missingId = R.id.custom_view_repeat_password
                val repeatPasswordCv = ViewFinder.findChildView(R.id.custom_view_repeat_password, view) as CustomTextInputFieldWithError?
                if (repeatPasswordCv != null) {
                    missingId = R.id.divider
                    // The divider is only checked for presence; it is neither kept nor passed into
                    // the binding.
                    if ((ViewFinder.findChildView(R.id.divider, view) as View?) != null) {
                        missingId = R.id.iv_drag
                        val dragView = ViewFinder.findChildView(R.id.iv_drag, view) as ImageView?
                        if (dragView != null) {
                            missingId = R.id.tv_title
                            // The title is likewise only checked for presence and is not passed
                            // into the binding.
                            if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                binding =
                                    CreateNewPasswordBinding(
                                        parentView,
                                        ctaButton,
                                        parentView,
                                        passwordCv,
                                        repeatPasswordCv,
                                        dragView
                                    )

                                ctaButton.setOnClickListener(CreateClickListener(this))

                                // Clearing the layout transition stops the password field's
                                // content from animating when children inside it appear, disappear
                                // or change visibility.
                                binding.passwordCv.binding.clContent.layoutTransition = null
                                binding.passwordCv.binding.editText.addTextChangedListener(PasswordTextWatcher(this))

                                // Each watcher receives this fragment rather than the other field,
                                // so any comparison between the two passwords goes through the
                                // fragment.
                                binding.repeatPasswordCv.binding.editText.addTextChangedListener(RepeatPasswordTextWatcher(this))
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required child view is missing from the layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Overriding getTheme makes the dialog use CustomBottomSheetDialog whatever theme it is shown
     * from.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    companion object {
        private val tag = CreateNewPasswordBinding::class.java.simpleName
    }
}
