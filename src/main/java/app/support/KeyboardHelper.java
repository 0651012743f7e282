package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for notes and comments: the soft keyboard, text inserted at the cursor or appended
 * up to a length limit, and "@alias" mentions shown in bold.
 */
public final class KeyboardHelper {
    private static final KeyboardHelper INSTANCE = new KeyboardHelper();
    private static final Pattern MENTION = Pattern.compile("@[\\w.]+");

    /**
     * A screen with a note field: told to refresh its character count, and to detach its text
     * watcher while the helper rewrites the text.
     */
    public interface ReviewNoteCallback {
        void updateRemainingCharacters();

        void setTextWatcherEnabled(boolean enabled);
    }

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The note as it is counted and saved: without leading and trailing white space.
     */
    public String normalizeText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Puts text at the cursor (replacing a selection) when the result stays within maxLength.
     * With addSpace a space goes before the text when the character before the cursor is not one.
     */
    public static void insertText(EditText editText, int maxLength, String text, boolean addSpace) {
        Editable editable = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        String toInsert = text;
        if (addSpace && start > 0 && !Character.isWhitespace(editable.charAt(start - 1))) {
            toInsert = " " + text;
        }
        if (editable.length() - (end - start) + toInsert.length() > maxLength) {
            return;
        }
        editable.replace(start, end, toInsert);
        editText.setSelection(start + toInsert.length());
    }

    /**
     * Adds text at the end of the field when the result stays within maxLength. With separate
     * trailing white space is dropped and a ", " goes between the existing text and the new one.
     */
    public void appendText(EditText editText, Integer maxLength, String text, boolean separate) {
        Editable editable = editText.getText();
        String base = separate ? editable.toString().replaceAll("\\s+$", "") : editable.toString();
        String separator = separate && !base.isEmpty() ? (base.endsWith(",") ? " " : ", ") : "";
        if (maxLength != null && base.length() + separator.length() + text.length() > maxLength) {
            return;
        }
        editable.replace(base.length(), editable.length(), separator + text);
        editText.setSelection(editable.length());
    }

    /**
     * Shows every "@alias" of the field in bold, dropping earlier mention styling.
     */
    public void refreshMentions(EditText editText) {
        Editable editable = editText.getText();
        for (StyleSpan span : editable.getSpans(0, editable.length(), StyleSpan.class)) {
            editable.removeSpan(span);
        }
        boldMentions(editable);
    }

    /**
     * Shows the view's text with its mentions in bold; when clickable the view also handles taps
     * on links in it.
     */
    public void attach(TextView textView, boolean clickable) {
        SpannableString text = new SpannableString(textView.getText());
        boldMentions(text);
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Marks a view showing the note as filled in (activated state) and shows its mentions in bold.
     */
    public void setActive(TextView textView, boolean active) {
        attach(textView, false);
        textView.setActivated(active);
    }

    public void setSelectable(TextView textView, boolean selectable) {
        textView.setTextIsSelectable(selectable);
    }

    /**
     * Focuses the view and opens the soft keyboard on it.
     */
    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static void boldMentions(Spannable text) {
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            text.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
