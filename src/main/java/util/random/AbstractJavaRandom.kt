/*
 * Forwards each Random2 primitive draw to a java.util.Random that the subclass supplies.
 */
package util.random

internal abstract class AbstractJavaRandom : Random2() {

    abstract val random: java.util.Random

    /**
     * Keeps the top bitCount bits of one int; the sign mask makes the result 0 when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int = (-bitCount shr 31) and (random.nextInt() ushr (32 - bitCount))

    override fun nextInt() = random.nextInt()

    override fun nextIntBelow(until: Int) = random.nextInt(until)

    override fun nextRawLong() = random.nextLong()
}
