/*
 * Binds the one-row taste card for a vintage: a like list and a dislike list, a chip group that
 * switches between them, a stardust view placed under the like chip, and a set-preferences button
 * carrying the user's picture. onCreateViewHolder wires listeners, the list, the divider and the
 * picture load once per holder; onBind then chooses between the preference list and the
 * set-preferences prompt from the two lists' counts. updatePreference edits either list's map,
 * which keeps at most one preference per object type.
 */
package market;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import adapters.PreferenceAdapter;
import app.market.PreferenceSection;
import app.dalrorel.AdapterHost;
import app.binders.BaseBinder;
import app.ui2.ClickHandler;
import decoration.DividerDecoration;
import app.help.HelpTopic;
import helpers.HolderRunnable;
import images.ImageLoadTask;
import listeners.ChipCheckedListener;
import tasks.ViewTask;
import winelist.MarketSettings;

import java.util.Iterator;
import java.util.Map;

/**
 * Binder for the taste profile
 *
 */
public class DalroRelAdapter extends BaseBinder<DalroRelAdapter.ViewHolder> {

	/**
	 * Supplies resources for plural text and the dp-to-pixel conversions for the stardust position
	 * and picture size.
	 */
	public final Activity activity;
	public final PreferenceAdapter dislikeList;
	public final PreferenceAdapter likeList;
	public final long vintageId;

	public DalroRelAdapter(AdapterHost parent, FragmentActivity activity, long vintageId) {
		super(parent);
		this.activity = activity;
		this.vintageId = vintageId;
		HelpTopic helpTopic = HelpTopic.HOW_DOES_IT_WORK;
		// Both lists are built once for vintageId and live as long as the binder; they differ only
		// in section state.
		this.likeList = new PreferenceAdapter(activity, vintageId, PreferenceSection.SectionState.LIKE);
		this.dislikeList = new PreferenceAdapter(activity, vintageId, PreferenceSection.SectionState.DISLIKE);
	}

	@Override
	public final void onBind(DalroRelAdapter.ViewHolder holder, int position) {
		// With both lists empty the card shows only the set-preferences prompt; a single item in
		// either list is enough to show the list group instead.
		if (likeList.getItemCount() <= 0 && dislikeList.getItemCount() <= 0) {
			// In the default market mode the layout's own texts stay; any other mode swaps in the
			// unique-taste title and message.
			if (!MarketSettings.isDefaultMode()) {
				holder.tellUs.setText(R.string.wine_club_you_unique_taste);
				holder.yourTaste.setText(R.string.wine_club_you_unique_taste_message);
			}
			holder.preferencesGroup.setVisibility(View.GONE);
			holder.setPreferencesGroup.setVisibility(View.VISIBLE);
		} else {
			holder.preferencesGroup.setVisibility(View.VISIBLE);
			holder.setPreferencesGroup.setVisibility(View.GONE);
			// Deferred onto the list's message queue rather than run during binding.
			holder.preferencesList.post(new ViewTask(24, this, holder));
		}
	}

