package helpdesk;

import java.util.HashMap;

/**
 * The app's customer-support entry points.
 */
public final class SupportHelper {

    private SupportHelper() {
    }

    /** Opens a new support case form, pre-filled with the given field values. */
    public interface CaseFormOpener {
        void openCaseForm(HashMap fields);
    }
}
