package checkout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The link line of the order confirmation: its text opens the page at linkUrl. */
public class ConfirmationLinkView extends AppCompatTextView {
    public String linkUrl;

    public ConfirmationLinkView(Context context) {
        super(context);
    }

    public ConfirmationLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
