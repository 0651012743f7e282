/*
 * Renders a list of BinderElement rows, each a checkable text with an optional count suffix, an
 * optional icon and a divider above every row but the first. It holds two candidate lists, primary
 * and alternate. displayItems points at one of them, and switchItems swaps that pointer, copies
 * selection flags across by key and then calls refresh. onBindViewHolder reads displayItems by
 * position, and getItemCount caps the rows at three until expanded is set, so both follow
 * whichever list is current.
 */
package app.binder;

import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.g_2;

import java.util.ArrayList;
import java.util.List;

import viewbinding.LayoutCtaBinding;

import support.ColorHelper;

import soltator.web.app.R;

import dalrorel.BinderElement;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

public final class BinderElementAdapter extends ItemBinder {
    public final AdapterHost host;
    public final List<BinderElement> primaryItems;
    public final List<BinderElement> alternateItems;
    /**
     * Refers to primaryItems or alternateItems itself, not a copy, so changes to the displayed
     * items also change that source list.
     */
    public List<BinderElement> displayItems;
    /**
     * Records which list displayItems holds. It starts false, so the constructor's switchItems
     * call only acts when the alternate list is requested.
     */
    public boolean showingAlternate;
    public boolean enabled;
    /**
     * While false, getItemCount limits the rows to three.
     */
    public boolean expanded;
    public LayoutCtaBinding callback;
    /**
     * Icon height in dp. When null, the height is WRAP_CONTENT.
     */
    public Integer iconSize;

    public BinderElementAdapter(AdapterHost host, ArrayList<BinderElement> primaryItems, ArrayList<BinderElement> alternateItems, boolean enabled, LayoutCtaBinding callback, boolean showingAlternate) {
        super(host);
        this.host = host;
        this.primaryItems = primaryItems;
        // displayItems must be set before switchItems runs, because that call returns early when
        // showingAlternate is false and leaves it unchanged.
        this.displayItems = primaryItems;
        this.alternateItems = alternateItems;
        this.enabled = enabled;
        this.callback = callback;
        switchItems(showingAlternate);
    }

    // Carries each item's selected state over to the item with the same key in the target list.
    public static void copySelection(List<BinderElement> source, List<BinderElement> target) {
        // Nested scan: for each source item, the first target with an equal key takes its flag and
        // the search stops, so later targets sharing that key keep their own flag. Source items
        // with no match change nothing. The comparison calls equals on the source key, so that key
        // must be non-null.
        for (BinderElement sourceItem : source) {
            for (BinderElement targetItem : target) {
                if (sourceItem.key.equals(targetItem.key)) {
                    targetItem.selected = sourceItem.selected;
                    break;
                }
            }
        }
    }

    public final void switchItems(boolean outputAlternate) {
        // Asking for the list already shown does nothing, and refresh is not called.
        if (this.showingAlternate == outputAlternate) {
            return;
        }
        this.showingAlternate = outputAlternate;
        if (outputAlternate) {
            displayItems = alternateItems;
            // Selection moves from the list being left to the one being shown, so a key checked in
            // primary stays checked in alternate.
            copySelection(primaryItems, alternateItems);
        } else {
            displayItems = primaryItems;
            copySelection(alternateItems, primaryItems);
        }
        refresh();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder input, int position) {
        ElementViewHolder holder0 = (ElementViewHolder) input;
        BinderElement item = displayItems.get(position);
        // The first row has no divider above it.
        holder0.divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        if (item.count > 0) {
            // With text "Saved" and count 4, this builds "Saved <font color=…>(4)</font>", which
            // shows the count in the smoke_backdrop color. Here the item text goes through
            // Html.fromHtml, so any markup in it is rendered, while the else branch shows the text
            // literally.
            String html = item.text + " <font color=" + ColorHelper.getHexString(holder0.itemView.getContext(), R.color.smoke_backdrop) + ">" + "(" + item.count + ")" + "</font>";
            holder0.text.setText(Html.fromHtml(html));
        } else {
            holder0.text.setText(item.text);
        }
        // A drawable takes precedence over a resource id. With neither set, the icon is cleared.
        if (item.iconDrawable != null) {
            holder0.icon.setImageDrawable(item.iconDrawable);
        } else if (item.iconRes != null) {
            holder0.icon.setImageResource(item.iconRes);
        } else {
            holder0.icon.setImageDrawable(null);
        }
        // Converts dp to pixels using the screen density, so iconSize 24 at density 2.0 gives 48
        // px. Only the height is set, and the width keeps its layout value.
        holder0.icon.getLayoutParams().height = iconSize != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, holder0.itemView.getContext().getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder0.text.setChecked(item.selected);
    }

    @Override
    public final int getItemCount() {
        // For example, five items give 5 rows when expanded and 3 when collapsed, while two items
        // give 2 either way.
        if (expanded) {
            return displayItems.size();
        }
        // Collapsed lists show at most three items.
        return Math.min(displayItems.size(), 3);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        RecyclerView.ViewHolder holder = new ElementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.binder_element, parent, false));
        // The listener is built once per holder and receives both the adapter and the holder.
        holder.itemView.setOnClickListener(new g_2(8, this, holder));
        return holder;
    }

    public static final class ElementViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;
        public final ImageView icon;
        public final View divider;

        public ElementViewHolder(View itemView) {
            // Views are looked up once here and reused on every bind.
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
            icon = itemView.findViewById(com.facebook.R.id.icon);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
