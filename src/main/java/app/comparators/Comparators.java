package app.comparators;

import com.soltator.restmanager.vivinomodels.IcePacksBackend;

import java.util.Comparator;

/** Orderings by kind; kind 4 puts ice pack price tiers in ascending order of their ceiling. */
public final class Comparators implements Comparator<Object> {
    public final int kind;

    public Comparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 4) {
            return Integer.compare(((IcePacksBackend.Price) a).bottles_ceiling, ((IcePacksBackend.Price) b).bottles_ceiling);
        }
        throw new IllegalStateException("No ordering of kind " + kind);
    }
}
