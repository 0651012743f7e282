/*
 * Checks Random2's draws. Default's ints stay inside half-open ranges, including one wider than an
 * int can hold. An empty range fails with a set message. Bit draws stay below their power of two.
 * Serializing Default gives back the same object.
 */
package util.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class Random2Test {

    /**
     * A value outside [from, until) fails, and the message names the value and the range; until
     * itself is excluded.
     */
    private static void assertInRange(Random2 random, int from, int until) {
        for (int i = 0; i < 2000; i++) {
            int value = random.nextIntInRange(from, until);
            assertTrue(value + " in [" + from + ", " + until + ")", value >= from && value < until);
        }
    }

    @Test
    public void defaultDrawsStayInTheirRange() {
        assertInRange(Random2.Default, 8, 16);   // power of two: bits taken directly
        assertInRange(Random2.Default, -3, 7);   // rejection sampling
        // The width here is 2,000,000,000 - (-2,000,000,000) = 4,000,000,000, which exceeds
        // Integer.MAX_VALUE (2,147,483,647).
        assertInRange(Random2.Default, -2_000_000_000, 2_000_000_000);   // wider than Int.MAX_VALUE
    }

    @Test
    public void emptyRangeIsRejected() {
        // With from equal to until there is no value to draw; reaching fail() means no exception
        // came.
        try {
            Random2.Default.nextIntInRange(3, 3);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Random range is empty: [3, 3).", e.getMessage());
        }
    }

    @Test
    public void zeroBitsGiveZeroAndBitsStayBelowTheirPower() {
        Random2 random = new ThreadLocalRandom();
        for (int i = 0; i < 200; i++) {
            // nextBits(n) must lie in [0, 2^n): for 0 bits that leaves only 0, and for 3 bits 0 to
            // 7.
            assertEquals(0, random.nextBits(0));
            int three = random.nextBits(3);
            assertTrue(three >= 0 && three < 8);
        }
    }

    @Test
    public void defaultDeserializesToTheSingleton() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(Random2.Default);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // assertSame checks identity, so an equal but separate copy would fail.
            assertSame(Random2.Default, in.readObject());
        }
    }
}
