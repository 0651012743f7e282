package com.soltator;

import app.callbacks.MarketActivityInjector;
import app.callbacks.PreferenceProfileListener;
import app.callbacks.RegionBrowserInjector;
import app.callbacks.RegionPageDetailInjector;
import app.callbacks.ShoppingCartInjector;
import app.callbacks.StoreActivityInjector;
import app.callbacks.StylePageDetailInjector;
import app.callbacks.VintageInfoFetchCallback;
import app.callbacks.WineExplorerActivityInjector;

import app.checkout.CheckoutActivityInjector;
import app.checkout.DeliveryActivityInjector;
import app.checkout.OrderSummaryConsumer;
import app.checkout.PaymentActivityInjector;

import app.callbacks4.AboutActivityInjector;
import app.callbacks4.ActivityComponent;
import app.callbacks4.ActivityComponent2;
import app.callbacks4.BillingAddressActivityInjector;
import app.callbacks4.CapturePostPhotoActivityInjector;
import app.callbacks4.DecimalReviewInjector;
import app.callbacks4.EngagementActivityInjector;
import app.callbacks4.FriendsActivityInjector;
import app.callbacks4.LocationPickerActivityInjector;
import app.callbacks4.LoginActivityInjector;
import app.callbacks4.MainActivityInjector;
import app.callbacks4.SettingsActivityInjector;
import app.callbacks4.ShipToNavigator;
import app.callbacks4.SignUpActivityInjector;
import app.callbacks4.SplashActivityInjector;
import app.callbacks4.StoriesActivityInjector;
import app.callbacks4.TopListActivityInjector;
import app.callbacks4.VintageActivityInjector;

import settings.PreferencesActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorAppBase implements AboutActivityInjector, BillingAddressActivityInjector, CapturePostPhotoActivityInjector, ActivityComponent2, DecimalReviewInjector, EngagementActivityInjector, FriendsActivityInjector, LocationPickerActivityInjector, LoginActivityInjector, MainActivityInjector, ShipToNavigator, SettingsActivityInjector, SignUpActivityInjector, SplashActivityInjector, StoriesActivityInjector, TopListActivityInjector, VintageActivityInjector, ActivityComponent, kn.CameraActivityInjector, kn.CropPhotoActivityInjector, CheckoutActivityInjector, DeliveryActivityInjector, PaymentActivityInjector, OrderSummaryConsumer, VintageInfoFetchCallback, MarketActivityInjector, PreferenceProfileListener, RegionBrowserInjector, RegionPageDetailInjector, ShoppingCartInjector, StoreActivityInjector, StylePageDetailInjector, WineExplorerActivityInjector, PreferencesActivityInjector, lq.UserStoryActivityInjector, xq.CorrectionActivityInjector, xq.WineryCorrectionActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
