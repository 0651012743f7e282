/*
 * Builds a Material text field in code: a TextInputLayout wrapping a single-line
 * TextInputEditText, added at full width inside this FrameLayout. The hint and input type come
 * from the android namespace attributes in the XML. getText, setText and requestFocus act on the
 * inner edit text, while errors are shown and cleared on the TextInputLayout. Binding gives
 * callers the three views.
 */
package com.soltator.views.designcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.models.InputFieldErrorModel;

/**
 * A text field with its hint (the view's android:hint) and an error line under it.
 */
public class CustomTextInputFieldWithError extends FrameLayout {

    private final Binding binding;

    public CustomTextInputFieldWithError(Context context) {
        this(context, null);
    }

    public CustomTextInputFieldWithError(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextInputLayout textInputLayout = new TextInputLayout(context);
        TextInputEditText editText = new TextInputEditText(textInputLayout.getContext());
        if (attrs != null) {
            // getAttributeResourceValue returns 0 when android:hint is absent or is a literal
            // string instead of a resource reference, so only a referenced string becomes the
            // hint.
            int hint = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            if (hint != 0) {
                textInputLayout.setHint(context.getString(hint));
            }
            // Without android:inputType, the edit text's current input type is passed back as the
            // default and stays unchanged.
            editText.setInputType(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                    "inputType", editText.getInputType()));
        }
        // This runs after the input type is applied, so the field stays on one line whatever
        // inputType the XML gives.
        editText.setSingleLine(true);
        textInputLayout.addView(editText);
        addView(textInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(this, textInputLayout, editText);
    }

    public Binding getBinding() {
        return binding;
    }

    public String getText() {
        // A null Editable gives an empty string, so this never returns null.
        return binding.editText.getText() == null ? "" : binding.editText.getText().toString();
    }

    public void setText(String text) {
        binding.editText.setText(text);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus requests on the wrapper go to the edit text, the view that actually takes input.
        return binding.editText.requestFocus(direction, previouslyFocusedRect);
    }

    /** Shows the error's text under the field. */
    public void enableErrorMessage(InputFieldErrorModel error) {
        // error must not be null. Its string replaces any error already shown.
        binding.textInputLayout.setError(error.getErrorString());
    }

    public void removeErrorMessages() {
        // A null error clears the line that enableErrorMessage set.
        binding.textInputLayout.setError(null);
    }

    /** The field's child views. */
    public static final class Binding {
        /** The layout holding the field and its error line. */
        public final ViewGroup clContent;
        public final TextInputLayout textInputLayout;
        public final TextInputEditText editText;

        Binding(ViewGroup clContent, TextInputLayout textInputLayout, TextInputEditText editText) {
            // clContent is this CustomTextInputFieldWithError itself, passed from the constructor,
            // not a separate container.
            this.clContent = clContent;
            this.textInputLayout = textInputLayout;
            this.editText = editText;
        }
    }
}
