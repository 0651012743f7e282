package app.support;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.TextureView;

/**
 * A video played on a texture view: the view it shows on and its player.
 */
public class VideoSurface {
    public TextureView textureView;
    public MediaPlayer mediaPlayer;

    /** Sizes a texture view's picture to the video's shape. */
    public static final class Scaler {
        private Scaler() {
        }

        /**
         * Keeps the video's aspect on the view, centred: fills the view and crops the rest with
         * crop, else fits the whole video inside it. Nothing changes while a size is still 0.
         */
        public static void fit(TextureView view, int videoWidth, int videoHeight, boolean crop) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
                return;
            }
            float widthRatio = (float) viewWidth / videoWidth;
            float heightRatio = (float) viewHeight / videoHeight;
            float scale = crop ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
            Matrix matrix = new Matrix();
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
            view.setTransform(matrix);
        }
    }
}
