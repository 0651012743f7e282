package cg;

import java.util.Arrays;
import java.util.List;

/**
 * A named SQL statement reduced to its scope clause (the text from USING SCOPE or WHERE up to
 * the next clause keyword).
 */
public final class m_2 {
    /** Keywords that end a scope clause. */
    public static final List<String> c = Arrays.asList("GROUP BY", "HAVING", "ORDER BY", "LIMIT");

    public final String a;
    public final String b;

    public m_2(String name, String clause) {
        this.a = name;
        this.b = clause;
    }
}
