/*
 * Shows a summary card with up to three tabs (highlights, critics, facts), selected by chips over
 * a horizontal RecyclerView that snaps one page at a time. The constructor builds the three
 * sections on one shared nested AdapterHost in that order. It then calls refreshData, which copies
 * the SummaryData into each section and marks the section visible only when it has content. On
 * bind, a chip is shown only for a tab with content, and the chip group is hidden when one tab or
 * none remains. The default tab is then chosen by priority: critics, then highlights, then facts.
 */
package app.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.support.HighlightsBinder;
import dalrorel.ActionClickListener;
import app.dalrorel.AdapterHost;

import bindings.SummaryBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.databasemanager.vivinomodels.WineFacts;

import java.util.ArrayList;
import java.util.List;

import summary.CriticsItems;
import summary.CriticsSection;
import summary.FactsSection;
import summary.HighlightsItems;
import summary.HighlightsSection;

import soltator.web.app.R;

public final class SummaryTabsBinder extends ItemBinder {

    /**
     * Every section is registered on tabAdapter. The select methods use the section objects to
     * find the adapter position to scroll to.
     */
    public final HighlightsSection highlightsSection;
    public final CriticsSection criticsSection;
    public final FactsSection factsSection;
    public final FragmentActivity activity;
    /**
     * Every content check and refreshData read this object. After replacing it, call refreshData
     * so the sections match the card.
     */
    public SummaryData data;
    /**
     * One nested adapter serves all three sections. Item positions follow the order in which the
     * sections were added.
     */
    public AdapterHost tabAdapter = new AdapterHost();
    /**
     * When true, each bind resets the chips and scroll position to the default tab and undoes any
     * tab the user picked.
     */
    public boolean selectDefaultOnBind = true;

    public static final class SummaryHolder extends RecyclerView.ViewHolder {
        public final SummaryBinding binding;

        public SummaryHolder(SummaryBinding summaryBinding) {
            super((CardView) summaryBinding.root);
            this.binding = summaryBinding;
            // Makes the horizontal tab list settle on one page at a time rather than stopping
            // between sections.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView((RecyclerView) summaryBinding.summaryData);
        }
    }

    public static final class SummaryData {
        public final List<HighlightsBinder.Highlight> highlights;
        public final List<Award> awards;
        public final List<WineCriticReview> criticReviews;
        public final List<FactsSection.FactItem> facts;
        public final UserVintage userVintage;
        public final Vintage vintage;

        /**
         * Arguments map by position to highlights, critic reviews, awards and facts. Note that
         * reviews come before awards here, not in the field order. None may be null, because the
         * content checks call isEmpty on all four.
         */
        public SummaryData(Vintage vintage, UserVintage userVintage, ArrayList list, ArrayList list2, ArrayList list3, ArrayList list4) {
            this.vintage = vintage;
            this.userVintage = userVintage;
            this.highlights = list;
            this.criticReviews = list2;
            this.awards = list3;
            this.facts = list4;
        }
    }

    public SummaryTabsBinder(AdapterHost adapterHost, FragmentActivity fragmentActivity, SummaryData summaryData) {
        super(adapterHost);
        this.activity = fragmentActivity;
        this.data = summaryData;
        // All three sections share tabAdapter, so a change a section reports goes through the same
        // adapter the card's RecyclerView shows.
        HighlightsSection highlightsSection2 = new HighlightsSection(fragmentActivity, this.tabAdapter);
        this.highlightsSection = highlightsSection2;
        CriticsSection criticsSection2 = new CriticsSection(fragmentActivity, this.tabAdapter);
        this.criticsSection = criticsSection2;
        FactsSection factsSection2 = new FactsSection(fragmentActivity, this.tabAdapter);
        this.factsSection = factsSection2;
        // The order of adding sets the page order: highlights first, critics second, facts last.
        this.tabAdapter.addSection(highlightsSection2);
        this.tabAdapter.addSection(criticsSection2);
        this.tabAdapter.addSection(factsSection2);
        // Runs after the sections are added, so each section's visibility is set before the card
        // is first bound.
        refreshData();
    }

    /**
     * Critics win over highlights, and highlights win over facts. If no tab has content, no chip
     * is checked and the list is not scrolled.
     */
    public final void selectDefaultTab(SummaryHolder helper) {
        if (hasCriticsContent()) {
            selectCriticsTab(helper);
        } else if (!this.data.highlights.isEmpty()) {
            selectHighlightsTab(helper);
        } else if (hasFactsContent()) {
            selectFactsTab(helper);
        }
    }

