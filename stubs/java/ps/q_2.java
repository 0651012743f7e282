package ps;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;

/**
 * Stand-in for the markdown library's text builder: the rendered text and the spans over it.
 */
public class q_2 {
    public final StringBuilder a = new StringBuilder();
    public final ArrayDeque<a_2> b = new ArrayDeque<>();

    public int length() {
        return a.length();
    }

    public void append(CharSequence text) {
        a.append(text);
    }

    /** Adds the span (or each non-null span of an array of them) over start..end. */
    public void a(Object spans, int start, int end) {
        if (spans instanceof Object[]) {
            for (Object span : (Object[]) spans) {
                a(span, start, end);
            }
        } else if (spans != null && end > start) {
            b.add(new a_2(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }

    public static class a_2 {
        public final Object a;
        public final int b;
        public final int c;
        public final int d;

        public a_2(Object span, int start, int end, int flags) {
            a = span;
            b = start;
            c = end;
            d = flags;
        }
    }

    public static class b_2 extends SpannableStringBuilder {
        public b_2(CharSequence text) {
            super(text);
        }
    }
}
