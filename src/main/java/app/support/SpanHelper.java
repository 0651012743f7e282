package app.support;

import android.content.Context;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.soltator.views.SpannableTextView;

/**
 * The highlights of a note being typed: an earlier pass's highlights are cleared before a new pass
 * sets its own, and the mentions are shown in bold over them afterwards.
 */
public final class SpanHelper {
    private static final SpanHelper instance = new SpanHelper();

    public static SpanHelper getInstance() {
        return instance;
    }

    /** Removes the highlights (typeface and colour spans) an earlier pass left in text. */
    public static void prepare(Editable text) {
        for (Object span : text.getSpans(0, text.length(), SpannableTextView.CustomTypefaceSpan.class)) {
            text.removeSpan(span);
        }
        for (Object span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
    }

    /** Shows the mentions in text in bold. */
    public void apply(Context context, Editable text) {
        KeyboardHelper.boldMentions(text);
    }
}
