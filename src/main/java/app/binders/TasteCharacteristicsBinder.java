/*
 * Builds a taste card from a shared TasteState: structure bars (intensity, tannin and so on) and a
 * list of flavor groups with their mention counts. The state comes from the host activity, so
 * structure values and the set of animated rows outlive any one holder. onCreateViewHolder sets up
 * the flavor list and sums flavor mention counts into reviewCount. onBindViewHolder picks the
 * structure source, either user input or backend taste data, and shows the "based on" line, which
 * uses that count. StructureAdapter animates each bar once, from a start value to its target.
 * FlavorAdapter lists up to three flavor groups until the card is expanded.
 */
package app.binders;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.callbacks4.ClickHandler;
import app.callbacks4.MultiClickListener;
import dalrorel.ActionClickListener;
import app.dalrorel.AdapterHost;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import soltator.web.app.R;

/**
 * Binder for the taste characteristics summary card.
 */
public final class TasteCharacteristicsBinder extends ItemBinder {

    /**
     * Used for strings, colors and inflating the nested lists.
     */
    public final Context context;
    public TasteState tasteState;
    /**
     * Read by FlavorAdapter.getItemCount. While false, at most three flavor rows are shown.
     */
    public boolean expanded;
    /**
     * Total of the flavor mention counts, filled in onCreateViewHolder and read by later binds.
     */
    public int reviewCount = 0;
    public Callback host;

    /**
     * Has no methods. The constructor casts the callback to BaseVintageActivity, so any other
     * implementation throws ClassCastException.
     */
    public interface Callback {
    }

    public TasteCharacteristicsBinder(AdapterHost adapterHost, Context context2, Callback callback) {
        super(adapterHost);
        this.context = context2;
        this.host = callback;
        // Shares the activity's state object, so a recreated binder continues where the last one
        // left off.
        this.tasteState = ((BaseVintageActivity) callback).tasteHost.state;
    }

    /**
     * Wraps the text in bold HTML tags, colored with the given color resource.
     *
     * @param context  Context for accessing resources
     * @param colorRes Color resource id for coloring the text
     * @param text     Text to bold and color
     * @return Formatted HTML text
     */
    public static String formatBoldColored(TasteCharacteristicsBinder tasteCharacteristicsBinder, Context context, int colorRes, String text) {
        // Masking with 0xFFFFFF drops the alpha byte, so an opaque color such as 0xFF8B0000
        // becomes "#8b0000" in the font tag.
        return "<b><font color=\"" + "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(context, colorRes) & 0xFFFFFF) + "\">" + text + "</font></b>";
    }

    /**
     * Collects the structure dimensions present in the structure returned from the backend; missing values are
     * skipped.
     *
     * @param structure the structure, may be null
     * @return list of dimension and value pairs
     */
    public static ArrayList structureDimensions(TasteCharacteristics.Structure structure) {
        // Pairs are added in a fixed order: intensity, tannin, sweetness, acidity, fizziness. Null
        // dimensions are skipped, and a null structure gives an empty list.
        ArrayList<Pair<StructureDimension, Float>> arrayList = new ArrayList<>();
        if (structure != null) {
            if (structure.intensity != null) {
                arrayList.add(new Pair(StructureDimension.INTENSITY, structure.intensity));
            }
            if (structure.tannin != null) {
                arrayList.add(new Pair(StructureDimension.TANNIN, structure.tannin));
            }
            if (structure.sweetness != null) {
                arrayList.add(new Pair(StructureDimension.SWEETNESS, structure.sweetness));
            }
            if (structure.acidity != null) {
                arrayList.add(new Pair(StructureDimension.ACIDITY, structure.acidity));
            }
            if (structure.fizziness != null) {
                arrayList.add(new Pair(StructureDimension.FIZZINESS, structure.fizziness));
            }
        }
        return arrayList;
    }

