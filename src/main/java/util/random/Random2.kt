/*
 * Defines four primitive draws for subclasses and builds bounded ints and non-negative longs from
 * them by bit slicing and rejection sampling. The companion Default forwards every call to a
 * platform-provided generator and serializes as a placeholder that resolves back to Default.
 */
package util.random

import platform.PlatformSupport
import java.io.Serializable

/**
 * A class implementing the basic random-number generation operations.
 */
abstract class Random2 {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    abstract fun nextIntBelow(until: Int): Int

    abstract fun nextRawLong(): Long

    open fun nextIntInRange(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val size = until - from

        return when {
            size > 0 || size == Int.MIN_VALUE -> {
                // Power-of-two width: size 8 has 28 leading zeros, so 3 bits give 0..7; an
                // Int.MIN_VALUE width takes 31 bits.
                if ((size and -size) == size) {
                    nextBits(31 - Integer.numberOfLeadingZeros(size)) + from
                }
                else {
                    var rnd: Int
                    do {
                        val bits = nextInt().ushr(1)
                        rnd = bits % size
                    }
                    // Rejects draws whose block of size values would run past Int.MAX_VALUE, so
                    // every remainder is equally likely.
                    while (bits - rnd + (size - 1) < 0)
                    rnd + from
                }
            }
            else -> {
                // The width overflowed past Int.MAX_VALUE, so whole ints are drawn until one lands
                // in range.
                var rnd: Int
                do {
                    rnd = nextInt()
                } while (rnd !in from until until)
                rnd
            }
        }
    }

    open fun nextLong(): Long {
        var rnd: Long
        do {
            val bits = nextRawLong().ushr(1)
            rnd = bits % Long.MAX_VALUE
        } while (bits - rnd + (Long.MAX_VALUE - 1) < 0)
        return 0 + rnd
    }

    /**
     * The default pseudorandom-number generator.
     */
    companion object Default : Random2(), Serializable {

        private val PlatformRandom = PlatformSupport.INSTANCE.defaultRandom()

        override fun nextBits(bitCount: Int): Int = PlatformRandom.nextBits(bitCount)

        override fun nextInt(): Int = PlatformRandom.nextInt()

        override fun nextIntBelow(until: Int): Int = PlatformRandom.nextIntBelow(until)

        override fun nextRawLong(): Long = PlatformRandom.nextRawLong()

        override fun nextIntInRange(from: Int, until: Int): Int = PlatformRandom.nextIntInRange(from, until)

        override fun nextLong(): Long = PlatformRandom.nextLong()

        private object SerializedRandomDefault : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }

        /**
         * Serialization writes the placeholder, whose readResolve returns Default, so the
         * singleton stays unique.
         */
        private fun writeReplace(): Any = SerializedRandomDefault
    }
}
