/*
 * Static helpers for markdown content shown in views. setMarkdownText builds one shared renderer
 * on its first call with non-null text and reuses it afterwards. Each call runs the text through
 * every plugin, feeds the result to a document parser line by line, runs inline parsing, walks the
 * document into spans and sets them on the TextView, with plugin hooks before and after each
 * stage. parseCustomViews splits markdown into plain Default chunks and typed content items
 * decoded from "[CUSTOMVIEW]({json})" tokens. parseDimensions reads a width and height prefix, and
 * getAvailableWidth gives a content width in pixels.
 */
package app.support;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.models.BannerGrid;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Default;
import com.soltator.models.Explore;
import com.soltator.models.ExploreBand;
import com.soltator.models.OneVintage;
import com.soltator.models.Slideshow;
import com.soltator.models.TopListBand;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import converters.GsonProvider;

public final class MarkdownRenderer {

    public static final HashMap cache = new HashMap<>();
    /**
     * Null until the first setMarkdownText call with non-null text; after that every call uses
     * this same instance.
     */
    public static ps.f_2 renderer;
    /**
     * Digits, 'x', digits, then any one character and the rest of the line:
     * "100x200follow_arrow.png" gives groups "100", "200" and "ollow_arrow.png", because the dot
     * matches the 'f'.
     */
    public static final Pattern dimensionsPattern = Pattern.compile("(\\d+)x(\\d+).(.*)");