	@Override
	public final DalroRelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		final DalroRelAdapter.ViewHolder tasteHolder;
		tasteHolder = new DalroRelAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.binder_faq_taste_profile, viewGroup, false));
		tasteHolder.chipGroup.setOnCheckedChangeListener(new ChipCheckedListener(3, this, tasteHolder, viewGroup));
		tasteHolder.itemView.post(new HolderRunnable(tasteHolder, 5));
		// The list opens on the like preferences.
		tasteHolder.preferencesList.setAdapter(likeList);
		DividerDecoration dividerDecoration = new DividerDecoration(this.activity);
		dividerDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity, R.drawable.smoke_bright_backdrop_divider));
		tasteHolder.preferencesList.addItemDecoration(dividerDecoration);
		// Posted so the like chip has its size and window position when moveStardustTo reads them;
		// read during creation, they could still be zero.
		tasteHolder.stardust.post(new TaskRunnable(0, this, tasteHolder));
		String picture = CoreApplication.instance.getPreferences().getString("pref_key_logo", null);
		// The round placeholder goes on first, so the button has an icon when no picture is saved
		// under pref_key_logo or its load fails.
		tasteHolder.setPreferences.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_placeholder_round_32, 0, 0, 0);
		if (picture != null) {
			int size = (int) ViewUtils.dipToPixelNew(this.activity, 32.0F);
			tasteHolder.setPreferences.post(new ImageLoadTask(picture, size, 1, new BitmapLoadCallback(this, tasteHolder)));
		}
		tasteHolder.setPreferences.setOnClickListener(new ClickHandler(this, 23));
		return tasteHolder;
	}

	/**
	 * Counts all but one of count: count 3 gives 2 and the plural for 2, while a count of 1 or
	 * less gives null.
	 */
	public final String getPlusMoreText(int count, ObjectTypeId type) {
		int more = Math.max(0, count - 1);
		if(more == 0) {
			return null;
		}
		int i;
		// Regions and grapes have their own plurals; any other object type falls back to the
		// styles plural.
		switch(type) {
			case REGION: {
				i = R.plurals.plus_x_more_regions;
				break;
			}
			case GRAPE: {
				i = R.plurals.plus_x_more_grapes;
				break;
			}
			default: {
				i = R.plurals.plus_x_more_styles;
				break;
			}
		}
		return this.activity.getResources().getQuantityString(i, more, new Object[]{more});
	}

	@Override
	public final int getItemCount() {
		// The card is always a single row, whatever the lists hold.
		return 1;
	}

	/**
	 * Example: an anchor at window x 100 and 80 wide puts the stardust at x 140; y is always 85dp
	 * in pixels, not the anchor's, and half the anchor's width and height go along.
	 */
	public final void moveStardustTo(StardustTextureView stardustTextureView, View anchor) {
		int[] windowLocation = new int[2];
		anchor.getLocationInWindow(windowLocation);
		Point location = new Point();
		location.x = windowLocation[0] + anchor.getWidth() / 2;
		location.y = (int) ViewUtils.dipToPixelNew(this.activity, 85.0F);
		stardustTextureView.moveTo(location, anchor.getWidth() / 2, anchor.getHeight() / 2);
	}

	public final void updatePreference(String id, boolean add, String name, ObjectTypeId objectType, boolean isLike) {
		PreferenceAdapter targetList = isLike ? this.likeList : this.dislikeList;
		PreferenceAdapter.Preference preference;
		// A null id means remove: no Preference is built, and the branch below drops the entry for
		// objectType.
		if(id != null) {
			preference = new PreferenceAdapter.Preference(id, add, name, objectType);
		}
		else {
			preference = null;
		}

		if(preference == null) {
			// Keys match by identity, only the first match is removed, and when none matches
			// nothing changes.
			Iterator iterator = targetList.preferences.entrySet().iterator();
			while(iterator.hasNext()) {
				if(((Map.Entry)iterator.next()).getKey() == objectType) {
					iterator.remove();
					return;
				}
			}

			return;
		}

		// Keyed by object type, so a later preference of the same type replaces the earlier one.
		targetList.preferences.put(objectType, preference);
	}

	/** Checks the chip in its group; the group's listener shows that chip's list. */
	public final void select(ChipGroup group, Chip chip) {
		group.check(chip.getId());
	}

	/**
	 * Each view is looked up once by id from the inflated taste-profile layout.
	 */
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		public final ChipGroup chipGroup;
		public final Chip likeChip;
		public final Chip dislikeChip;
		public final StardustTextureView stardust;
		public final RecyclerView preferencesList;
		public final Button setPreferences;
		public final Group preferencesGroup;
		public final Group setPreferencesGroup;
		public final TextView tellUs;
		public final TextView yourTaste;

		public ViewHolder(View view) {
			super(view);
			this.chipGroup = (ChipGroup)view.findViewById(R.id.chip_group);
			this.stardust = (StardustTextureView)view.findViewById(R.id.chip_group_stardust);
			this.likeChip = (Chip)view.findViewById(R.id.like);
			this.dislikeChip = (Chip)view.findViewById(R.id.dislike);
			this.preferencesList = (RecyclerView)view.findViewById(R.id.wine_preferences);
			this.setPreferences = (Button)view.findViewById(R.id.set_preferences);
			this.preferencesGroup = (Group)view.findViewById(R.id.works_for_you_preferences_group);
			this.setPreferencesGroup = (Group)view.findViewById(R.id.works_for_you_set_preferences_group);
			this.tellUs = (TextView)view.findViewById(R.id.tell_us);
			this.yourTaste = (TextView)view.findViewById(R.id.your_taste);
		}
	}

}
