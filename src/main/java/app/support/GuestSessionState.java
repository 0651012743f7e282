package app.support;

import com.soltator.CoreApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Whether the app runs on a guest account: one created without an e-mail or password, which the
 * user may later turn into a registered account. Also the profile's onboarding checklist: its
 * steps, and which of them the user has done (kept in the preferences).
 */
public final class GuestSessionState {

    /** True once a guest account was created and signed in. */
    public static boolean active;

    /** Whether the profile shows its onboarding checklist. */
    public static boolean onboardingEnabled = true;

    /** The checklists the profile can show; the label names it in analytics. */
    public enum OnboardingType {
        BASIC("Basic"),
        LEVEL_UP("Level up");

        public final String label;

        OnboardingType(String label) {
            this.label = label;
        }
    }

    /** One step of a checklist: the checklist it belongs to and its card's name in analytics. */
    public enum ProfileStep {
        CREATE_PROFILE(OnboardingType.BASIC, "Create profile"),
        SCAN_LABEL(OnboardingType.BASIC, "Scan label"),
        SEARCH_WINE(OnboardingType.BASIC, "Search wine"),
        RATE_WINE(OnboardingType.BASIC, "Rate wine"),
        SET_PREF(OnboardingType.BASIC, "Set preferences"),
        SCAN_LIST(OnboardingType.LEVEL_UP, "Scan list"),
        COMPARE_WINES(OnboardingType.LEVEL_UP, "Compare wines"),
        FOLLOW_USER(OnboardingType.LEVEL_UP, "Follow user"),
        WISHLIST_WINE(OnboardingType.LEVEL_UP, "Wishlist wine");

        public final OnboardingType type;
        public final String cardName;

        ProfileStep(OnboardingType type, String cardName) {
            this.type = type;
            this.cardName = cardName;
        }
    }

    public static String cardName(ProfileStep step) {
        return step.cardName;
    }

    /** The steps of each checklist. */
    public static final class OnboardingItems {
        private OnboardingItems() {
        }

        public static List<ProfileStep> itemsFor(OnboardingType type) {
            if (type == OnboardingType.BASIC) {
                return Arrays.asList(ProfileStep.CREATE_PROFILE, ProfileStep.SCAN_LABEL, ProfileStep.SEARCH_WINE,
                        ProfileStep.RATE_WINE, ProfileStep.SET_PREF);
            }
            return Arrays.asList(ProfileStep.SCAN_LIST, ProfileStep.COMPARE_WINES, ProfileStep.FOLLOW_USER,
                    ProfileStep.WISHLIST_WINE);
        }
    }

    private GuestSessionState() {
    }

    /** The preference key under which a step is marked done. */
    public static String stepKey(ProfileStep step) {
        return "profile_onboarding_" + step.name().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean isCompleted(ProfileStep step) {
        return CoreApplication.getInstance().getPreferences().getBoolean(stepKey(step), false);
    }

    /** How many steps of the checklist are done; none for no checklist. */
    public static int countCompleted(OnboardingType type) {
        if (type == null) {
            return 0;
        }
        int count = 0;
        for (ProfileStep step : OnboardingItems.itemsFor(type)) {
            if (isCompleted(step)) {
                count++;
            }
        }
        return count;
    }
}