    /**
     * Does nothing for null text; an empty string still goes through the whole pipeline and ends
     * in setText.
     */
    public static void setMarkdownText (TextView textView, String text) {
        if (text != null) {

            // Plugin, theme and style setup happen only here, on the first call, so configuration
            // changes take effect for the shared renderer only when it is first built.
            if (renderer == null){
                Context context = CoreApplication.instance;
                ArrayList<ps.g_2> plugins = new ArrayList<>(3);
                TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                boolean useFallbackText = true;
                plugins.add(new qs.p_2());
                plugins.add(new qs.p_2());
                plugins.add(new ts.e_2());
                EmptyMarkdownPlugin emptyPlugin = new EmptyMarkdownPlugin();
                plugins.add(new at.a_2(emptyPlugin));
                // Custom markdown plugin
                plugins.add(new AppMarkdownPlugin());
                if (plugins.isEmpty()) {
                    throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
                }
                // From here on, the list used is the registry's b, not the plugins list passed in.
                ps.o_2 registry = new ps.o_2(plugins);
                for (ps.g_2 plugin : plugins) {
                    registry.a(plugin);
                }
                ArrayList registeredPlugins = registry.b;

                b20.c_2.a_2 parserBuilder = new b20.c_2.a_2();
                float density = context.getResources().getDisplayMetrics().density;
                qs.r_2.a_2 themeBuilder = new qs.r_2.a_2();
                // Dp values become pixels by multiplying by density and adding 0.5 before the int
                // cast truncates, which rounds to nearest: at density 1.5, 8 gives 12, 24 gives
                // 36, 4 gives 6 and 1 gives 2.
                themeBuilder.e = (int) (8 * density + 0.5F);
                themeBuilder.b = (int) (24 * density + 0.5F);
                int spacing = themeBuilder.c = (int) (4 * density + 0.5F);
                themeBuilder.f = themeBuilder.d = (int) (1 * density + 0.5F);
                themeBuilder.i = spacing;

                ps.e_2.a_2 bufferedRendererBuilder = new ps.e_2.a_2();
                ps.m_2.a_2 visitorFactoryBuilder = new ps.m_2.a_2();
                ps.i_2.a_2 stylesBuilder = new ps.i_2.a_2();


                // Every plugin configures all five builders, in the order c, d, b, a, f, before
                // any builder becomes an object, so a later plugin sees and can override what an
                // earlier one set.
                for (ps.g_2 plugin : (ArrayList<ps.g_2>) registeredPlugins) {
                    plugin.c();
                    plugin.d(themeBuilder);
                    plugin.b(bufferedRendererBuilder);
                    plugin.a(visitorFactoryBuilder);
                    plugin.f(stylesBuilder);
                }

                // Built only after the loop, so every plugin's changes are included; the styles
                // map is wrapped unmodifiable, so it can't be changed later through the styles
                // object.
                qs.r_2 theme = new qs.r_2(themeBuilder);
                ps.i_2 styles = new ps.i_2(Collections.unmodifiableMap(stylesBuilder.a));
                bufferedRendererBuilder.a = theme;
                bufferedRendererBuilder.g = styles;
                // A plugin may have set any of b to f; the defaults below fill only those still
                // null.
                if (bufferedRendererBuilder.b == null) {
                    bufferedRendererBuilder.b = new ys.b_2();
                }
                if (bufferedRendererBuilder.c == null) {
                    bufferedRendererBuilder.c = new g1.c_2();
                }
                if (bufferedRendererBuilder.d == null) {
                    bufferedRendererBuilder.d = new ps.d_2();
                }
                if (bufferedRendererBuilder.e == null) {
                    bufferedRendererBuilder.e = new zs.a_2.a_3();
                }
                if (bufferedRendererBuilder.f == null) {
                    bufferedRendererBuilder.f = new ys.g_2();
                }

                ps.e_2 bufferRenderer = new ps.e_2(bufferedRendererBuilder);
                ps.k_2 visitorFactory = new ps.k_2(visitorFactoryBuilder, bufferRenderer);

                // The plugin list is wrapped unmodifiable, so it stays fixed for every later call.
                renderer = new ps.f_2(bufferType, new b20.c_2(parserBuilder), visitorFactory, Collections.unmodifiableList(registeredPlugins), useFallbackText);

            }

            ps.f_2 markdownRenderer = renderer;
            // Each plugin's g gets the previous plugin's output, in list order; the final string,
            // not text, is what gets parsed.
            Iterator<ps.g_2> pluginIterator = markdownRenderer.j.iterator();
            String processed = text;
            while (pluginIterator.hasNext()) {
                processed = pluginIterator.next().g(processed);
            }
            b20.c_2 parser = markdownRenderer.h;
            // Reached when a plugin's g returned null.
            if (processed == null) {
                throw new NullPointerException("input must not be null");
            }
            x10.g_2 documentParser = new x10.g_2(parser.a, parser.c, parser.b);
            // feed the input to the document parser line by line
            int lineStart = 0;
            while (true) {
                int length = processed.length();
                int lineEnd = lineStart;
                while (true) {
                    if (lineEnd >= length) {
                        // -1 means no terminator remains, so the rest of the string is the last
                        // line.
                        lineEnd = -1;
                        break;
                    }
                    char ch = processed.charAt(lineEnd);
                    if (ch == '\n' || ch == '\r') {
                        break;
                    }
                    lineEnd++;
                }
                if (lineEnd == -1) {
                    // The tail is fed only when it is not empty: empty input feeds nothing, and
                    // "a\n" feeds just "a", adding no empty last line.
                    if (processed.length() > 0 && (lineStart == 0 || lineStart < processed.length())) {
                        documentParser.i(processed.substring(lineStart));
                    }
                    // Runs only after every line is in; each block parser in o then gets the same
                    // inline parser.
                    documentParser.f(documentParser.n);
                    androidx.compose.ui.platform.p2_2 inlineContext = new androidx.compose.ui.platform.p2_2(documentParser.k, documentParser.m);
                    x10.l_2 inlineParser = new x10.l_2(inlineContext);
                    Iterator blockParsers = documentParser.o.iterator();
                    while (blockParsers.hasNext()) {
                        ((c20.c_2) blockParsers.next()).f(inlineParser);
                    }
                    a20.r_2 document = documentParser.l.a;
                    for (b20.d_2 postProcessor : parser.d) {
                        document = postProcessor.a();
                    }
                    // Each plugin's h sees the finished document before it is rendered.
                    for (ps.g_2 plugin : markdownRenderer.j) {
                        plugin.h(document);
                    }
                    ps.k_2 visitorFactory = markdownRenderer.i;
                    ps.j_2.b_2 visitorBuilder = visitorFactory.a;
                    ps.e_2 configuration = visitorFactory.b;
                    androidx.lifecycle.m0_2 renderProps = new androidx.lifecycle.m0_2(1);
                    ps.m_2.a_2 visitorFactoryBuilder = (ps.m_2.a_2) visitorBuilder;
                    ps.b_2 blockHandler = new ps.b_2();
                    ps.m_2 visitor = new ps.m_2(configuration, renderProps, new ps.q_2(), Collections.unmodifiableMap(visitorFactoryBuilder.a), blockHandler);
                    // The walk must finish and every plugin's k must run before the spans are read
                    // from visitor.c.
                    document.a(visitor);
                    for (ps.g_2 plugin : markdownRenderer.j) {
                        plugin.k(visitor);
                    }
                    ps.q_2 spannableBuilder = visitor.c;
                    // Each recorded span's a, b, c and d are passed as setSpan's what, start, end
                    // and flags.
                    SpannableStringBuilder spanned = new ps.q_2.b_2(spannableBuilder.a);
                    for (ps.q_2.a_2 span : spannableBuilder.b) {
                        spanned.setSpan(span.a, span.b, span.c, span.d);
                    }
                    // Falls back to the raw text when rendering produced nothing, the renderer's k
                    // flag is set and the original text is not empty; the check uses text, not the
                    // plugin-processed string.
                    if (TextUtils.isEmpty(spanned) && markdownRenderer.k && !TextUtils.isEmpty(text)) {
                        spanned = new SpannableStringBuilder(text);
                    }
                    // Each plugin's j can change the spans before the view gets them, and its e
                    // runs only once the view holds the text.
                    for (ps.g_2 plugin : markdownRenderer.j) {
                        plugin.j(textView, spanned);
                    }
                    textView.setText(spanned, markdownRenderer.g);
                    for (ps.g_2 plugin : markdownRenderer.j) {
                        plugin.e(textView);
                    }
                    return;
                }
                documentParser.i(processed.substring(lineStart, lineEnd));
                lineStart = lineEnd + 1;
                if (lineStart < processed.length() && processed.charAt(lineEnd) == '\r' && processed.charAt(lineStart) == '\n') {
                    lineStart = lineEnd + 2;
                }
            }
        }
    }

