package features;

/** Whether the taste profile is set up through the questionnaire or through the wine search. */
public final class TasteProfileFlags {
    public static boolean questionnaire = true;

    private TasteProfileFlags() {
    }

    public static boolean useQuestionnaire() {
        return questionnaire;
    }
}
