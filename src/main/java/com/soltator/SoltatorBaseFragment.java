package com.soltator;

import app.friends.BaseWineListFragmentInjector;
import app.friends.DecimalReviewInjector;
import app.friends.FindFriendsFragmentInjector;
import app.friends.HomeFeedCallback;
import app.friends.ProfileFragmentInjector;
import app.friends.ProfileOnboardingPagerFragmentInjector;
import app.friends.QuantityPickerInjector;
import app.friends.ReviewActionsCallback;
import app.friends.ScanningFragmentListener;
import app.friends.SearchAllSoltatorListener;
import app.friends.ShopAlternativeInjector;
import app.friends.TopListAttachListener;

import io.ChangeEmailDialogInjector;
import io.ConfirmationDialogInjector;
import io.CreateNewPasswordDialogInjector;
import io.NetPromoterDialogInjector;

import app.scanresults.ScanResultsFragmentInjector;
import settings.SettingsFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseFragment implements rn.BaseFragmentInjector, ChangeEmailDialogInjector, ConfirmationDialogInjector, CreateNewPasswordDialogInjector, NetPromoterDialogInjector, BaseWineListFragmentInjector, DecimalReviewInjector, FindFriendsFragmentInjector, HomeFeedCallback, ProfileFragmentInjector, ProfileOnboardingPagerFragmentInjector, QuantityPickerInjector, ReviewActionsCallback, ScanningFragmentListener, SearchAllSoltatorListener, ShopAlternativeInjector, TopListAttachListener, ro.CartFragmentInjector, ro.CheckoutFragmentInjector, ro.DeliveryFragmentInjector, ro.MarketFragmentInjector, ro.OffersFragmentInjector, dp.ExploreFragmentInjector, dp.FilterFragmentInjector, dp.RegionFragmentInjector, dp.StyleFragmentInjector, np.NewsFragmentInjector, xp.DiscoverFragmentInjector, SettingsFragmentInjector, ar.ArticleFragmentInjector, ScanResultsFragmentInjector, qr.WineListFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
