package app.dalrorel;

import android.view.View;

import app.binders.SummaryTabsBinder;

/**
 * Click listener of the wine page's cards; the kind says which view it serves and what the two
 * values are. Kind 7: the summary card's highlights chip (values: the binder and the card's
 * holder).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                SummaryTabsBinder binder = (SummaryTabsBinder) target;
                // A tab the user picked stays picked when the card is bound again.
                binder.selectDefaultOnBind = false;
                binder.selectHighlightsTab((SummaryTabsBinder.SummaryHolder) argument);
                return;
            }
            default:
                return;
        }
    }
}
