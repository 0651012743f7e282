package app.binders;

import android.app.Activity;

/**
 * The editor's note row of a deal page: a tap opens the note (offer title and note text) in its
 * own screen.
 */
public final class EditorsNoteBinder {
    /** The deal page the row is shown on. */
    public static final class Page {
        public final Activity activity;
        public final Content content;

        public Page(Activity activity, Content content) {
            this.activity = activity;
            this.content = content;
        }
    }

    public static final class Content {
        public Deal deal;
    }

    public static final class Deal {
        public PromoPageInformation promo_page_information;
    }

    public static final class PromoPageInformation {
        public String offer_title;
        public String editors_note;
    }

    public final Page adapter;

    public EditorsNoteBinder(Page adapter) {
        this.adapter = adapter;
    }
}
