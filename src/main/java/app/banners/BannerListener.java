package app.banners;

/**
 * Receives the actions of an in-app banner's buttons.
 */
public interface BannerListener {
    void onCreateAccount();

    void onTellMeMore();

    void onDismiss();
}
