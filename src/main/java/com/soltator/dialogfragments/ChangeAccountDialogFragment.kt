/*
 * Builds a two-button dialog that tells the user they are already logged in with one email and
 * asks whether to switch to another. onCreateView inflates the layout and checks each required
 * child in turn. It then wires the children into a LayoutCtaBinding, fills the two messages from
 * fragment arguments and sets click handlers on both buttons. If any child is absent it throws
 * instead of returning a view.
 */
package com.soltator.dialogfragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.soltator.views.SpannableTextView
import io.ActionClickListener
import app.binders.ClickDispatcher
import bindings.ViewFinder
import soltator.web.app.R
import databinding.LayoutCtaBinding

class ChangeAccountDialogFragment : DialogFragment() {

    lateinit var binding: LayoutCtaBinding
    lateinit var mCallback: Callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.change_account_dialog_fragment, null, false)

        // missingId is reassigned just before each lookup, so on failure it holds the ID of the
        // first child that was not found.
        var missingId = R.id.btn_change_account
        val ctaButton = ViewFinder.findChildView(R.id.btn_change_account, view) as Button?
        if (ctaButton != null) {
            missingId = R.id.btn_close
            val cancelButton = ViewFinder.findChildView(R.id.btn_close, view) as Button?
            if (cancelButton != null) {
                // The root is cast only after both buttons are found; a root that is not a
                // ConstraintLayout fails here with ClassCastException rather than with the
                // missing-view error.
                val parentView = view as ConstraintLayout
                missingId = R.id.divider
                val dividerView = ViewFinder.findChildView(R.id.divider, view) as View?
                if (dividerView != null) {
                    missingId = R.id.tv_footer
                    val footerTextView = ViewFinder.findChildView(R.id.tv_footer, view) as SpannableTextView?
                    if (footerTextView != null) {
                        missingId = R.id.tv_msg
                        val msgTextView = ViewFinder.findChildView(R.id.tv_msg, view) as SpannableTextView?
                        if (msgTextView != null) {
                            missingId = R.id.tv_title
                            val titleTextView = ViewFinder.findChildView(R.id.tv_title, view) as TextView?
                            if (titleTextView != null) {
                                // parentView fills two of the constructor slots, so the root and
                                // one container reference point at the same view.
                                binding =
                                    LayoutCtaBinding(
                                        parentView,
                                        ctaButton,
                                        cancelButton,
                                        parentView,
                                        dividerView,
                                        footerTextView,
                                        msgTextView,
                                        titleTextView
                                    )

                                // A transparent window background together with clipToOutline lets
                                // the container's outline, not the window's rectangle, set the
                                // visible shape.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                binding.fContainer.clipToOutline = true

                                // If OLD_EMAIL_KEY or NEW_EMAIL_KEY is absent, getString receives
                                // a null format argument, which a %s placeholder renders as the
                                // text "null".
                                binding.tvMsg.text = getString(R.string.you_re_already_logged_in_with_email, arguments?.getString("OLD_EMAIL_KEY"))
                                binding.tvFooter.text = getString(R.string.would_you_like_to_log_out_and_log_in_with_email_instead, arguments?.getString("NEW_EMAIL_KEY"))

                                binding.btnClose.setOnClickListener(ActionClickListener(this, 0))

                                binding.btnChangeAccount.setOnClickListener(ClickDispatcher(this, 11))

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
     * Declares no methods, so mCallback carries only a type.
     */
    interface Callback
}
