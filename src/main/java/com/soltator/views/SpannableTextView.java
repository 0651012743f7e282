package com.soltator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the app's layouts use for styled text; {@link CustomTypefaceSpan} styles a part of
 * the text with one of the app's fonts.
 */
public class SpannableTextView extends AppCompatTextView {

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the spanned text in a typeface and, when given, a text size in pixels. */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final float textSize;

        public CustomTypefaceSpan(Typeface typeface) {
            this(typeface, -1f);
        }

        public CustomTypefaceSpan(Typeface typeface, float textSize) {
            this.typeface = typeface;
            this.textSize = textSize;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            if (textSize > 0) {
                paint.setTextSize(textSize);
            }
        }
    }
}
