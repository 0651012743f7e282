package yo;

/**
 * Members-injection entry of the rating dialog (a dialog component implements it).
 */
public interface RatingDialogInjector {
}
