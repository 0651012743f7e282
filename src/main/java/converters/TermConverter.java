package converters;

import com.soltator.databasemanager.othermodels.Term;

/**
 * Term to converter.
 */
public final class TermConverter {
    
    /**
     * Parse term.
     *
     * @param string String to parse.
     */
    public static Term parseTerm(String string) {
        if (string != null) {
            // Exact, case-sensitive name match; null or unknown names give UNKNOWN instead of
            // throwing.
            for (Term term : Term.values()) {
                if (term.name().equals(string)) {
                    return term;
                }
            }
        }
        return Term.UNKNOWN;
    }
}
