package app.support

/**
 * Outcome of a background load posted to LiveData: the loaded data, or an error with its message
 * and cause.
 */
sealed class OrderResult<out T> {
    class OrderSuccess<out T>(@JvmField val data: T) : OrderResult<T>()

    class OrderError(@JvmField val message: String?, @JvmField val error: Throwable?) : OrderResult<Nothing>()
}
