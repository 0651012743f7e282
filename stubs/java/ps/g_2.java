package ps;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Stand-in for the markdown library's plugin type (the library's internals under the names the app
 * uses; not the library). Each hook leaves its input as it is unless a plugin overrides it; the
 * renderer calls them in the order the app's MarkdownRenderer gives.
 */
public abstract class g_2 {
    /** Called once when the plugin is registered. */
    public void c() {
    }

    public void d(qs.r_2.a_2 theme) {
    }

    public void b(e_2.a_2 configuration) {
    }

    public void a(m_2.a_2 visitors) {
    }

    public void f(i_2.a_2 spans) {
    }

    /** The markdown before it is parsed. */
    public String g(String markdown) {
        return markdown;
    }

    public void h(a20.r_2 document) {
    }

    public void k(m_2 visitor) {
    }

    public void j(TextView view, Spanned text) {
    }

    public void e(TextView view) {
    }
}
