package oo;

/**
 * Members-injection entry of the app's dialog base (a dialog component implements it).
 */
public interface BaseDialogInjector {
}
