/*
 * Backs a RecyclerView list of log entries: entries is the backing list, getItemCount and
 * onBindViewHolder read from it, and onCreateViewHolder inflates the same row layout for every
 * position. Each entry's type picks a single-line message, multiline text or multiline HTML, and
 * an action button appears only when both its text and icon are set. Callers change entries
 * directly, through setInfoType, which removes without notifying the host, or through
 * removeByType, which notifies it.
 */
package app.binders;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import soltator.web.app.R;

import app.dalrorel.AdapterHost;
import types.RegionRowType;

public final class LogAdapter extends ItemBinder {
    public static final int DEFAULT_TYPE;

    public final AppCompatActivity activity;
    /**
     * Holds LogEntry objects in a raw list, so each read casts.
     */
    public final ArrayList entries = new ArrayList();

    static {
        DEFAULT_TYPE = 0;
    }

    public LogAdapter(AdapterHost host, AppCompatActivity activity) {
        super(host);
        // Stable ids are turned off, so the host matches rows by position rather than by id.
        host.setHasStableIds(false);
        this.activity = activity;
    }

    /**
     * Makes way for a fresh entry of the given type: the entries of that type are dropped.
     */
    public final void setInfoType(int type) {
        // Walks backwards so that removing an index does not shift entries still to be checked. No
        // change is notified, so the list view is refreshed only when the caller does so.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (((LogEntry) entries.get(i)).type == type) {
                entries.remove(i);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntryViewHolder entryHolder = (EntryViewHolder) holder;
        LogEntry entry = (LogEntry)this.entries.get(position);
        // Types 4 and 6 use the multiline view, and 6 also renders its text as HTML. In these
        // branches the message view is INVISIBLE and keeps its space, while other types hide
        // the multiline view with GONE.
        if (RegionRowType.matches(4, entry.type)) {
            entryHolder.messageView.setVisibility(View.INVISIBLE);
            entryHolder.multilineView.setVisibility(View.VISIBLE);
            entryHolder.multilineView.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
            entryHolder.multilineView.setText(entry.text);
        } else if (RegionRowType.matches(6, entry.type)) {
            entryHolder.messageView.setVisibility(View.INVISIBLE);
            entryHolder.multilineView.setVisibility(View.VISIBLE);
            entryHolder.multilineView.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
            entryHolder.multilineView.setText(Html.fromHtml(entry.text, 0));
        } else {
            entryHolder.messageView.setText(entry.text);
            entryHolder.messageView.setVisibility(View.VISIBLE);
            entryHolder.messageView.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
            entryHolder.multilineView.setVisibility(View.GONE);
        }

        // The action button shows only when both actionText and actionIcon are non-null. Both are
        // resource ids, unboxed with intValue().
        if (entry.actionText != null && entry.actionIcon != null) {
            entryHolder.actionView.setVisibility(View.VISIBLE);
            entryHolder.actionView.setText(entry.actionText.intValue());
            entryHolder.actionView.setCompoundDrawablesWithIntrinsicBounds(entry.actionIcon.intValue(), 0, 0, 0);
            entryHolder.actionView.setOnClickListener(entry.actionClick);
        } else {
            entryHolder.actionView.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row never keeps the previous entry's listener. A null
        // onClick removes the listener.
        entryHolder.itemView.setOnClickListener(entry.onClick);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.log_entry, parent, false));
    }

    /**
     * Removes only the first entry of the given type, scanning from the front, and notifies the
     * host of that position. synchronized locks the adapter only against other synchronized calls.
     */
    public final synchronized void removeByType(int type) {
        for (int i = 0; i < this.entries.size(); i++) {
            int nextType = ((LogEntry)this.entries.get(i)).type;
            if (type == 0) throw null;
            if ((type == nextType)) {
                this.entries.remove(i);
                this.notifyRemoved(i);
                return;
            }
        }
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionView;
        public final TextView messageView;
        public final TextView multilineView;

        public EntryViewHolder(View view) {
            super(view);
            this.messageView = view.findViewById(com.facebook.R.id.message);
            this.actionView = view.findViewById(R.id.action);
            this.multilineView = view.findViewById(R.id.multiline);
        }
    }
}
