package app.support;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the feed's top stories: the activities that got likes or comments, most liked and
 * commented first, at most ten.
 */
public final class TopStoriesPicker {
    public static final int MAX_STORIES = 10;

    public List<ActivityItem> pick(List<ActivityItem> items) {
        List<ActivityItem> picked = new ArrayList<>();
        for (ActivityItem item : items) {
            if (score(item) > 0) {
                picked.add(item);
            }
        }
        Collections.sort(picked, (a, b) -> Integer.compare(score(b), score(a)));
        return picked.size() > MAX_STORIES ? new ArrayList<>(picked.subList(0, MAX_STORIES)) : picked;
    }

    /** Likes plus comments; none without statistics. */
    static int score(ActivityItem item) {
        ActivityStatistics statistics = item.statistics;
        if (statistics == null) {
            return 0;
        }
        return (statistics.likes_count != null ? statistics.likes_count : 0)
                + (statistics.comments_count != null ? statistics.comments_count : 0);
    }
}
