/*
 * Wraps another span provider for links. It keeps the wrapped provider's spans and, when the link
 * destination has an entry in the renderer's shared cache, adds a URLSpan to a video page. That
 * page receives the cached URL, encoded as a query parameter.
 */
package app.support;

import android.text.style.URLSpan;
import android.util.Log;

import androidx.lifecycle.m0_2;

import app.markdown.MarkdownConfig;
import app.markdown.MarkdownEngine;
import app.markdown.SpanProvider;
import app.markdown.core.MarkdownProps;
import app.markdown.spans.BaseSpanProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class VideoLinkSpanProvider extends BaseSpanProvider {

    public final SpanProvider source;
    public VideoLinkSpanProvider(SpanProvider source) {
        super(2);
        this.source = source;
    }
    @Override
    public Object createSpans(MarkdownConfig config, m0_2 props) {

        URLSpan videoSpan = null;
        String destination = MarkdownProps.LINK_DESTINATION.get(props);
        HashMap cache = MarkdownRenderer.cache;
        String videoUrl = null;
        // A destination missing from the cache, or cached as null, produces no video span.
        if (cache.containsKey(destination)) {
            videoUrl = (String) cache.get(destination);
        }
        if (videoUrl != null) {
            try {
                // The cached URL is form-encoded as UTF-8, so it survives as one query value, with
                // a space becoming +.
                videoSpan = new URLSpan("https://wines.example/video?url=" + URLEncoder.encode(videoUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                MarkdownEngine renderer = MarkdownRenderer.renderer;
                Log.e("v1", "UnsupportedEncodingException", e);
            }
        }

        // Always returns three elements: the wrapped provider's result, the video span or null,
        // and a trailing null.
        return new Object[]{this.source.createSpans(config, props), videoSpan, null};
    }
    }
