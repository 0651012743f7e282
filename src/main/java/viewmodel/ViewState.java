package viewmodel;

/**
 * The state of a piece of work a screen shows (a view model publishes it through LiveData).
 */
public class ViewState {
}
