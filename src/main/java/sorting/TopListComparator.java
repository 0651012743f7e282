package sorting;

import com.soltator.databasemanager.vivinomodels.TopList;

import java.util.Comparator;

/**
 * Orders top lists. Mode 4: by level, lowest first; lists without a level go last.
 */
public final class TopListComparator implements Comparator<TopList> {
    public final int mode;

    public TopListComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(TopList a, TopList b) {
        Integer la = a.getLevel();
        Integer lb = b.getLevel();
        if (la == null || lb == null) {
            return la == null ? (lb == null ? 0 : 1) : -1;
        }
        return Integer.compare(la, lb);
    }
}
