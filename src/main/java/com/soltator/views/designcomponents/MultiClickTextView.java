package com.soltator.views.designcomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import listeners.OnTextClickListener;

/**
 * A text whose taps go to the listeners added to it.
 */
public class MultiClickTextView extends AppCompatTextView {

    private final List<OnTextClickListener> listeners = new ArrayList<>();

    public MultiClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            for (OnTextClickListener listener : new ArrayList<>(listeners)) {
                listener.onClick(view);
            }
        });
    }

    public void addMultiOnTextClickedListener(OnTextClickListener listener) {
        listeners.add(listener);
    }

    /** Drops the listeners added so far. */
    public void resetMultiOnTextClickedListener() {
        listeners.clear();
    }

    /** Shows text with formatArgs put into its placeholders (as it is, when there are none). */
    public void setText(String text, Object... formatArgs) {
        setText(formatArgs.length == 0 ? text : String.format(text, formatArgs));
    }
}
