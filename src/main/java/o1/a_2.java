package o1;

import kotlin.jvm.functions.Function0;

/**
 * The default of the "selected" semantics property: not selected.
 */
public final class a_2 implements Function0<Boolean> {
    public static final a_2 a = new a_2();

    @Override
    public Boolean invoke() {
        return Boolean.FALSE;
    }
}
