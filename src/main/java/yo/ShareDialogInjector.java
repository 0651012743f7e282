package yo;

/**
 * Members-injection entry of the share dialog (a dialog component implements it).
 */
public interface ShareDialogInjector {
}
