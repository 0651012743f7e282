package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A text input layout that makes its own edit text ({@link #createEditText}, which subclasses
 * override for card fields), reads and writes its text as a string, and switches between the
 * normal (smoke) and the error (ruby) colour.
 */
public class TextInputLayoutWithEditText extends TextInputLayout {

    public TextInputLayoutWithEditText(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(createEditText());
    }

    /** The edit text this layout holds; called once, from the constructor. */
    protected EditText createEditText() {
        EditText editText = new TextInputEditText(getContext());
        initializeEditTextProperty(editText);
        return editText;
    }

    /** Gives an edit text the layout and look the app's inputs share. */
    protected void initializeEditTextProperty(EditText editText) {
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setSingleLine(true);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.smoke));
    }

    /**
     * A click listener on the layout also takes the taps on its edit text, which covers the
     * layout: the field then only shows its text and hands its taps on.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        EditText editText = getEditText();
        if (editText != null && listener != null) {
            editText.setFocusable(false);
            editText.setOnClickListener(v -> listener.onClick(this));
        }
    }

    /** The text typed, "" when there is none. */
    public String getText() {
        EditText editText = getEditText();
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(CharSequence text) {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Shows a drawable at the start of the edit text (0 for none) and another at its end (null
     * for none).
     */
    public void setCompoundDrawable(int startDrawableRes, Drawable endDrawable) {
        EditText editText = getEditText();
        if (editText != null) {
            Drawable start = startDrawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), startDrawableRes);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, endDrawable, null);
        }
    }

    /** The normal colour of the box and hint. */
    public void setSmokeColor() {
        setColor(R.color.smoke);
    }

    /** The error colour of the box and hint. */
    public void setRubyColor() {
        setColor(R.color.ruby);
    }

    private void setColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBoxStrokeColor(color);
        setHintTextColor(ColorStateList.valueOf(color));
        setDefaultHintTextColor(ColorStateList.valueOf(color));
    }
}