    /**
     * Can only make an item visible, never hide it. A null menu or an id that is not in the menu
     * is ignored.
     */
    public final void showMenuItem(int itemId, android.view.Menu menu) {
        MenuItem findItem;
        if (menu != null && (findItem = menu.findItem(itemId)) != null) {
            findItem.setVisible(true);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean animate = false;
        TasteSummaryHolder tasteSummaryHolder = (TasteSummaryHolder) viewHolder;
        // A user structure shows the action button, and backend-only structure shows the edit
        // button. With neither, both keep the GONE set by the holder.
        if (this.tasteState.structure != null) {
            tasteSummaryHolder.editButton.setVisibility(View.GONE);
            tasteSummaryHolder.actionButton.setVisibility(View.VISIBLE);
        } else if (this.tasteState.taste.structure != null) {
            tasteSummaryHolder.editButton.setVisibility(View.VISIBLE);
            tasteSummaryHolder.actionButton.setVisibility(View.GONE);
        }
        ArrayList arrayList = null;
        // User input wins when present, and only that source animates.
        if (this.tasteState.userInput && this.tasteState.structure != null) {
            arrayList = structureDimensions(this.tasteState.structure);
            tasteSummaryHolder.basedOnReviews.setVisibility(View.VISIBLE);
            tasteSummaryHolder.basedOnReviews.setText(this.context.getString(R.string.based_on_your_input));
            animate = true;
        } else if (this.tasteState.taste.structure != null) {
            arrayList = structureDimensions(this.tasteState.taste.structure);
            // The line appears only when the backend count is positive. It shows the larger of
            // that count and the flavor mention total. For example, 12 and 30 gives "30".
            if (this.tasteState.taste.structure.calculated_structure_count != null && this.tasteState.taste.structure.calculated_structure_count.intValue() > 0) {
                tasteSummaryHolder.basedOnReviews.setVisibility(View.VISIBLE);
                tasteSummaryHolder.basedOnReviews.setText(this.context.getString(R.string.based_on_x_user_reviews, new Object[]{Integer.valueOf(Math.max(this.tasteState.taste.structure.calculated_structure_count.intValue(), this.reviewCount))}));
            }
        } else if (this.reviewCount > 0) {
            tasteSummaryHolder.basedOnReviews.setVisibility(View.VISIBLE);
            tasteSummaryHolder.basedOnReviews.setText(this.context.getString(R.string.based_on_x_user_reviews, new Object[]{Integer.valueOf(this.reviewCount)}));
        }
        // A null or empty list leaves the structure list at its initial GONE.
        if (arrayList != null && !arrayList.isEmpty()) {
            tasteSummaryHolder.structureList.setVisibility(View.VISIBLE);
            StructureAdapter structureAdapter = new StructureAdapter(this.context, arrayList);
            // The source choice made above is copied onto the adapter.
            structureAdapter.animate = animate;
            tasteSummaryHolder.structureList.setAdapter(structureAdapter);
        }
        // Stored even when null, so the state always reflects the list from the latest bind.
        this.tasteState.structureItems = arrayList;
        tasteSummaryHolder.editButton.setOnClickListener(new com.google.android.material.textfield.c_2(this, 25));
        // The action listener gets this binder and the same list, which can be null.
        tasteSummaryHolder.actionButton.setOnClickListener(new ActionClickListener(8, this, arrayList));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        TasteSummaryHolder tasteSummaryHolder = new TasteSummaryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.taste_characteristics_summary, viewGroup, false));
        // Flavor views stay GONE unless the backend taste has at least one flavor.
        if (this.tasteState.taste.flavor != null && !this.tasteState.taste.flavor.isEmpty()) {
            tasteSummaryHolder.flavorList.setVisibility(View.VISIBLE);
            tasteSummaryHolder.talkAboutView.setVisibility(View.VISIBLE);
            List<Flavor> list = this.tasteState.taste.flavor;
            FlavorAdapter flavorAdapter = new FlavorAdapter(this.context, list);
            tasteSummaryHolder.flavorList.setAdapter(flavorAdapter);
            // Four or more flavors collapse the list to three and show the button. Its listener
            // gets the holder and the adapter, so it can redraw the list.
            if (list.size() > 3) {
                tasteSummaryHolder.showMoreButton.setVisibility(View.VISIBLE);
                this.expanded = false;
                tasteSummaryHolder.showMoreButton.setOnClickListener(new MultiClickListener(3, this, tasteSummaryHolder, flavorAdapter));
            }
            // Reset before summing, so creating a second holder does not add to the first total.
            // For example, counts of 5, null and 7 give 12.
            this.reviewCount = 0;
            for (Flavor flavor : this.tasteState.taste.flavor) {
                if (!(flavor.stats == null || flavor.stats.getCount() == null)) {
                    int current = this.reviewCount;
                    this.reviewCount = flavor.stats.getCount().intValue() + current;
                }
            }
        }
        // Tracked each time a holder is created, with the wine id taken from the host activity.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.TASTE_SUMMARY_CARD_SHOW, "wine_id", ((BaseVintageActivity) this.host).getWineId());
        return tasteSummaryHolder;
    }

    public static final class TasteSummaryHolder extends RecyclerView.ViewHolder {
        /**
         * This initializer runs after super(view), so itemView is already set when it executes.
         */
        public final TextView basedOnReviews = ((TextView) this.itemView.findViewById(R.id.based_on_user_reviews));

        public final RecyclerView flavorList;

        public final RecyclerView structureList;

        public View actionButton;
        public View editButton;
        public View showMoreButton;
        public View talkAboutView;


        public TasteSummaryHolder(View view) {
            super(view);

            // INVISIBLE keeps the line's space reserved. Binding makes it visible only when
            // there is text to show.
            this.basedOnReviews.setVisibility(View.INVISIBLE);

            // Both nested lists start hidden, with nested scrolling off, so they scroll with the
            // outer list. Binding reveals them when they have data.
            this.structureList = (RecyclerView) this.itemView.findViewById(R.id.recycler_view_structure);
            this.structureList.setVisibility(View.GONE);
            this.structureList.setNestedScrollingEnabled(false);
            // The edit and action buttons start GONE. onBindViewHolder shows at most one of them.
            this.editButton = this.itemView.findViewById(R.id.edit);
            this.editButton.setVisibility(View.GONE);
            this.actionButton = this.itemView.findViewById(R.id.action);
            this.actionButton.setVisibility(View.GONE);

            this.flavorList = (RecyclerView) this.itemView.findViewById(R.id.recycler_view_flavor);
            this.flavorList.setVisibility(View.GONE);
            this.flavorList.setNestedScrollingEnabled(false);

            // The heading and the show-more button start GONE, and onCreateViewHolder shows them
            // only when there are flavors.
            this.talkAboutView = this.itemView.findViewById(R.id.what_people_talk_about);
            this.talkAboutView.setVisibility(View.GONE);
            this.showMoreButton = this.itemView.findViewById(R.id.show_more);
            this.showMoreButton.setVisibility(View.GONE);
        }
    }

    public final class StructureAdapter extends RecyclerView.Adapter {
        public Context context;
        public boolean animate;
        /**
         * One pair per row. Its Float value is turned into a bar progress in onBindViewHolder.
         */
        public List<Pair<StructureDimension, Float>> structureValues;

        public final class StructureHolder extends RecyclerView.ViewHolder {
            public static final int INITIAL_PROGRESS = 0;
            public final SeekBar seekBar;
            public final TextView subtitle;
            public final TextView title;

            public StructureHolder(View view) {
                super(view);

                this.title = (TextView) view.findViewById(R.id.text1);
                this.subtitle = (TextView) view.findViewById(com.facebook.R.id.text2);
                this.seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
                this.seekBar.setOnTouchListener(new com.facebook.internal.k_2(1));
                this.seekBar.post(new androidx.appcompat.widget.a1_2(this, 27));
            }
        }

        public StructureAdapter(Context context2, ArrayList arrayList) {
            this.context = context2;
            this.structureValues = arrayList;
        }

        @Override
        public final int getItemCount() {
            // A null list yields zero rows rather than failing.
            return this.structureValues != null ? this.structureValues.size() : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            int finalProgress;
            StructureHolder structureHolder = (StructureHolder) viewHolder;
            // The start value comes from the same index in the shared state. A null or shorter
            // list throws, the exception is swallowed, and pair2 stays null.
            Pair pair = this.structureValues.get(i);
            Pair pair2 = null;
            try {
                pair2 = TasteCharacteristicsBinder.this.tasteState.structureValues.get(i);
            } catch (Exception e) {
            }
            if (pair2 != null) {
                // Progress is value × 100 − 100, truncated. For example, 2.5 gives 150, and with
                // no start value the bar starts at 200.
                finalProgress = (int) ((((Float) pair2.second).floatValue() * 100.0f) - 100.0f);
            } else {
                finalProgress = 200;
            }
            structureHolder.title.setText(((StructureDimension) pair.first).getStringResourceId1());
            structureHolder.subtitle.setText(((StructureDimension) pair.first).getStringResourceId2());
            // Same mapping for the target. For example, 1.0 gives 0 and 3.0 gives 200.
            int progress = (int) ((((Float) pair.second).floatValue() * 100.0f) - 100.0f);
            // Resetting to 200 first means a recycled holder never shows the bar of its previous
            // row.
            structureHolder.seekBar.setProgress(200);
            // A row already in animatedPositions jumps straight to its target. Otherwise, if
            // animation is allowed, the index is recorded so the row animates only once. With
            // neither, the bar stays at 200.
            if (TasteCharacteristicsBinder.this.tasteState.animatedPositions.contains(Integer.valueOf(i))) {
                structureHolder.seekBar.setProgress(progress);
            } else if (TasteCharacteristicsBinder.this.tasteState.canAnimate) {
                TasteCharacteristicsBinder.this.tasteState.animatedPositions.add(Integer.valueOf(i));
                ObjectAnimator ofInt = ObjectAnimator.ofInt(structureHolder.seekBar, "progress", new int[]{finalProgress, progress});
                // Five milliseconds per unit of progress. For example, animating from 200 to 150
                // takes 250 ms.
                ofInt.setDuration((long) (Math.abs(finalProgress - progress) * 5));
                ofInt.start();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new StructureHolder(LayoutInflater.from(this.context).inflate(R.layout.structure_dimension_item, viewGroup, false));
        }
    }

    public final class FlavorAdapter extends RecyclerView.Adapter {
        public final TasteCharacteristicsBinder outer = TasteCharacteristicsBinder.this;
        public Context context;
        public List<Flavor> flavors;

        public final class FlavorHolder extends RecyclerView.ViewHolder {
            public final View divider;
            public final ImageView image;
            public final TextView keywords;
            public final TextView groupName;

            public FlavorHolder(View view) {
                super(view);
                this.divider = view.findViewById(R.id.divider);
                this.image = (ImageView) view.findViewById(R.id.image_view);
                this.keywords = (TextView) view.findViewById(R.id.keywords);
                this.groupName = (TextView) view.findViewById(R.id.group);
            }
        }

        public FlavorAdapter(Context context2, List<Flavor> list) {
            this.context = context2;
            this.flavors = list;
        }

        @Override
        public final int getItemCount() {
            // Collapsed shows min(3, size) rows, so two flavors still show both. Expanded shows
            // every flavor.
            if (!TasteCharacteristicsBinder.this.expanded) {
                return Math.min(3, this.flavors.size());
            }
            return this.flavors.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FlavorHolder flavorHolder = (FlavorHolder) viewHolder;
            flavorHolder.divider.setVisibility(View.VISIBLE);
            // Every row except the first gets a divider, and it is set both ways because holders
            // are recycled.
            if (position == 0) {
                flavorHolder.divider.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder("");
            Flavor flavor = this.flavors.get(position);
            int mentions = 0;
            boolean appendKeywords = true;
            // Every keyword's count adds to the mentions total, but only the names of the first
            // three are appended. For example, a(4), b(2), c(1), d(3) gives "a, b, c" and 10
            // mentions.
            if (flavor.primary_keywords != null) {
                int total = 0;
                for (int k = 0; k < flavor.primary_keywords.size(); k++) {
                    FlavorKeyword flavorKeyword = flavor.primary_keywords.get(k);
                    total += flavorKeyword.count;
                    if (appendKeywords) {
                        sb.append(flavorKeyword.name);
                        // only the first three keywords are listed
                        if (k != Math.min(3, flavor.primary_keywords.size()) - 1) {
                            sb.append(", ");
                        } else {
                            appendKeywords = false;
                        }
                    }
                }
                mentions = total;
            }
            flavorHolder.keywords.setText("");
            // Capitalizes the first character. Text of one character or less leaves the view
            // empty.
            if (sb.length() > 1) {
                flavorHolder.keywords.setText(Character.toString(Character.toUpperCase(sb.charAt(0))) + sb.toString().substring(1));
            }
            // Cleared first so a recycled row never shows the previous flavor's icon or label.
            flavorHolder.image.setImageDrawable(null);
            flavorHolder.groupName.setText(null);
            if (flavor.group != null) {
                flavorHolder.image.setImageDrawable(androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(this.context.getResources(), flavor.group.getDrawableResourceId(), null));
                // One mention uses the singular string, and more than one uses the plural with the
                // count. Zero mentions leaves the label empty while the icon still shows.
                if (mentions == 1) {
                    TextView textView = flavorHolder.groupName;
                    Context context2 = this.context;
                    textView.setText(TextUtils.getFormattedText(context2.getString(R.string.one_mention_of_x_notes, new Object[]{TasteCharacteristicsBinder.formatBoldColored(TasteCharacteristicsBinder.this, context2, flavor.group.getColorResourceId(), this.context.getString(flavor.group.getStringResourceId()))})));
                } else if (mentions > 1) {
                    flavorHolder.groupName.setText(TextUtils.getFormattedText(this.context.getString(R.string.x_mentions_of_y_notes, Integer.valueOf(mentions), TasteCharacteristicsBinder.formatBoldColored(TasteCharacteristicsBinder.this, this.context, flavor.group.getColorResourceId(), this.context.getString(flavor.group.getStringResourceId())))));
                }
            }
            // The click handler gets this adapter and the flavor of this row.
            flavorHolder.itemView.setOnClickListener(new ClickHandler(7, this, flavor));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FlavorHolder(LayoutInflater.from(this.context).inflate(R.layout.taste_characteristic_item, viewGroup, false));
        }
    }

    /**
     * Owned by the host activity and shared with every binder and adapter it creates, so its lists
     * and flags persist across binds.
     */
    public static final class TasteState {
        /**
         * Structure from user input, preferred over the backend taste's structure when userInput
         * is true.
         */
        public TasteCharacteristics.Structure structure;
        public TasteCharacteristics taste;
        /**
         * Gates the bar animation for rows not yet in animatedPositions.
         */
        public boolean canAnimate;
        /**
         * Start values, matched to structure rows by index, from which the bars animate.
         */
        public List<Pair<StructureDimension, Float>> structureValues;
        public ArrayList structureItems;
        public boolean userInput = true;

        /**
         * Holds row indices whose bar has already animated, so later binds set the final value
         * directly.
         */
        public HashSet animatedPositions = new HashSet<>();
        /** Whether the taste characteristics were already opened from the page scroll; the picks made there and the one picked. */
        public boolean shown;
        public ArrayList selections = new ArrayList();
        public Object selected;
    }
}
