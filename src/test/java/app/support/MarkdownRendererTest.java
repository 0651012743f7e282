/*
 * Checks two entry points of MarkdownRenderer under Robolectric: rendering Markdown into a
 * TextView with styled spans and links, and splitting text at embedded custom-view blocks into
 * typed items. The first test seeds the renderer's static cache before rendering, so its result
 * depends on that shared state.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.soltator.models.Default;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.SpannableTextView;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkdownRendererTest {

    @Test
    public void markdownIsShownWithTheAppFontsAndVideoLinks() {
        // Seeding the cache maps the linked page to a media file. The renderer then adds a second
        // link to the video route, with the media URL percent-encoded as its url parameter.
        MarkdownRenderer.cache.put("https://wines.example/clip", "https://cdn.example/clip.mp4?a=1&b=2");
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        MarkdownRenderer.setMarkdownText(view, "# Douro\n\nA **bold** red, [watch](https://wines.example/clip).");

        Spanned text = (Spanned) view.getText();
        // Markup is stripped: the heading marker, the bold asterisks and the link brackets leave
        // only their text.
        assertEquals("Douro\n\nA bold red, watch.", text.toString());
        // Offsets 0–5 cover "Douro" and 9–13 cover "bold", so each styled run carries one typeface
        // span.
        assertEquals(1, text.getSpans(0, 5, SpannableTextView.CustomTypefaceSpan.class).length);
        assertEquals(1, text.getSpans(9, 13, SpannableTextView.CustomTypefaceSpan.class).length);
        // "watch" spans 19–24 and carries two URL spans, the original link and the video one; a
        // Set compares them without relying on span order.
        URLSpan[] links = text.getSpans(19, 24, URLSpan.class);
        assertEquals(Set.of("https://wines.example/clip", "https://wines.example/video?url=https%3A%2F%2Fcdn.example%2Fclip.mp4%3Fa%3D1%26b%3D2"),
                Set.of(links[0].getURL(), links[1].getURL()));
    }

    @Test
    public void customViewsSplitTheTextAndBadJsonIsDropped() {
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        campaign.cmsSlug = "spring";

        // The second block's JSON is malformed, so it yields no item while the text around it
        // still splits into its own items.
        List<?> items = MarkdownRenderer.parseCustomViews("intro[CUSTOMVIEW]({\"type\":\"VOUCHER_CODE\",\"voucherCode\":\"A1\"})mid"
                + "[CUSTOMVIEW]({\"type\":})outro", campaign);

        assertEquals(4, items.size());
        assertEquals("intro", ((Default) items.get(0)).markdown);
        // The voucher item takes its slug from the campaign passed in, not from the block's JSON.
        assertEquals("spring", ((VoucherCode) items.get(1)).cmsSlug);
        assertEquals("mid", ((Default) items.get(2)).markdown);
        assertEquals("outro", ((Default) items.get(3)).markdown);
    }
}
