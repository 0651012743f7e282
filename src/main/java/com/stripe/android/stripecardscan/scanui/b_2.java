package com.stripe.android.stripecardscan.scanui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.SiSuActivity;
import com.soltator.activities.SplashActivity;

import app.checkout.OrderSummaryActivity2;
import support.ContactSupport;

/**
 * Button listener of the app's dialogs, chosen by a. Kind 4: the splash screen's expired sign-in
 * dialog; its OK goes on to sign-in, with the launch's deep link handed on. Kind 5: the order
 * summary's feedback dialog; its "Give feedback" writes to support, as the app's feedback link does.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (a == 5) {
            ContactSupport.open((OrderSummaryActivity2) b, null);
            return;
        }
        SplashActivity splashActivity = (SplashActivity) b;
        dialog.dismiss();
        Intent intent = new Intent(splashActivity, SiSuActivity.class);
        Uri data = splashActivity.getIntent().getData();
        if (data != null) {
            intent.setData(data);
        }
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
