package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * The wine page's buying alternatives shown as a text footer; it shows only while there are alternatives.
 */
public class ShopAlternativeTextFooter extends AppCompatTextView {
    public List alternatives;

    public ShopAlternativeTextFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void showAlternatives(ShopAlternativeTextFooter footer, List alternatives) {
        footer.alternatives = alternatives;
        footer.setVisibility(alternatives == null || alternatives.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
