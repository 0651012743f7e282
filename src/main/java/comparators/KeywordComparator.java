package comparators;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.Comparator;

/**
 * Orders flavour keywords; the kind says by what. Kind 2: by how many reviews mention them, most
 * first.
 */
public final class KeywordComparator implements Comparator<FlavorKeywordAndGroup> {
    public final int kind;

    public KeywordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FlavorKeywordAndGroup first, FlavorKeywordAndGroup second) {
        switch (kind) {
            case 2:
                return Integer.compare(second.flavorKeyword.count, first.flavorKeyword.count);
            default:
                throw new IllegalStateException("Unknown keyword order " + kind);
        }
    }
}
