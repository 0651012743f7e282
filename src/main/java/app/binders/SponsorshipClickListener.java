package app.binders;

import android.view.View;

/**
 * "Read more" on a sponsorship card: the card's short extract is replaced by the full content.
 */
public final class SponsorshipClickListener implements View.OnClickListener {
    public final SponsorshipBinder binder;
    public final SponsorshipBinder.SponsorshipHolder holder;

    public SponsorshipClickListener(SponsorshipBinder binder, SponsorshipBinder.SponsorshipHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (binder.sponsorship != null && binder.sponsorship.content != null) {
            holder.extract.setText(binder.sponsorship.content);
        }
    }
}
