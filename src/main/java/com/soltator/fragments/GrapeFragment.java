/*
 * Shows a list of grapes of one GrapeListType, loaded and toggled through callbacks implemented by
 * the host activity. onCreate takes the activity as the callbacks and reads the list type from the
 * arguments, and onCreateView builds the adapter from listener.loadGrapes. While started, the
 * fragment is registered on the default EventBus: GrapeRefreshEvent redraws the current rows and
 * GrapeReloadEvent replaces the adapter with freshly loaded grapes.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Grape;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import app.dalrorel.GrapeIndexAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrapeFragment extends BaseFragment {

    public GrapeIndexAdapter.GrapeAdapterCallbacks listener;

    public ListView listView;

    public GrapeListType listType;

    public enum GrapeListType {
        POPULAR, ALL
    }

    public GrapeFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity that does not implement the callbacks throws ClassCastException, which is
        // logged; listener then stays null and onCreateView sets no adapter.
        try {
            listener = (GrapeIndexAdapter.GrapeAdapterCallbacks) getActivity();
        } catch (final Exception ex) {
            Log.e("GrapeFragment", "Exception", ex);
        }
        final Bundle b = getArguments();
        // The arguments must hold a GrapeListType under BUNDLE_KEY_TYPE.
        listType = (GrapeListType) b.getSerializable("BUNDLE_KEY_TYPE");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.grapes_list, container, false);
        this.listView = rootView.findViewById(R.id.listView);
        this.listView.setNestedScrollingEnabled(true);

        if (listener != null) {
            listView.setAdapter(
                new GrapeIndexAdapter(getActivity(), listener.loadGrapes(listType), listener));
        }

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view, final int pos,
                                          final long id) {
                // The adapter is redrawn after each toggle so the row shows the grape's new state.
                listener.onGrapeToggled((Grape) parent.getItemAtPosition(pos));
                ((GrapeIndexAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        });
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public static final class GrapeReloadEvent {

    }

    public static final class GrapeRefreshEvent {

    }

    /**
     * Delivered on the main thread because it touches the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapeRefreshEvent event) {
        if (listView != null) {
            ((GrapeIndexAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapeReloadEvent event) {
        if (listView != null) {
            listView.setAdapter(
                new GrapeIndexAdapter(getActivity(), listener.loadGrapes(listType), listener));
        }
    }
}
