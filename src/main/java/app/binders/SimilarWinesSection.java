/*
 * Shows up to two alternative wines, a cheaper one and a highly rated one, in a two-column grid
 * inside one section row, plus a button that opens a filtered explore screen. A null data object
 * hides the section at construction. Otherwise, onCreateViewHolder builds the nested adapter from
 * the data and tracks a show event with the wine count. When only the highly rated wine exists,
 * the nested adapter adds a show-all cell after it.
 */
package app.binders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.FancyPriceView;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;
import android.view.LayoutInflater;
import app.callbacks4.ClickHandler;
import recommendations.SimilarWinesData;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import app.dalrorel.AdapterHost;
import dalrorel.WineTypeImages;
import soltator.web.app.R;

public final class SimilarWinesSection extends ItemBinder {
	/**
	 * Null only when the constructor has set the row hidden.
	 */
	public SimilarWinesData data;
	public final BaseActivity activity;

	public static final class SimilarWinesHolder extends RecyclerView.ViewHolder {
		public final RecyclerView recyclerView;
		public final View moreWinesButton;
		public final View extraSpace;

		public SimilarWinesHolder(View view) {
			super(view);
			this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
			this.moreWinesButton = view.findViewById(R.id.more_similar_wines);
			this.extraSpace = view.findViewById(R.id.extra_space);
		}
	}

	public final class SimilarWinesAdapter extends RecyclerView.Adapter {
		public final SimilarWinesSection outer = SimilarWinesSection.this;
		/**
		 * Holds the cheaper vintage first and the highly rated one second, skipping either that is
		 * null, so it has zero to two entries.
		 */
		public ArrayList wines = new ArrayList(2);

		public SimilarWinesAdapter() {
			super();
			if (SimilarWinesSection.this.data.cheaperVintage != null) {
				this.wines.add(SimilarWinesSection.this.data.cheaperVintage);
			}

			if (SimilarWinesSection.this.data.highlyRatedVintage != null) {
				this.wines.add(SimilarWinesSection.this.data.highlyRatedVintage);
			}

		}

		// A single wine is followed by a "show all" cell
		@Override
		public final int getItemCount() {
			int size = this.wines.size();
			// With both wines present the count is 2. With only the highly rated one it is 1 wine
			// plus the show-all cell, so 2. With only the cheaper one it is 1, and with neither it
			// is 0.
			return size == 1 && SimilarWinesSection.this.data.highlyRatedVintage != null ? 2 : size;
		}

		@Override
		public final int getItemViewType(int position) {
			int layout;
			// The view type is a layout id, and onCreateViewHolder inflates it directly.
			if (this.wines.size() == 1 && position == 1 && SimilarWinesSection.this.data.highlyRatedVintage != null) {
				layout = R.layout.buy_similar_wines_show_all;
			} else {
				layout = R.layout.buy_similar_wine_item;
			}

			return layout;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			SimilarWinesAdapter.WineItemHolder itemHolder = (SimilarWinesAdapter.WineItemHolder) holder;
			if (this.wines.size() == 1 && position == 1 && SimilarWinesSection.this.data.highlyRatedVintage != null) {
				itemHolder.itemView.setOnClickListener(new com.facebook.d_2(this, 21));
			} else {
				Vintage vintage = (Vintage) this.wines.get(position);
				String source;
				// The cheaper vintage is matched with equals; any other entry is titled and
				// tracked as the highly rated one.
				if (vintage.equals(SimilarWinesSection.this.data.cheaperVintage)) {
					itemHolder.titleView.setText(R.string.cheaper_with_the_same_rating);
					source = "Cheaper";
				} else {
					itemHolder.titleView.setText(R.string.highly_rated_in_the_same_price_range);
					source = "Highly rated";
				}

				// The price is hidden first, so a recycled holder never keeps an earlier wine's
				// price. It is shown again only when a currency exists and the market price type
				// is in MainHandlers.priceTypes.
				itemHolder.priceView.setVisibility(View.GONE);
				PriceAvailability priceAvailability = vintage.getPriceAvailability();
				if (priceAvailability != null && priceAvailability.getCurrency() != null) {
					MarketPrice marketPrice = priceAvailability.getMarketPrice();
					if (marketPrice != null && MainHandlers.priceTypes.contains(marketPrice.getType())) {
						itemHolder.priceView.setVisibility(View.VISIBLE);
						// The amount goes through its string form into a BigDecimal, and a null
						// amount is passed on as null. An unrecognised currency code makes
						// Currency.getInstance throw.
						itemHolder.priceView.setPrice(marketPrice.getAmount() != null ? new java.math.BigDecimal(marketPrice.getAmount().toString()) : null, java.util.Currency.getInstance(priceAvailability.getCurrency()));
						itemHolder.priceView.setOnClickListener(new ClickHandler(6, this, vintage));
					}
				}

				Uri imageUri = ImageUrlHelper.getVintageImageUri(vintage);
				// The placeholder bottle depends on the local wine's type id; null is passed when
				// the vintage has no local wine.
				int placeholder = WineTypeImages.bottleImageFor(vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null);
				if (imageUri != null) {
					// The image is scaled to fit the view and centered inside it, with the
					// placeholder shown while it loads. Without a URI, only the placeholder is
					// set.
					com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUri);
					request.fit();
					request.centerInside();
					request.placeholder(placeholder);
					request.into(itemHolder.bottleView, null);
				} else {
					itemHolder.bottleView.setImageResource(placeholder);
				}

				itemHolder.itemView.setOnClickListener(new SimilarWineItemClickListener(this, source, vintage, itemHolder));
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			return new SimilarWinesAdapter.WineItemHolder(view);
		}

