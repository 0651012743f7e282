package o1;

import kotlin.jvm.functions.Function0;

/**
 * The default of the "selected" semantics property for a collection item: not selected.
 */
public final class b_2 implements Function0<Boolean> {
    public static final b_2 a = new b_2();

    @Override
    public Boolean invoke() {
        return Boolean.FALSE;
    }
}
