/*
 * Builds a confirmation dialog for cancelling one order. newInstance stores the order id in the
 * arguments and onCreateDialog reads it back. The positive button hands the id to the hosting
 * activity through CancelOrderListener, and the negative button only closes the dialog.
 */
package com.soltator.marketsection.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.marketsection.R;

/**
 * The dialog that asks whether to cancel an order: the order screens answer it through
 * {@link CancelOrderListener}.
 */
public class OrderHistoryCancelOrderDialogFragment extends DialogFragment {

    /**
     * Cancels the order the user confirmed.
     */
    public interface CancelOrderListener {
        void cancelPurchaseOrder(String id);
    }

    public static OrderHistoryCancelOrderDialogFragment newInstance(String id) {
        // The id goes in the arguments rather than a field so it survives the fragment being
        // recreated, for example after rotation.
        Bundle args = new Bundle();
        args.putString("purchase_id", id);
        OrderHistoryCancelOrderDialogFragment fragment = new OrderHistoryCancelOrderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String id = requireArguments().getString("purchase_id");
        // The host activity must implement CancelOrderListener, because the cast is made when the
        // user confirms.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel_order_question)
                .setMessage(R.string.cancel_order_question_message)
                .setPositiveButton(R.string.cancel_order, (dialog, which) -> ((CancelOrderListener) requireActivity()).cancelPurchaseOrder(id))
                .setNegativeButton(R.string.keep_order, null)
                .create();
    }
}
