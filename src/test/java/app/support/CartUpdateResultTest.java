/*
 * Runs CallbackDispatchTask directly on the test thread, with a Recorder that is both the save
 * callback and the address-format callback and also subscribes to EventBus. The last constructor
 * argument picks the path. With 1 (cart save), success posts UserUpdatedEvent before onSaved, and
 * failure passes the failure, the message and the per-cart map to onSaveFailed. With 0 (address
 * format), success passes the format and failure passes the second message. Unregistering in
 * finally keeps the recorder off the default bus in later tests.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.jsonModels.address.AddressFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.UserUpdatedEvent;

/**
 * How the outcome of a cart or address-format job reaches its caller on the main thread.
 */
public class CartUpdateResultTest {

    /** Records what it is told, in order. */
    public static final class Recorder implements AddressFormatRegistry.Callback, AddressFormatRegistry.AddressCallback {
        /**
         * A list, not a set, so the order of calls can be asserted.
         */
        final List<String> told = new ArrayList<>();
        /**
         * Stays null unless onSaveFailed runs.
         */
        Map<Long, Boolean> saved;

        @Subscribe
        public void onEvent(UserUpdatedEvent event) {
            told.add("user updated");
        }

        @Override
        public void onSaved() {
            told.add("saved");
        }

        @Override
        public void onSaveFailed(String failure, String message, Map<Long, Boolean> savedByCart) {
            told.add("failed: " + failure + " / " + message);
            saved = savedByCart;
        }

        @Override
        public void onAddressLoaded(AddressFormat addressFormat) {
            told.add("format " + (addressFormat != null));
        }

        @Override
        public void onError(String errorMessage) {
            told.add("format error: " + errorMessage);
        }
    }

    @Test
    public void aSavedChangeTellsTheAppTheUserChangedBeforeTheCaller() {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            new CallbackDispatchTask(true, recorder, new HashMap<Long, Boolean>(), null, null, 1).run();
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        // EventBus's default posting mode delivers on the posting thread, so the event is recorded
        // before onSaved.
        assertEquals(List.of("user updated", "saved"), recorder.told);
    }

    @Test
    public void aFailedChangeSaysWhichCartsTookIt() {
        Recorder recorder = new Recorder();
        HashMap<Long, Boolean> byCart = new HashMap<>();
        byCart.put(7L, true);
        byCart.put(8L, false);
        EventBus.getDefault().register(recorder);
        try {
            new CallbackDispatchTask(false, recorder, byCart, "update cart failed", "Zip code not served", 1).run();
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        assertEquals(List.of("failed: update cart failed / Zip code not served"), recorder.told);
        // The same map arrives, with cart 7 true and cart 8 false.
        assertEquals(byCart, recorder.saved);
    }

    @Test
    public void aFormatFailureGivesTheSecondMessage() {
        Recorder recorder = new Recorder();
        // The recorder is not registered here, so no event can appear, and the first message
        // "first" is not passed on.
        new CallbackDispatchTask(false, recorder, null, "first", "Unknown country", 0).run();
        assertEquals(List.of("format error: Unknown country"), recorder.told);
        // An AddressFormat goes in the slot that carries the cart map on the save path.
        new CallbackDispatchTask(true, recorder, new AddressFormat(), null, null, 0).run();
        assertEquals("format true", recorder.told.get(1));
        // onSaveFailed never ran on the format path, so no map was stored.
        assertNull(recorder.saved);
    }
}
