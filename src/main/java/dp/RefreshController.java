package dp;

import com.soltator.views.SoltatorSwipeRefreshLayout;

/** Drives a list's pull-to-refresh view. */
public class RefreshController {
    public SoltatorSwipeRefreshLayout refreshView;
}