    /**
     * Checks the chip and jumps to the adapter position of the critics section's first item, which
     * positionOf(section, 0) resolves within the shared adapter.
     */
    public final void selectCriticsTab(SummaryHolder helper) {
        ((Chip) helper.binding.criticsChip).setChecked(true);
        ((RecyclerView) helper.binding.summaryData).scrollToPosition(this.tabAdapter.positionOf(this.criticsSection, 0));
    }

    /**
     * Same as selectCriticsTab, but for the facts section and chip.
     */
    public final void selectFactsTab(SummaryHolder helper) {
        ((Chip) helper.binding.factsChip).setChecked(true);
        ((RecyclerView) helper.binding.summaryData).scrollToPosition(this.tabAdapter.positionOf(this.factsSection, 0));
    }

    /**
     * Same as selectCriticsTab, but for the highlights section and chip.
     */
    public final void selectHighlightsTab(SummaryHolder helper) {
        ((Chip) helper.binding.highlightsChip).setChecked(true);
        ((RecyclerView) helper.binding.summaryData).scrollToPosition(this.tabAdapter.positionOf(this.highlightsSection, 0));
    }

    /**
     * Synchronized, so two refreshes cannot interleave their writes to the three sections. Each
     * section is fed only when it has content, and its visible flag is set either way.
     */
    public final synchronized void refreshData() {
        if (!this.data.highlights.isEmpty()) {
            HighlightsSection highlights = this.highlightsSection;
            // Stores the list on the section and keeps it for the items object.
            List list = highlights.highlights = this.data.highlights;
            HighlightsItems highlightsItems = highlights.items;
            // Items exist only once the section has built them. Before that, storing the list is
            // enough, and no change is reported.
            if (highlightsItems != null) {
                highlightsItems.highlights = list;
                highlights.notifyContentChanged();
            }
            this.highlightsSection.visible = true;
        } else {
            this.highlightsSection.visible = false;
        }
        if (hasCriticsContent()) {
            CriticsSection critics = this.criticsSection;
            SummaryData summaryData = this.data;
            List<WineCriticReview> criticReviews = summaryData.criticReviews;
            List<Award> awards = summaryData.awards;
            critics.criticReviews = criticReviews;
            critics.awards = awards;
            CriticsItems criticsItems = critics.items;
            if (criticsItems != null) {
                // Entries are rebuilt from both the reviews and the awards just stored, so the two
                // lists must be assigned first.
                criticsItems.entries = critics.buildEntries();
                critics.notifyContentChanged();
            }
            this.criticsSection.visible = true;
        } else {
            this.criticsSection.visible = false;
        }
        if (hasFactsContent()) {
            FactsSection facts = this.factsSection;
            SummaryData summaryData = this.data;
            Vintage vintage = summaryData.vintage;
            UserVintage userVintage = summaryData.userVintage;
            List<FactsSection.FactItem> factItems = summaryData.facts;
            facts.vintage = vintage;
            facts.userVintage = userVintage;
            facts.facts = factItems;
            // Falls back to an empty WineFacts when the vintage or its facts are missing, so the
            // section never receives null here.
            facts.wineFacts = vintage != null && vintage.getWineFacts() != null ? vintage.getWineFacts() : new WineFacts();
            // Unlike the other two sections, facts are rebuilt on every refresh that has content,
            // whatever the section's current state.
            facts.rebuild();
            this.factsSection.visible = true;
        } else {
            this.factsSection.visible = false;
        }
    }

    public final boolean hasCriticsContent() {
        // True when there is at least one review or one award. For example, no reviews and two
        // awards still show the critics tab.
        return (this.data.criticReviews.isEmpty() && this.data.awards.isEmpty()) ? false : true;
    }

