package com.stripe.android.camera;

import android.content.DialogInterface;

import app.checkout.OrderSummaryActivity2;

/**
 * A dialog button; kind picks the dialog (6: the order summary's feedback dialog, whose close
 * button leaves the checkout).
 */
public final class d_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((OrderSummaryActivity2) target).supportFinishAfterTransition();
    }
}
