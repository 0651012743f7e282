package results;

/**
 * What a Twitter sign-in gives its callback: the data it produced (the session).
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
