package com.soltator.databasemanager.othermodels;

/**
 * What an activity feed item is about; the feed's own rows (header, onboarding ...) have a type
 * of their own.
 */
public enum ActivityObjectType {
    user_vintage,
    grouped,
    header,
    onboarding,
    registerNow,
    topStories,
    user,
    style,
    toplist,
    web_content,
    menu_scan
}
