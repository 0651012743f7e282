package navigation;

import app.support.WebNavigator;

/**
 * A screen that opens web pages through its own {@link WebNavigator}.
 */
public interface WebNavigatorProvider {
    WebNavigator getPresenter();
}
