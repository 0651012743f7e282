/*
 * Builds the carts screen from its layout, then takes one of two paths based on the launching
 * intent. A cart id, given as an extra or parsed from a /carts/<id> link, opens that cart; no id
 * loads the whole list from the server. Opening a cart runs validateShipping, which loads the
 * address format for the cart's country and then either asks for a missing state or postcode or
 * continues to showCart. The chosen cart and autoOpen flag are kept in fields, so a
 * CartChangedEvent received between onStart and onStop redraws the same cart.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserSession;
import analytics.Analytics;
import app.callbacks3.RunnableDispatcher;
import app.databinding.CartsOverviewBinding;
import app.events.CartChangedEvent;
import app.listeners.RetryListener;
import androidx.work.Data;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.RemoveEmptyCartsWorker;
import app.support.AddressFormatRegistry;
import app.support.AppUtils;
import app.support.CartLoader;
import app.support.FeedSource;
import app.support.InjectedContextListener;
import app.support.ShipToHelper;
import app.tasks.DispatchRunnable;
import app.tasks.TaskRunnable;
import io.ActionClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the shopping carts. Before a cart is shown, the shipping state or postcode
 * is asked for when the destination country needs one.
 */
public class CartsOverviewActivity extends BaseActivity implements RetryListener {

	/**
	 * Default for the cart id extra. Any id of zero or less counts as no cart, and the list is
	 * shown instead.
	 */
	public static final int INITIAL_VALUE = 0;

	/**
	 * The cart last passed to validateShipping, reused by the cart-changed event handler. It is
	 * null until then.
	 */
	public CartBackend cart;
	/**
	 * Whether the cart should also be opened automatically. It is stored together with cart.
	 */
	public boolean autoOpen;

	public ActionBar actionBar;

	public SoltatorGoRestInterface apiService;
	public DaoSession daoSession;

	/**
	 * Cart id read from the launching intent. onBackPressed uses it to find an empty cart to drop.
	 */
	public long cartId;

	public CartsOverviewBinding binding;