    /**
     * Keeps document order: "a[CUSTOMVIEW]({json})b" splits into "a", the token and "b"; the text
     * pieces become Default items and the token becomes a typed item if its JSON decodes.
     */
    public static java.util.ArrayList parseCustomViews (String markdown, MerchandizingCampaign campaign) {
        java.util.ArrayList result = new java.util.ArrayList(10);

        // The lazy ".*?" stops at the first "})", and '.' does not match line breaks, so a token
        // whose JSON spans lines is not matched and stays in the plain text.
        Pattern customViewPattern = Pattern.compile("\\[" + "CUSTOMVIEW" + "]\\(\\{.*?\\}\\)");
        Matcher customViewMatcher = customViewPattern.matcher(markdown);

        java.util.ArrayList replacements = new java.util.ArrayList(10);
        int offset = 0;
        while (customViewMatcher.find()) {
            // An empty gap, before a leading token or between two adjacent tokens, adds no piece.
            if (customViewMatcher.start() > offset) {
                replacements.add(markdown.substring(offset, customViewMatcher.start()));
            }
            replacements.add(customViewMatcher.group());

            offset = customViewMatcher.end();
        }
        if (markdown.length() > offset) {
            replacements.add(markdown.substring(offset));
        }

        for (Object replacementObj : replacements) {
            String replacement = (String) replacementObj;
            if (replacement.startsWith("[CUSTOMVIEW]")) {
                // Takes everything after the first '(' up to the closing ')', so
                // "[CUSTOMVIEW]({"x":1})" gives "{"x":1}".
                String customViewJson = replacement.substring(replacement.indexOf("(") + 1, replacement
                        .length() - 1);
                ChapterContentItemBase item = null;
                try {
                    // Decoded once as the base class only to read type, then again as the matching
                    // concrete class; a null or unlisted type leaves item null.
                    ChapterContentItemBase tmp = GsonProvider.gson.fromJson(customViewJson, ChapterContentItemBase.class);

                    if (tmp.type != null) {
                        switch (tmp.type) {
                            case TOP_LIST_BAND:
                                item = GsonProvider.gson.fromJson(customViewJson, TopListBand.class);
                                break;
                            case EXPLORE:
                                item = GsonProvider.gson.fromJson(customViewJson, Explore.class);
                                break;
                            case ONE_VINTAGE:
                                item = GsonProvider.gson.fromJson(customViewJson, OneVintage.class);
                                break;
                            case BANNER_GRID:
                                item = GsonProvider.gson.fromJson(customViewJson, BannerGrid.class);
                                break;
                            case EXPLORE_BAND:
                                item = GsonProvider.gson.fromJson(customViewJson, ExploreBand.class);
                                break;
                            case SLIDESHOW:
                                item = GsonProvider.gson.fromJson(customViewJson, Slideshow.class);
                                break;
                            case VOUCHER_CODE:
                                item = GsonProvider.gson.fromJson(customViewJson, VoucherCode.class);
                                break;
                        }
                    }
                }
                catch (Exception e) {
                    // Any decode failure is only logged, and item stays null.
                    Log.e("v1", "Exception", e);
                }
                // A token with no item is left out of the result, so the list can hold fewer
                // entries than there were pieces.
                if (item != null) {
                    //Add campaign tracking to voucherCode
                    if (item instanceof VoucherCode && campaign != null) {
                        ((VoucherCode) item).setTrackingParams(campaign.cmsContentId, campaign.cmsSlug, campaign
                                .cmsCampaignName, campaign.cmsCampaignType);
                    }

                    result.add(item);
                } else {
                    Log.w("v1", "customViewJson: " + customViewJson);
                }
            } else {
                result.add(new Default(replacement));
            }
        }

        return result;
    }

