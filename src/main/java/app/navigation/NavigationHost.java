package app.navigation;

import app.support.WebNavigator;

/**
 * A screen that opens web content in the app; gives the navigator the content's address is handed to.
 */
public interface NavigationHost {
    WebNavigator getWebNavigator();
}
