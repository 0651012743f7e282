/*
 * Shows a terms-and-conditions dialog whose two buttons forward to an optional listener that the
 * caller assigns after creating it.
 */
package com.soltator.dialogfragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.TermsAndConditionsBinding

class TermsAndConditionsDialogFragment : DialogFragment() {

    lateinit var binding: TermsAndConditionsBinding
    /**
     * Null by default; if it is never set, both buttons do nothing. Neither button dismisses the
     * dialog itself, so closing is left to the listener.
     */
    var listener: TermsAndConditionsListener? = null

    interface TermsAndConditionsListener {
        fun onAccept()
        fun close()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TermsAndConditionsBinding.inflate(layoutInflater)
        // The transparent window background, together with clipToOutline, lets the root view's own
        // outline shape the visible dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.root.clipToOutline = true
        binding.btnChangeAccount.setOnClickListener { listener?.onAccept() }
        binding.btnClose.setOnClickListener { listener?.close() }
        return binding.root
    }
}
