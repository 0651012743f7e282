package app.binders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

/**
 * A section showing a text that can be expanded in place or sent to translation.
 */
public abstract class ExpandableTextOwner extends ItemBinder {
    public final Context context;
    public String text;

    protected ExpandableTextOwner(AdapterHost host, Context context, String text) {
        super(host);
        this.context = context;
        this.text = text;
    }

    /** A row holding the text. */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
