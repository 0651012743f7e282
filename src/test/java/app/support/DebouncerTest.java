/*
 * Checks Debouncer with a 100 ms delay, delivering into a CopyOnWriteArrayList because the delayed
 * delivery may run on another thread. The tests sleep for several delays rather than waiting on a
 * signal.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class DebouncerTest {

    private final List<String> delivered = new CopyOnWriteArrayList<>();

    @Test
    public void onlyTheLastTextWithinTheDelayArrives() throws InterruptedException {
        Debouncer debouncer = new Debouncer(100L, delivered::add);
        debouncer.scheduleCallback("w", false);
        debouncer.scheduleCallback("wi", false);
        debouncer.scheduleCallback("win", false);
        // Nothing is delivered before the delay has passed.
        assertEquals(List.of(), delivered);
        Thread.sleep(400L);
        // Each new text within the delay replaces the pending one, so only "win" arrives.
        assertEquals(List.of("win"), delivered);
    }

    @Test
    public void anImmediateTextArrivesAtOnceAndDropsThePendingOne() throws InterruptedException {
        Debouncer debouncer = new Debouncer(100L, delivered::add);
        debouncer.scheduleCallback("wi", false);
        // The immediate flag delivers "wine" at once and cancels the pending "wi".
        debouncer.scheduleCallback("wine", true);
        assertEquals(List.of("wine"), delivered);
        Thread.sleep(300L);
        // After three delays, "wi" still has not arrived.
        assertEquals(List.of("wine"), delivered);
    }
}
