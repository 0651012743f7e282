package com.soltator.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Short fades that show, hide or change a view's content.
 */
public final class AnimationUtils {

    /** How long to wait before showing the keyboard, so a screen's enter animation can finish (ms). */
    public static final int KEYBOARD_SHOW_DELAY = 300;

    /** Length of one fade, in milliseconds. */
    public static final long FADE_DURATION = 200L;

    private AnimationUtils() {
    }

    /** Fades the view in and makes it visible. */
    public static void showView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    /** Fades the view out and then makes it GONE. */
    public static void hideView(View view) {
        hideView(view, View.GONE);
    }

    /** Fades the view out and then gives it the visibility (GONE or INVISIBLE). */
    public static void hideView(final View view, final int visibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(visibility);
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            view.setVisibility(visibility);
            view.setAlpha(1f);
        }).start();
    }

    /** Fades the image out, puts the new image in and fades it back in. */
    public static void changeImage(final ImageView imageView, final int imageRes) {
        imageView.animate().cancel();
        imageView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            imageView.setImageResource(imageRes);
            imageView.animate().alpha(1f).setDuration(FADE_DURATION).start();
        }).start();
    }

    /** Fades the text out, puts the new text in and fades it back in. */
    public static void changeText(final TextView textView, final CharSequence text) {
        textView.animate().cancel();
        textView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            textView.setText(text);
            textView.animate().alpha(1f).setDuration(FADE_DURATION).start();
        }).start();
    }
}
