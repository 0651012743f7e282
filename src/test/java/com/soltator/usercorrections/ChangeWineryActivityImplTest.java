/*
 * Tests the winery correction screen end to end against the stub server, and its view model alone
 * against a hand-built API. The first test stores a wine whose winery name has a random
 * 8-character suffix, so no other winery on the shared server matches the query. It also stores an
 * empty user vintage so the screen has a local id to open, then types part of the name and picks
 * the first suggestion. The second test replaces the REST interface with java.lang.reflect.Proxy
 * objects that record each enqueued call and callback. That lets it answer queries in any order
 * and check which answer the view model keeps.
 */
package com.soltator.usercorrections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.WinerySearchAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.usercorrections.viewModels.ChangeWineryViewModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Correcting a wine's winery: the name typed in the search box finds the server's wineries, listed
 * under the box, and the one picked is the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeWineryActivityImplTest {

    @Test
    public void aTypedNameFindsTheWineryAndThePickedOneIsTheResult() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // A random suffix keeps the name unique across runs on the shared stub server.
        String winery = "Bodega " + UUID.randomUUID().toString().substring(0, 8);
        server.addWine("Tinto", winery, server.addRegion("Rioja"), "es", 1L);
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent start = new Intent(WorkerTestSupport.context(), ChangeWineryActivityImpl.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.local_id);
        ChangeWineryActivityImpl activity = Robolectric.buildActivity(ChangeWineryActivityImpl.class, start).setup().get();

        EditText input = activity.binding.searchView.findViewById(R.id.editText_input);
        input.requestFocus();   // a finger's tap on the field
        // substring(7) drops "Bodega " (seven characters) and keeps the random suffix,
        // upper-cased; a suffix of 1a2b3c4d is typed as 1A2B3C4D, and the winery is still expected
        // to be found.
        input.setText(winery.substring(7).toUpperCase());
        // The suggestion list is taken by position, as the search view's second child.
        RecyclerView suggestions = (RecyclerView) activity.binding.searchView.getChildAt(1);
        // Waits until the list is visible with at least one row, since the search answer arrives
        // asynchronously.
        WorkerTestSupport.await(() -> suggestions.isShown() && suggestions.getChildCount() > 0);
        TextView row = (TextView) suggestions.getChildAt(0);
        assertEquals(winery, row.getText().toString());
        row.performClick();

        WinerySearchAdapter found = activity.getSearchAdapter();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result's winery_id must equal the id of the adapter's first winery, the row that was
        // clicked.
        assertEquals(found.wineries.get(0).getId(), shadowOf(activity).getResultIntent().getExtras().get("winery_id"));
    }

    /**
     * Clearing the box and typing a name sends two queries; the answer to the cleared one (every
     * winery) arriving last must not replace the typed name's list.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void anEarlierQuerysAnswerArrivingLastIsNotListed() {
        List<Object[]> sent = new ArrayList<>();   // each query's call and its callback, in order
        // Each API method call returns a new Call proxy, so every search gets its own call object
        // and its own cancel flag.
        SoltatorGoRestInterface api = (SoltatorGoRestInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SoltatorGoRestInterface.class}, (proxy, method, args) -> {
                    boolean[] cancelled = {false};
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (call, m, a) -> {
                        // enqueue records the call with its callback; cancel sets the flag that
                        // isCanceled reports; every other Call method returns null.
                        if (m.getName().equals("enqueue")) sent.add(new Object[]{call, a[0]});
                        if (m.getName().equals("cancel")) cancelled[0] = true;
                        return m.getName().equals("isCanceled") ? cancelled[0] : null;
                    });
                });
        ChangeWineryViewModel viewModel = new ChangeWineryViewModel(api);
        Winery alta = new Winery();
        Winery creek = new Winery();

        // The empty query is sent first and CREEK second, so sent holds them at indexes 0 and 1.
        viewModel.search("");
        viewModel.search("CREEK");
        ((Callback<List<Winery>>) sent.get(1)[1]).onResponse((Call<List<Winery>>) sent.get(1)[0], Response.success(Collections.singletonList(creek)));
        ((Callback<List<Winery>>) sent.get(0)[1]).onResponse((Call<List<Winery>>) sent.get(0)[0], Response.success(Arrays.asList(alta, creek)));
        // Runs pending main-thread work before the live data is read.
        ShadowLooper.idleMainLooper();

        // Only CREEK's answer stays listed, even though the empty query's answer arrived after it.
        assertEquals(Collections.singletonList(creek), viewModel.getWineries().getValue());
    }
}
