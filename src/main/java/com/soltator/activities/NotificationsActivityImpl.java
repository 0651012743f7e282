package com.soltator.activities;

import app.dalrorel.NotificationsAdapter;

/** The notifications screen; its list is refreshed through its adapter. */
public class NotificationsActivityImpl extends BaseActivity {
    public NotificationsAdapter notificationsAdapter;
}
