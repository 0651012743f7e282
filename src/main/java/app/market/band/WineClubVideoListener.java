/*
 * Builds a MediaPlayer when the TextureView's surface appears and streams the clip through a local
 * caching proxy, so the player reads a local address while the proxy fetches and caches the file.
 * The player is stored on the band, so other code reaches it through band.mediaPlayer. The
 * listener itself owns the proxy and the Surface wrapper. When the surface is destroyed, it
 * releases the player, stops the proxy and releases the wrapper, and nulls each field so none is
 * released twice.
 */
package app.market.band;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.danikula.videocache.HttpProxyCacheServer;

import media.PreparedListener;

/**
 * Plays the wine club video, looping and muted, on the banner's texture once its surface is
 * there (the same clip the club's landing screen plays), and releases the band's player when the
 * surface goes.
 */
public final class WineClubVideoListener implements TextureView.SurfaceTextureListener {
    public final WineClubBand band;
    public final WineClubBand.WineClubViewHolder holder;
    private HttpProxyCacheServer proxyServer;
    private Surface videoSurface;

    public WineClubVideoListener(WineClubBand band, WineClubBand.WineClubViewHolder holder) {
        this.band = band;
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // A new proxy is made each time a surface becomes available; onSurfaceTextureDestroyed
            // shuts it down.
            proxyServer = new HttpProxyCacheServer(band.activity.getBaseContext());
            String proxyUrl = proxyServer
                    .getProxyUrl("https://images.soltator.com/misc/club/signup/vwc_edit4.mp4");
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(band.activity.getBaseContext(), Uri.parse(proxyUrl));
            // The Surface wraps the SurfaceTexture for the player and is kept in a field so it can
            // be released with the texture.
            videoSurface = new Surface(surface);
            player.setSurface(videoSurface);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(new PreparedListener(this, 1));
            // prepareAsync returns at once; the listener set above is called when the player is
            // ready.
            player.prepareAsync();
            // Stored only after every setup step succeeded, so a failure part way leaves
            // band.mediaPlayer unchanged.
            band.mediaPlayer = player;
        } catch (Exception e) {
            Log.e("WineClubBand", "Exception", e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The null checks let teardown run even when setup failed or the surface was already torn
        // down.
        if (band.mediaPlayer != null) {
            band.mediaPlayer.release();
            band.mediaPlayer = null;
        }
        if (proxyServer != null) {
            proxyServer.shutdown();
            proxyServer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true tells the TextureView that nothing renders into the texture any more, so
        // it releases the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
