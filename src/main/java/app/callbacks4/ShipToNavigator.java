package app.callbacks4;

/** Injector of the ship-to screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface ShipToNavigator {
}
