package app.dalrorel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the review screen's sharing section.
 */
public class PriceHeaderAdapter {
    /** Told which option of a row's dialog the user picked. */
    public OptionListener dialogListener;

    /** The two options a row's dialog offers. */
    public interface OptionListener {
        void onFirstOption();

        void onSecondOption();
    }

    /** A row with a sharing switch; its position picks the dialog option. */
    public static class SocialSwitchHolder extends RecyclerView.ViewHolder {
        public SocialSwitchHolder(View itemView) {
            super(itemView);
        }
    }

    /** A place a rating can be shared to; label is the name analytics records. */
    public enum ShareTarget {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram");

        public final String label;

        ShareTarget(String label) {
            this.label = label;
        }
    }
}
