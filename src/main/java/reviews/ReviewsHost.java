package reviews;

/**
 * The screen a wine's reviews button sits on; the reviews screen opens from it and reports back to it.
 */
public interface ReviewsHost {
}
