package contracts;

/**
 * The screen that shows a top list's wines, as its adapter knows it.
 */
public interface TopListDetailsContract {
}
