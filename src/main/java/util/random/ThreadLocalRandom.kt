package util.random

/**
 * initialValue runs on a thread's first get(), so each thread gets its own Random.
 */
private class RandomThreadLocal : ThreadLocal<java.util.Random>() {

    override fun initialValue(): java.util.Random = java.util.Random()
}

/**
 * A random generator operating on thread-local Java Random instances.
 */
internal class ThreadLocalRandom : AbstractJavaRandom() {

    private val storage: ThreadLocal<java.util.Random> = RandomThreadLocal()

    /**
     * storage is read on every access, so callers always use their own thread's instance.
     */
    override val random: java.util.Random get() = storage.get()
}