		public final class WineItemHolder extends RecyclerView.ViewHolder {
			public final TextView titleView;
			public final FancyPriceView priceView;
			public final ImageView bottleView;

			public WineItemHolder(View view) {
				super(view);
				this.titleView = (TextView) view.findViewById(com.facebook.R.id.title);
				this.priceView = (FancyPriceView) view.findViewById(R.id.vc_price);
				this.bottleView = (ImageView) view.findViewById(R.id.bottle);
			}
		}
	}

	public SimilarWinesSection(AdapterHost host, final BaseActivity activity, SimilarWinesData data) {
		super(host);
		this.activity = activity;
		this.data = data;
		if (data == null) {
			// Marks the row hidden in ItemBinder when there is no data to show.
			super.visible = false;
		}

	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SimilarWinesHolder holder = (SimilarWinesHolder) viewHolder;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		SimilarWinesHolder holder = new SimilarWinesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_similar_wines, parent, false));
		// Nested scrolling is off, so the outer list scrolls the inner grid along with the rest of
		// the rows.
		holder.recyclerView.setNestedScrollingEnabled(false);
		holder.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
		holder.recyclerView.setAdapter(new SimilarWinesAdapter());
		holder.moreWinesButton.setOnClickListener(new com.google.android.material.textfield.j_2(this, 26));
		// The button and the spacer swap visibility. With both vintages, the button shows and the
		// spacer is hidden. If either vintage is missing, the button is hidden, the spacer is
		// shown and the tracked count drops to 1, even when neither vintage exists.
		holder.extraSpace.setVisibility(View.GONE);
		int wineCount = 2;
		if (this.data.cheaperVintage == null || this.data.highlyRatedVintage == null) {
			holder.moreWinesButton.setVisibility(View.GONE);
			holder.extraSpace.setVisibility(View.VISIBLE);
			wineCount = 1;
		}

		Serializable[] properties = new Serializable[]{"Type", "New similar wines", "Number of wines", wineCount};
		Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SIMILAR_WINES_SHOW, properties);
		return holder;
	}

	/**
	 * Tracks a show-all event and then opens the explore screen. Styles, types, grapes and price
	 * bounds from the data are added only when set, and vc_only is always set to true.
	 */
	public final void openAllSimilarWines() {
		Serializable[] properties = new Serializable[]{"Type", "New similar wines"};
		Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SIMILAR_WINES_SHOW_ALL, properties);
		Intent intent = new Intent(this.activity, ExploreResultsActivity.class);
		// Null or empty lists are left out entirely rather than sent as empty filters.
		if (this.data.styleIds != null && !this.data.styleIds.isEmpty()) {
			intent.putExtra("styles", this.data.styleIds);
		}

		if (this.data.wineTypes != null && !this.data.wineTypes.isEmpty()) {
			intent.putExtra("types", this.data.wineTypes);
		}

		if (this.data.grapeIds != null && !this.data.grapeIds.isEmpty()) {
			intent.putExtra("grapes", this.data.grapeIds);
		}

		if (this.data.priceMin != null) {
			intent.putExtra("price_min", this.data.priceMin);
		}

		if (this.data.priceMax != null) {
			intent.putExtra("price_max", this.data.priceMax);
		}

		if (this.data.priceMax != null) {
			intent.putExtra("price_max", this.data.priceMax);
		}

		intent.putExtra("vc_only", true);
		this.activity.startActivity(intent);
	}
}