	/**
	 * Created in onCreate and cancelled in onDestroy. onResume calls it without a null check, so
	 * it depends on onCreate having completed.
	 */
	public CartLoader cartLoader;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View root = getLayoutInflater().inflate(R.layout.activity_shopping_cart, null, false);
		// Holds the id of the view being looked up, for the error message below
		int missingId = R.id.country_type_container;
		// Each lookup first sets missingId, so if any of the five views is absent, the exception
		// at the end names the first one not found. The binding is created only when all five are
		// present.
		LinearLayout countryTypeContainer = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
		if (countryTypeContainer != null) {
			missingId = R.id.fragment_container;
			if ((FrameLayout) ViewBindings.findChildViewById(root, missingId) != null) {
				missingId = R.id.progress_bar;
				ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, missingId);
				if (progressBar != null) {
					missingId = R.id.retry;
					Button retryButton = (Button) ViewBindings.findChildViewById(root, missingId);
					if (retryButton != null) {
						missingId = R.id.sub_heading;
						TextView subHeading = (TextView) ViewBindings.findChildViewById(root, missingId);
						if (subHeading != null) {
							// The layout's root view is cast to RelativeLayout and kept in the
							// binding alongside the views found above.
							RelativeLayout rootLayout = (RelativeLayout) root;
							binding = new CartsOverviewBinding(rootLayout, countryTypeContainer, progressBar, retryButton, subHeading);
							setContentView(rootLayout);

							cartLoader = new CartLoader(appHandler, preferences);

							// The state or postcode prompt stays hidden until validateShipping
							// decides one is needed.
							binding.countryTypeContainer.setVisibility(View.GONE);
							binding.retryButton.setOnClickListener(new ActionClickListener(this, 22));

							actionBar = getSupportActionBar();
							if (actionBar != null) {
								actionBar.setHomeButtonEnabled(true);
								actionBar.setDisplayHomeAsUpEnabled(true);
							}
							ViewUtils.setActionBarTypeface(this);

							Intent intent = getIntent();
							// A deep link only matters when the intent carries data. A plain
							// launch goes straight to reading the cart id extra.
							if (intent != null && intent.getData() != null) {
								Uri intentData = intent.getData();
								if (UserSession.getCurrentUser() == null) {
									// Not signed in: hand the link over to the sign-in screen
									Intent signInIntent = new Intent();
									signInIntent.setClassName(this, "com.soltator.activities.SignInActivity");
									signInIntent.setData(intentData);
									// NEW_TASK combined with CLEAR_TASK starts sign-in in a fresh
									// task that replaces the current one, with the link passed on
									// as its data. This screen then finishes and returns before
									// any cart work.
									signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
									startActivity(signInIntent);

									supportFinishAfterTransition();
									return;
								} else {
									Pattern cartsPattern = Pattern.compile("\\/carts\\/(\\d+)");
									Matcher matcher = cartsPattern.matcher(intentData.getPath());
									// matches() requires the whole path to fit the pattern.
									// "/carts/42" gives cart id 42, while "/carts/42/items" or
									// "/cart/42" leave the extra unset, so the list is shown. A
									// digit run too long for a long makes parseLong throw
									// NumberFormatException.
									if (matcher.matches() && matcher.groupCount() == 1) {
										String groupId = matcher.group(1);
										long cartId = Long.parseLong(groupId);
										// The id is written into the same intent object that
										// getIntent() returns below, so a parsed id is read
										// exactly like one passed as an extra.
										intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
									}
								}
							}

							cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", INITIAL_VALUE);
							// Example: a link to /carts/42 yields 42 and takes the single-cart
							// path, while a launch with no extra yields 0 and takes the list path.
							if (cartId > 0) {
								// Open a single cart
								CartBackend cart = AddressFormatRegistry.getCart(cartId);
								if (AppUtils.isNetworkConnected()) {
									boolean shown = false;
									ArrayList<CartBackend> carts = AddressFormatRegistry.cachedCarts;
									// autoOpen is true only when the cache holds exactly one cart.
									// The list is locked while its size is read, as onResume also
									// does.
									synchronized (carts) {
										if (carts.size() == 1) shown = true;
									}
									validateShipping(cart, shown);
								} else {
									CoreApplication.showNoConnectionMessage(this);
								}
							} else {
								ArrayList<CartBackend> carts = AddressFormatRegistry.getCarts();
								// When the registry holds exactly one cart, it is dispatched at
								// once on its own thread, while the full list still loads from the
								// server.
								if (carts.size() == 1) {
									CartBackend cart = carts.get(0);
									if (cart != null) {
										Executors.newSingleThreadExecutor().execute(new DispatchRunnable(24, this, cart));
									}
								}
								loadCarts();
							}
							return;
						}
					}
				}
			}
		}
		// Reached only when a lookup above failed. getResourceName turns the missing id into its
		// resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	@Override public final void onDestroy() {
		// The loader is null when onCreate threw before creating it.
		if (cartLoader != null) {
			cartLoader.cancel();
		}
		super.onDestroy();
	}

	/**
	 * When offline, the progress bar is hidden and a no-connection message is shown without
	 * sending a request. When online, the carts request runs with the progress bar visible.
	 */
	public final void loadCarts() {
		if (AppUtils.isNetworkConnected()) {
			showProgress(true);

			apiService.getCarts().enqueue(new CartOverviewCallback() {
				@Override public void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
					// The response can arrive after the user has left, so a finishing screen
					// ignores it.
					if (isFinishing()) return;
					if (response.isSuccessful()) {
						final ArrayList<CartBackend> carts = response.body();
						// The body is stored in the registry before the null check, so a null body
						// is stored too. A null list then closes the screen.
						AddressFormatRegistry.storeCarts(carts);
						if (carts == null) {
							supportFinishAfterTransition();
							return;
						}
						RunnableDispatcher dispatcher = new RunnableDispatcher(19, this, carts);
						// The list is processed by TaskRunnable kind 9 on a new single thread. It
						// receives this screen, the list and a dispatcher of kind 19 built over
						// this callback and the same list.
						Executors.newSingleThreadExecutor().execute(new TaskRunnable(9, CartsOverviewActivity.this, carts, dispatcher));
					} else {
						// An error status closes the screen, as a failed call does below, rather
						// than showing the retry button.
						supportFinishAfterTransition();
					}
				}

				@Override public void onFailure(Call<ArrayList<CartBackend>> call, Throwable t) {
					supportFinishAfterTransition();
				}
			});
		} else {
			showProgress(false);
			CoreApplication.showNoConnectionMessage(this);
		}
	}

	/**
	 * Saves cart and autoOpen first, even when cart is null, so later events reuse the latest
	 * values. With a null cart nothing else happens.
	 */
	public final void validateShipping(CartBackend cart, boolean autoOpen) {
		this.cart = cart;
		this.autoOpen = autoOpen;
		if (cart != null) {
			showProgress(true);

			final String shippingCountry = cart.shipping_country;
			AddressFormatRegistry.loadAddressFormat(CartsOverviewActivity.this, new AddressFormatRegistry.AddressCallback() {

				@Override public void onError(String errorMessage) {
					showProgress(false);
				}

				@Override public void onAddressLoaded(AddressFormat addressFormat) {
					showProgress(false);
					ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
					// With no address format, or a format without ship-to rules, only the progress
					// bar is hidden and nothing else is shown.
					if (shipTo != null) {
						// The state check comes first: if the country supports a state and the
						// cart lacks one, the state picker is shown, and the postcode check is
						// reached only otherwise. Example: a cart missing both state and postcode
						// in a country that uses both is asked for the state first.
						if (InjectedContextListener.isSupported(shipTo) && TextUtils.isEmpty(cart.shipping_state)) {
							binding.countryTypeContainer.setVisibility(View.VISIBLE);
							binding.subHeading.setText(R.string.your_state_is_used_to_find_the_best_available_delivery_options_and_discounts);
							ShipToHelper.showShipToPicker(CartsOverviewActivity.this, FeedSource.SINGLE_CART, "Show all carts", cart.shipping_country, false, null, cart.id, null);
						} else if (InjectedContextListener.isAvailable(shipTo) && TextUtils.isEmpty(cart.shipping_zip)) {
							binding.countryTypeContainer.setVisibility(View.VISIBLE);
							binding.subHeading.setText(R.string.your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts);
							String country = cart.shipping_country;
							Long shoppingCartId = cart.id;
							// The country and cart id extras are added only when present, so null
							// values are never put into the postcode sheet's intent.
							Intent zipIntent = new Intent(CartsOverviewActivity.this, InputZipCodeBottomSheetActivity.class);
							if (country != null) {
								zipIntent.putExtra("countryCode", country);
							}
							zipIntent.putExtra("source_string", "Show all carts");
							zipIntent.putExtra("ARG_FROM_PILL", false);
							if (shoppingCartId != null) {
								zipIntent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
							}
							startActivity(zipIntent);
						} else {
							// We can show the cart because no state or zip code is required.
							showCart(cart, autoOpen);
						}
					}
				}
			}, shippingCountry);
		}
	}

	public final void showCart(CartBackend cart, boolean autoOpen) {
		// Hides the state or postcode prompt, because showCart is reached once that information is
		// no longer needed.
		binding.countryTypeContainer.setVisibility(View.GONE);
		if (cart != null) {
			showProgress(true);
			if (AppUtils.isNetworkConnected()) {
				// ShipToResultCallback receives this screen and the cart passed to showCart.
				AddressFormatRegistry.loadAddressFormat(CartsOverviewActivity.this, new ShipToResultCallback(this, cart), this.cart.shipping_country);
			} else {
				showProgress(false);
				CoreApplication.showNoConnectionMessage(this);
			}
			// The automatic open runs whatever the outcome of the connection check above. It uses
			// DispatchRunnable kind 24 on its own single thread, as in onCreate.
			if (autoOpen) {
				Executors.newSingleThreadExecutor().execute(new DispatchRunnable(24, this, cart));
			}
		}
	}

	public final void showProgress(boolean show) {
		binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Retry always fetches the whole list again, whichever path opened the screen.
	 */
	@Override public final void onRetry() {
		loadCarts();
	}

	@Override public final void onBackPressed() {
		super.onBackPressed();
		CartBackend cartBackend = AddressFormatRegistry.getCart(cartId);
		// A cart without items is dropped from the registry when the user leaves, and from the
		// server by RemoveEmptyCartsWorker. The carts list (no cart id) has none to drop.
		if (cartBackend != null && cartBackend.items == null) {
			AddressFormatRegistry.removeCart(cartBackend.id);
			// The server-side removal is queued as background work named "queue_cart", carrying
			// the cart id under "cart_id".
			ConnectedWorker.enqueue(new Data.Builder().putLong("cart_id", cartBackend.id).build(), RemoveEmptyCartsWorker.class, "queue_cart");
		}
	}

	@Override public final void onStart() {
		super.onStart();
		// The isRegistered check avoids registering twice, which EventBus rejects with an
		// exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CartChangedEvent event) {
		if (cart != null) {
			showCart(cart, autoOpen);
		}
	}

	/**
	 * Handles the action bar's home button by going back.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public final void onResume() {
		super.onResume();
		// The loader is cancelled only when it reports nothing pending.
		if (cartLoader.getPending() == null) {
			cartLoader.cancel();
		}

		// Number of cached carts, read under the list's lock and sent with the screen-show
		// analytics event. An empty cache reports 0.
		int carts = 0;
		ArrayList<CartBackend> cartBackendModels = AddressFormatRegistry.cachedCarts;
		synchronized (cartBackendModels) {
			carts = cartBackendModels.size();
		}

		analytics.track(Analytics.AnalyticsEvent.CARTS_OVERVIEW_SCREEN_SHOW, "Number of carts", carts);
		// Clears the registry's current cart each time this screen comes to the front.
		AddressFormatRegistry.setCurrentCart(null);
	}

	/** The answer of the carts request, which knows this screen. */
	public abstract class CartOverviewCallback implements Callback<ArrayList<CartBackend>> {
		/**
		 * Set from the enclosing screen when the callback is created, so subclasses reach the
		 * activity through this field.
		 */
		public final CartsOverviewActivity activity = CartsOverviewActivity.this;
	}
}
