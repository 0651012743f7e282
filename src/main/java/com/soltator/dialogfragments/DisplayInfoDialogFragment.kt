/*
 * Shows a closable dialog with a heading and a detail text taken from fragment arguments, and
 * dismisses itself when either one is missing. The layout comes from a generated view binding
 * inflated against the container without attaching to it.
 */
package com.soltator.dialogfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.soltator.views.databinding.DisplayInfoDialogFragmentBinding

class DisplayInfoDialogFragment : DialogFragment() {

    private lateinit var binding: DisplayInfoDialogFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DisplayInfoDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            dismiss()
        }
        // TextUtils.isEmpty treats null as empty, so an absent key or a missing arguments Bundle
        // both lead to dismiss().
        if (!TextUtils.isEmpty(arguments?.getString(HEADING)) &&
                !TextUtils.isEmpty(arguments?.getString(DETAIL))) {
            binding.heading.text = arguments?.getString(HEADING)
            binding.detail.text = arguments?.getString(DETAIL)
        } else dismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val HEADING = "HEADING"
        const val DETAIL = "DETAIL"
    }
}