    /**
     * Parses markdown of the form "100x200follow_arrow.png"
     * and returns a Pair<Width, Height>
     */
    public static androidx.core.util.Pair<Integer, Integer> parseDimensions (String markdown) {
        // Returns on the first match whose two numbers fit in an int; a number too large for int,
        // as in "99999999999x1.png", throws NumberFormatException, and since ".*" took the rest of
        // that line, the search goes on in later lines, or returns null.
        Matcher matcher = dimensionsPattern.matcher(markdown);
        while (matcher.find()) {
            try {
                int w = Integer.parseInt(matcher.group(1));
                int h = Integer.parseInt(matcher.group(2));
                androidx.core.util.Pair<Integer, Integer> result = new androidx.core.util.Pair<>(w, h);
                return result;
            } catch (NumberFormatException nfe) {
                continue;
            }
        }
        return null;
    }

    public static int getAvailableWidth () {
        // 30dp converted to pixels and rounded: at density 2 this is 60, so a 1080px width gives
        // 1020.
        int margins = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30/*dp*/, CoreApplication.instance.getResources().getDisplayMetrics()));
        int screenWidth;
        try {
            // getDimension returns pixels as a float, and the cast truncates it.
            screenWidth = (int) CoreApplication.instance.getResources().getDimension(R.dimen.scrollview_width);
        }
        catch (Exception ex) {
            // Used when the dimension lookup throws, for example when the resource is not found.
            screenWidth = CoreApplication.instance.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth - margins;
    }
}
