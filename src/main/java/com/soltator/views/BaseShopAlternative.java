package com.soltator.views;

import com.soltator.restmanager.vivinomodels.MatchedVintage;

import java.util.List;

/**
 * The wine page's buying alternatives: how they are shown (the "buying_alternatives" variant) and
 * the state the view shows.
 */
public class BaseShopAlternative {

    /** The ways of showing the alternatives; the type is the variant's name. */
    public enum ViewType {
        TWEAK_CTA_FOOTER("tweak_cta_footer"),
        TWEAK_TEXT_FOOTER("tweak_text_footer");

        private final String type;

        ViewType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** Where loading the alternatives stands. */
    public enum UIState {
        LOADING, LOADED, FAILED
    }

    /** What the view shows: the state, and the alternatives with their summary and details when loaded. */
    public static final class ViewState {
        public final UIState state;
        public final List<MatchedVintage> alternatives;
        public final String summary;
        public final String details;

        public ViewState(UIState state, List<MatchedVintage> alternatives, String summary, String details) {
            this.state = state;
            this.alternatives = alternatives;
            this.summary = summary;
            this.details = details;
        }
    }
}
