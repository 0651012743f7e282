package app.dalrorel;

/** The notifications list: its pages come through a pager that can load them again. */
public class NotificationsAdapter {

    /** Loads the list's pages; reset drops the loaded ones first. */
    public interface Pager {
        void refresh(boolean reset);
    }

    public Pager pager;
}
