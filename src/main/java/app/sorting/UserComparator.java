package app.sorting;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.Comparator;

/** Orders users for a friends list; kind 3 is by display name, ignoring case, users without one last. */
public final class UserComparator implements Comparator<User> {
    public final int kind;

    public UserComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(User a, User b) {
        String first = a.getAlias();
        String second = b.getAlias();
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareToIgnoreCase(second);
    }
}
