package com.soltator.activities;

import app.banners.BannerController;

/**
 * Base of the screens that show an in-app banner and act on its buttons.
 */
public abstract class BannerHostActivity extends BaseActivity {
    public final BannerController bannerController = new BannerController();
}
