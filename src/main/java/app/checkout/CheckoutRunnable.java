/*
 * Runs one of two unrelated jobs chosen by the type code, casting its four Object fields to the
 * types that job needs. Type 0 applies a Google Pay payment method to a wine club order's wallet
 * data. It then copies the wallet's billing and shipping addresses into the address prefill and
 * posts a follow-up dispatch to the UI thread. Any other type styles highlight ranges in an
 * editable text for a review fragment.
 */
package app.checkout;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.views.SpannableTextView;

import java.util.HashMap;
import java.util.List;

import app.support.HighlightParser;
import app.support.SpanHelper;
import app.tasks3.DispatchRunnable;
import payment.GooglePayHelper;
import soltator.web.app.R;

public final class CheckoutRunnable implements Runnable {
	public final int type;
	public final Object host;
	public final Object source;
	public final Object items;
	public final Object params;

	public CheckoutRunnable(Object host, Object source, Object items, Object params, int type) {
		this.type = type;
		this.host = host;
		this.source = source;
		this.items = items;
		this.params = params;
	}

	@Override
	public void run() {
		switch (type) {
			case 0:
				final WineClubOrderSummaryActivity activity = (WineClubOrderSummaryActivity) this.host;
				final GooglePayHelper payment = (GooglePayHelper) this.source;
				final GooglePaymentMethod method = (GooglePaymentMethod) this.items;
				final PaymentMethodCreateParams createParams = (PaymentMethodCreateParams) this.params;

				payment.applyPaymentMethod(method, activity.walletData);
				// Empty prefill entries are created first so the wallet addresses have somewhere
				// to go; the casts below throw if those addresses are not HashMaps.
				if (activity.addressFormat.prefill.getBilling() == null) {
					activity.addressFormat.prefill.setBilling(new PrefillBase());
				}
				if (activity.addressFormat.prefill.getShipping() == null) {
					activity.addressFormat.prefill.setShipping(new PrefillBase());
				}
				activity.addressFormat.prefill.getBilling().address = (HashMap<String, String>) activity.walletData.payment.fullAddress;
				activity.addressFormat.prefill.getShipping().address = (HashMap<String, String>) activity.walletData.shipping.fullAddress;
				// Posts a DispatchRunnable with code 15 and the create params to the UI thread
				// once the prefill is updated.
				activity.runOnUiThread(new DispatchRunnable(15, activity, createParams));
				break;
			default:
				final DecimalReviewFragment fragment = (DecimalReviewFragment) this.host;
				final Editable source = (Editable) this.source;
				final List spans = (List) this.items;
				final long[] params = (long[]) this.params;

				// Locking on the fragment keeps two runs of this job from styling through the same
				// fragment at once.
				synchronized (fragment) {
					SpanHelper spanHelper = SpanHelper.getInstance();
					SpanHelper.prepare(source);
					for (int i = 0; i < spans.size(); i++) {
						try {
							final HighlightParser.Highlight span = (HighlightParser.Highlight) spans.get(i);
							// Once the fragment has no activity the loop stops, because the font
							// needs the activity's context; spans already set stay in place.
							if (fragment.getActivity() == null) {
								break;
							}
							// Each highlight gets a medium font span and a category colour span
							// from start to end. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
							// typed at either edge is not styled.
							source.setSpan(new SpannableTextView.CustomTypefaceSpan(androidx.core.content.res.ResourcesCompat.getFont(fragment.getActivity().getBaseContext(), R.font.graphik_medium)), span.start, span.end, 33);
							source.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(span.category.getColorResourceId())), span.start, span.end, 33);
						} catch (Exception exc2) {
							// A span that cannot be applied is skipped
						}
					}
					// The helper's pass runs after the highlights, even when the loop stopped
					// early.
					spanHelper.apply(fragment.getContext(), source);
				}
				System.currentTimeMillis();
				long[] startTimes = params;
				long startTime = startTimes[0];
		}
	}
}
