/*
 * Checks the task that saves one address field for one country onto the signed-in user's carts,
 * against the stub server. Setup signs in and creates two carts, one set to country us and one to
 * country se. Each test calls run() on the task directly and then reads the carts back from the
 * server and from the local registry. The callback appends "saved", or the failure and its
 * message, to a list that is compared whole.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import api.CountryCodeHelper;

import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.support.AddressFormatRegistry;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CartUpdateTaskTest {
    /**
     * Holds each callback in call order, so comparing against a one-element list shows both the
     * outcome and that it arrived once.
     */
    private final List<String> results = new ArrayList<>();
    private final AddressFormatRegistry.Callback callback = new AddressFormatRegistry.Callback() {
        @Override public void onSaved() {
            results.add("saved");
        }

        // savedByCart is not kept; only the failure and its message reach the list.
        @Override public void onSaveFailed(String failure, String message, Map<Long, Boolean> savedByCart) {
            results.add(failure + ": " + message);
        }
    };
    private FragmentActivity activity;
    private long usCart;
    private long seCart;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        long userId = WorkerTestSupport.signIn().id;
        usCart = cartTo(userId, "us");
        seCart = cartTo(userId, "se");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Adds an empty cart for the user on the stub server and then sets only its country; every
     * other field of the body stays null.
     */
    private static long cartTo(long userId, String country) throws Exception {
        long id = StubServer.shared().addCart(userId);
        CountryCodeHelper.getRestInterface().updateCart(id, new PutCartBody(null, country, null, null, null, null, null), null, null).execute();
        return id;
    }

    /**
     * Lists every cart from the server and picks the one with this id, failing with the id when
     * none matches; the assertions read the server's copy, not the registry's.
     */
    private static CartBackend serverCart(long id) throws Exception {
        for (CartBackend cart : CountryCodeHelper.getRestInterface().getCarts().execute().body()) {
            if (cart.id == id) {
                return cart;
            }
        }
        throw new AssertionError("no cart " + id);
    }

    @Test
    public void aNewStateGoesToTheCartsOfItsCountry() throws Exception {
        // run() is called on this thread, and the assertions right after it rely on the task and
        // its callback having finished.
        new CartUpdateTask(activity, callback, "us", "state", "CA").run();

        assertEquals(List.of("saved"), results);
        assertEquals("CA", serverCart(usCart).shipping_state);
        // The se cart shares the user but not the country, so it must keep no state.
        assertNull(serverCart(seCart).shipping_state);
        assertEquals("CA", AddressFormatRegistry.getCart(usCart).shipping_state);
    }

    @Test
    public void aCountryWhoseCartsAreNotPricedByStateKeepsItsCarts() throws Exception {
        new CartUpdateTask(activity, callback, "se", "state", "AB").run();

        assertEquals(List.of("saved"), results);
        assertNull(serverCart(seCart).shipping_state);
        // Both carts created in setUp are still held in the local registry after the save.
        assertTrue(AddressFormatRegistry.getCarts().size() >= 2);
    }
}
