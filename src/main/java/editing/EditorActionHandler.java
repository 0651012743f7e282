package editing;

import android.view.KeyEvent;
import android.widget.TextView;

import checkout.PromoCodeView;

/**
 * Hears the keyboard's action key in a text field; kind picks the field (1: the promo code, which
 * the action applies).
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object host;
    public final int kind;

    public EditorActionHandler(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        PromoCodeView promoCodeView = (PromoCodeView) host;
        promoCodeView.applyPromoCode(view.getText().toString().trim(), true);
        return true;
    }
}
