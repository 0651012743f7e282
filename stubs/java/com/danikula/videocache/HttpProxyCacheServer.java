package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's caching proxy (no registry serves it): it caches nothing, so
 * a video's proxy address is the video's own address.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address to play url from: url itself, as nothing is cached. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Stops the proxy; there is nothing to stop. */
    public void shutdown() {
    }
}
