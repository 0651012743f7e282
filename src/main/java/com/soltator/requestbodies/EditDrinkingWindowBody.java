package com.soltator.requestbodies;

/**
 * Sets the years between which a vintage in the user's list is best drunk.
 */
public class EditDrinkingWindowBody {
    public final DrikingWindow drinking_window;

    public EditDrinkingWindowBody(DrikingWindow drinkingWindow) {
        this.drinking_window = drinkingWindow;
    }

    /**
     * The first and last year to drink the vintage in; either may be null.
     */
    public static class DrikingWindow {
        public final Integer start_year;

        public final Integer end_year;

        public DrikingWindow(Integer startYear, Integer endYear) {
            this.start_year = startYear;
            this.end_year = endYear;
        }
    }
}
