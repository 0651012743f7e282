/*
 * Shows the wines of one top list. newInstance packs the list id or style id and the source into
 * arguments; onCreate loads the stored TopList from the database, and onCreateView inflates the
 * layout and starts a TopListLoadTask, which the retry button and a following-count change in
 * onResume restart. Review updates arrive as TipReviewsUpdatedEvent on the main thread, and
 * ReviewsLoadCallback replaces the adapter's reviews per vintage. Lifecycle calls are paired:
 * EventBus registration in onCreate and onDestroy, the Firebase view action in onStart and onStop,
 * and the load task is cancelled in onDestroy.
 */
package app.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.BaseFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.dalrorel.TopListAdapter;
import contracts.TopListDetailsContract;
import database.DatabaseHelper;
import enumsupport.EnumCompare;
import events.TipReviewsUpdatedEvent;
import reporting.ErrorReporter;
import app.core.LoginSession;
import tips.WineTipsHelper;
import app.support.AppConfig;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class TopListDetailsView extends BaseFragment implements View.OnClickListener, TopListDetailsContract {
    public static final int DEFAULT_FLAGS;
    public TopListAdapter adapter;
    public SoltatorGoRestInterface restInterface;
    public LoginSession followService;
    public String fromSource;
    public TextView errorText;
    /**
     * Per-vintage reviews filled from TipReviewsUpdatedEvent; kept apart from the adapter's own
     * reviewsByVintage map.
     */
    public ConcurrentHashMap reviewsByVintage;
    public ConcurrentHashMap pendingUpdates;
    public SharedPreferences prefs;
    public TextView tryAgainText;
    /**
     * Holds only the latest load; each retry or reload replaces it, and onDestroy cancels only the
     * one held then.
     */
    public AsyncTask<Void, Void, TopListBackend> loadTask;
    public WineTipsHelper wineTipsHelper;
    public View rootView;
    public ViewFlipper vf;
    public RecyclerView wineRecyclerView;
    public TopList wineTips;
    public long userId;
    public boolean needsLoad = true;
    public Long styleId;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TopListDetailsView() {
        reviewsByVintage = new ConcurrentHashMap();
        pendingUpdates = new ConcurrentHashMap();
    }

    public static TopListsDetailsFragment newInstance(Long idArgType, String from, int defaultFlags) {
        TopListsDetailsFragment fragment = new TopListsDetailsFragment();
        Bundle arguments = new Bundle();
        // When EnumCompare.isSame matches 1 the id is stored as a long top-list id, when it
        // matches 2 as a serializable style id, and otherwise only the source is stored;
        // newInstance(42L, "home", flags matching 1) yields arg_top_list_id 42.
        if (EnumCompare.isSame(1, defaultFlags)) {
            arguments.putLong("arg_top_list_id", idArgType.longValue());
        } else if (EnumCompare.isSame(2, defaultFlags)) {
            arguments.putSerializable("arg_style_id", idArgType);
        }
        arguments.putString("arg_from", from);
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void logTopListView(TopList winetips) {
        if (getActivity() != null) {
            AppConfig instance = AppConfig.getInstance();
            Context context = getContext();
            String description = "https://www.winelist.example/toplists/" + winetips.getSeo_name();
            instance.indexAction = Actions.newView(winetips.getName(), description);
            FirebaseUserActions.getInstance(context).start(instance.indexAction);
        }
    }

    public final void onClick(View v) {
        if (v.getId() == R.id.btnRetry) {
            this.loadTask = new TopListLoadTask(this).execute(new Void[0]);
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without a top-list id wineTips stays null, which skips the view logging in onStart and
        // the reload in onResume.
        if (arguments.containsKey("arg_top_list_id")) {
            this.wineTips = DatabaseHelper.getTopListDao().load(Long.valueOf(arguments.getLong("arg_top_list_id")));
        }
        this.fromSource = arguments.getString("arg_from");
        // getLong returns 0 when no style id was passed, so styleId is 0 rather than null in that
        // case.
        this.styleId = Long.valueOf(arguments.getLong("arg_style_id"));
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorReporter.getInstance().log("TopListsDetailsFragment");
        this.rootView = inflater.inflate(R.layout.recommendations_list_recycler, container, false);
        this.rootView.findViewById(R.id.btnRetry).setOnClickListener(this);
        this.errorText = (TextView) this.rootView.findViewById(R.id.txtErrorMessage);
        this.tryAgainText = (TextView) this.rootView.findViewById(R.id.txtTryAgain);
        this.userId = CoreApplication.getUserId();
        this.vf = (ViewFlipper) this.rootView.findViewById(R.id.viewflipper);
        this.wineRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.wine_tips);
        this.wineRecyclerView.invalidate();
        this.wineRecyclerView.setNestedScrollingEnabled(true);
        // A load starts every time the view is created, not only the first time.
        this.loadTask = new TopListLoadTask(this).execute(new Void[0]);
        return this.rootView;
    }

    public final void onDestroy() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        // Pairs with the register in onCreate so the destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipReviewsUpdatedEvent updateTipReviewsEvent) {
        // Events arriving before the adapter and the top list exist are dropped, not kept for
        // later.
        if (this.adapter != null && this.wineTips != null && updateTipReviewsEvent != null) {
            this.reviewsByVintage.put(updateTipReviewsEvent.vintageId, updateTipReviewsEvent.reviews);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void onPause() {
        if (this.wineRecyclerView != null) {
            View topView = this.wineRecyclerView.getChildAt(0);
            // With no visible child the offset is 0; a first row scrolled 120 pixels above the
            // list top gives -120.
            int yOffset = topView == null ? 0 : topView.getTop();
            // The stored position is always 0; only the offset varies between pauses.
            getActivity().getIntent().putExtra("recommendationList_lastPosition", 0);
            getActivity().getIntent().putExtra("recommendationList_yOffset", yOffset);
        }
        super.onPause();
    }

    public final void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.prefs.getBoolean("following_count_updated", false) && this.wineTips != null) {
            // The flag is cleared before reloading, so one change causes one reload.
            this.prefs.edit().putBoolean("following_count_updated", false).apply();
            this.loadTask = new TopListLoadTask(this).execute(new Void[0]);
        }
    }

    public final void onStart() {
        super.onStart();
        if (this.wineTips != null) {
            // Only a loaded top list is logged, since its name and seo name build the view action.
            logTopListView(this.wineTips);
        }
    }

    public final void onStop() {
        AppConfig instance = AppConfig.getInstance();
        Context context = getContext();
        // indexAction lives on the shared AppConfig instance, so this ends whichever action was
        // last stored there.
        if (instance.indexAction != null) {
            FirebaseUserActions.getInstance(context).end(instance.indexAction);
        }
        super.onStop();
    }
}
