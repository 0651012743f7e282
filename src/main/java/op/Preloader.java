package op;

import database.DatabaseHelper;

/**
 * Opens the local database ahead of the first screen, off the main thread, so that screen's
 * queries find it ready.
 */
public final class Preloader {

    private Preloader() {
    }

    public static void preload() {
        new Thread(DatabaseHelper::getDaoSession, "Preloader").start();
    }
}