    public final boolean hasFactsContent() {
        // Content exists when FactsSection finds facts on the vintage or when the separate facts
        // list is non-empty.
        return FactsSection.findFacts(this.data.vintage) != null || !this.data.facts.isEmpty();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Counts the tabs that will have a chip. For example, no highlights but reviews and facts
        // gives 2, so the chip group stays visible. Facts alone gives 1 and hides it.
        int visibleTabs;
        SummaryHolder summaryHolder = (SummaryHolder) viewHolder;
        if (!this.data.highlights.isEmpty()) {
            ((Chip) summaryHolder.binding.highlightsChip).setVisibility(View.VISIBLE);
            visibleTabs = 1;
        } else {
            ((Chip) summaryHolder.binding.highlightsChip).setVisibility(View.GONE);
            visibleTabs = 0;
        }
        if (hasCriticsContent()) {
            visibleTabs++;
            ((Chip) summaryHolder.binding.criticsChip).setVisibility(View.VISIBLE);
        } else {
            ((Chip) summaryHolder.binding.criticsChip).setVisibility(View.GONE);
        }
        if (hasFactsContent()) {
            visibleTabs++;
            ((Chip) summaryHolder.binding.factsChip).setVisibility(View.VISIBLE);
        } else {
            ((Chip) summaryHolder.binding.factsChip).setVisibility(View.GONE);
        }
        // With one tab or none there is nothing to switch between, so the whole chip row is
        // hidden.
        if (visibleTabs <= 1) {
            ((ChipGroup) summaryHolder.binding.chipGroup).setVisibility(View.GONE);
        } else {
            ((ChipGroup) summaryHolder.binding.chipGroup).setVisibility(View.VISIBLE);
        }
        // Runs after the chip visibility is set, so the default tab chosen is one whose chip is
        // showing.
        if (this.selectDefaultOnBind) {
            selectDefaultTab(summaryHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Each required child is looked up in turn. missingId holds the id being checked, so the
        // exception names the first view that is missing.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.summary_tabs_binder, viewGroup, false);
        int missingId = R.id.chip_group;
        ChipGroup chipGroup = (ChipGroup) viewtools.ViewLookup.findView(R.id.chip_group, view);
        if (chipGroup != null) {
            missingId = R.id.critics;
            Chip criticsChip = (Chip) viewtools.ViewLookup.findView(R.id.critics, view);
            if (criticsChip != null) {
                missingId = R.id.facts;
                Chip factsChip = (Chip) viewtools.ViewLookup.findView(R.id.facts, view);
                if (factsChip != null) {
                    missingId = R.id.header;
                    TextView header = (TextView) viewtools.ViewLookup.findView(R.id.header, view);
                    if (header != null) {
                        missingId = R.id.highlights;
                        Chip highlightsChip = (Chip) viewtools.ViewLookup.findView(R.id.highlights, view);
                        if (highlightsChip != null) {
                            missingId = R.id.summary_data;
                            RecyclerView summaryData = (RecyclerView) viewtools.ViewLookup.findView(R.id.summary_data, view);
                            if (summaryData != null) {
                                // The layout's root must be a CardView, because SummaryHolder
                                // passes it to the ViewHolder as the itemView.
                                CardView root = (CardView) view;
                                SummaryBinding summaryBinding = new SummaryBinding(root, chipGroup, criticsChip, factsChip, header, highlightsChip, summaryData);
                                // The holder gets a horizontal LinearLayoutManager (orientation 0)
                                // and no nested scrolling. Its adapter is the shared tabAdapter,
                                // and a scroll listener is given the parent list.
                                SummaryHolder summaryHolder = new SummaryHolder(summaryBinding);
                                ((RecyclerView) summaryHolder.binding.summaryData).setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.activity, 0, false));
                                ((RecyclerView) summaryHolder.binding.summaryData).setNestedScrollingEnabled(false);
                                ((RecyclerView) summaryHolder.binding.summaryData).setAdapter(this.tabAdapter);
                                ((RecyclerView) summaryHolder.binding.summaryData).addOnScrollListener(new ParentScrollListener(viewGroup));
                                // The default tab is also applied at creation, before any bind.
                                // Each chip's listener gets this binder and the holder.
                                selectDefaultTab(summaryHolder);
                                ((Chip) summaryHolder.binding.highlightsChip).setOnClickListener(new ActionClickListener(7, this, summaryHolder));
                                ((Chip) summaryHolder.binding.criticsChip).setOnClickListener(new com.stripe.android.view.a_2(16, this, summaryHolder));
                                ((Chip) summaryHolder.binding.factsChip).setOnClickListener(new com.stripe.android.view.g_2(15, this, summaryHolder));
                                return summaryHolder;
                            }
                        }
                    }
                }
            }
        }
        // For example, if chip_group is found but critics is not, missingId is already
        // R.id.critics, and the message carries its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
