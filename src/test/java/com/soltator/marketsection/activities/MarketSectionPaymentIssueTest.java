package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.soltator.jsonModels.WineClubPayment;
import com.soltator.workers.WorkerTestSupport;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.tasks3.DispatchRunnable;

/**
 * The wine club's payment issue: the new card is confirmed with Stripe against the setup intent
 * the backend made. No Stripe server confirms it here, so the payment fails and the failure comes
 * back to the screen: the subscription stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSectionPaymentIssueTest {

    @Test
    public void confirmingTheNewCardFailsAndHandsTheFailureBack() throws Exception {
        WorkerTestSupport.setUp();
        MarketSectionActivity activity = Robolectric.buildActivity(MarketSectionActivity.class).setup().get();
        // The setup intent the backend makes for a payment issue (the stand-in server makes none).
        activity.payment = new WineClubPayment();
        activity.payment.clientSecret = "seti_1_secret_2";
        PaymentMethodCreateParams card = PaymentMethodCreateParams.create(new PaymentMethodCreateParams.Card.Builder()
                .setNumber("4242424242424242").setExpiryMonth(12).setExpiryYear(2030).setCvc("123").build());

        new DispatchRunnable(23, activity, card).run();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult relay = null;
        for (int i = 0; i < 500 && relay == null; i++) {
            ShadowLooper.idleMainLooper();
            relay = shadow.getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        Intent intent = relay.intent;
        assertEquals(PaymentRelayActivity.class.getName(), intent.getComponent().getClassName());
        PaymentFlowResult.Unvalidated result = intent.getParcelableExtra("extra_args");
        assertNotNull(result.getException());
    }
}
