/*
 * Shows a just-captured label photo, lets the user use, retake or cancel it, and after submission
 * waits for the scan's match result before handing off to a result screen. onCreate loads the
 * UserVintage named by the "wine_id" argument, onCreateView wires the buttons, and onViewCreated
 * loads the image and submits at once when "accepted" is set. submitPhoto marks the fragment
 * active and branches on network state and on the label scan's match and upload status: offline
 * scans finish immediately, usable ones shrink the frame and then show the match or start timed
 * polls, and the rest go straight to a result event. Between onStart and onStop the fragment
 * listens on EventBus, and ScanMatchEvent, ScanResultRequestEvent and onResume re-enter the same
 * result paths.
 */
package app.friends;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.ScanAnalytics;
import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;
import com.soltator.workers.MarkScanAsSpamWorker;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import animations.SlideAnimations;
import collections.CollectionUtils;
import androidx.core.content.ContextCompat;
import database.DatabaseHelper;
import app.di.DependencyInjectionExtensionsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.OpenLabelScanEvent;
import events.OpenVintageEvent;
import events.ScanMatchEvent;
import events.ScanResultRequestEvent;
import events.ShowScanResultEvent;
import events.UserVintageUpdatedEvent;
import events.VintageScanSubmittedEvent;
import app.core.LoginSession;
import go.LoginSessionProvider;
import org.greenrobot.greendao.DaoException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.work.WorkRequestBuilder;
import androidx.work.impl.WorkManagerImpl;
import app.support.AppUtils;

public class ScanProgressFragment extends Fragment {
    /**
     * The timer for the pending poll wait; onStop cancels it and sets it to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Loaded in onCreate and set to null by discardScan; most methods return early when it is
     * null.
     */
    public UserVintage userVintage;
    /**
     * Read only in submitPhoto's offline branch, to decide whether the label screen is opened
     * before finishing.
     */
    public boolean uploadRequested;
    /**
     * Set in onStart and used in onStop to measure how long the screen was visible.
     */
    public long startTime;
    /**
     * Becomes true when a photo is submitted and false on retake. While it is false, resultOrSend,
     * schedulePoll and scheduleCompletedPoll do nothing.
     */
    public boolean isActive;
    public ViewAnimator rightActionAnimator;
    public ViewAnimator cameraButtonFlipper;
    public RelativeLayout previewLayout;
    public View cameraRetakeButton;
    public ImageView cameraUseButton;
    public ImageView stepIndicatorImage;
    public ProgressBar uploadProgressBar;
    public TranslateAnimation slideInAnimation;
    public TranslateAnimation slideOutAnimation;
    public ImageView scanningFrameImage;
    public ViewFlipper scanningViewFlipper;
    public ViewFlipper previewTextFlipper;
    /**
     * On submission the frame image shrinks to 55% of its size in both directions.
     */
    public float scaleFactor = 0.55f;
    /**
     * Selects the delay of the next poll; submitPhoto resets it to 0, and each schedule call
     * increments it.
     */
    public int retryStep = 0;

    /**
     * Packs the vintage's local id and three flags into the arguments. onCreate reads "wine_id"
     * and "upload", and "accepted" is read in onCreateView and onViewCreated. The vintage must be
     * non-null because its id is read.
     */
    public static ScanningFragment newInstance(UserVintage userVintage, boolean accepted, boolean upload, boolean flashStatus) {
        ScanningFragment scanningFragment = new ScanningFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("wine_id", userVintage.getLocal_id());
        arguments.putBoolean("accepted", accepted);
        arguments.putBoolean("upload", upload);
        arguments.putBoolean("KeyFlashStatus", flashStatus);
        scanningFragment.setArguments(arguments);
        return scanningFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long epochSeconds = new Date().getTime() / 1000;
        // The arguments must be present, as newInstance sets them. A missing row leaves
        // userVintage null, which discardScan, submitPhoto and onViewCreated check for.
        userVintage = DatabaseHelper.getUserVintageDao().load(getArguments().getLong("wine_id"));
        uploadRequested = getArguments().getBoolean("upload");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Example: 1080×2340 pixels gives 2.17, above 1.333, so the regular layout is used;
        // 1536×2048 gives exactly 1.333, which is not greater, so the 4:3 layout is used.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Screens taller than 4:3 get the regular layout, the others the 4:3 one
        View view = inflater.inflate(((double) (displayMetrics.heightPixels) / displayMetrics.widthPixels > 4.0 / 3.0) ? R.layout.scanning_activity : R.layout.scanning_activity43, container, false);
        this.rightActionAnimator = view.findViewById(R.id.right_action_animator);
        this.previewLayout = view.findViewById(R.id.previewLayout);
        // These views are looked up inside previewLayout rather than the root view.
        this.scanningFrameImage = previewLayout.findViewById(R.id.scanningframeImage);
        this.scanningViewFlipper = previewLayout.findViewById(R.id.scanningview_flipper);
        this.previewTextFlipper = previewLayout.findViewById(R.id.previewtxt_viewFlipper);
        this.stepIndicatorImage = previewLayout.findViewById(R.id.scanStep_img_indicator);
        this.uploadProgressBar = previewLayout.findViewById(R.id.imageUploadingBar);
        RelativeLayout buttonBar = view.findViewById(R.id.bottom_bar);

        this.cameraButtonFlipper = view.findViewById(R.id.camerabtn_view_flipper);
        this.cameraRetakeButton = cameraButtonFlipper.findViewById(R.id.cameraRetakeBtn);
        // Retake logs two analytics events and flags "Retake" in the shared ScanAnalytics
        // properties. It then disables itself so a second tap cannot run again and drops the
        // current scan. Before calling onRetake, it copies this fragment's arguments into the
        // activity's intent, so that intent carries the same wine_id and flags.
        cameraRetakeButton.setOnClickListener((view2) -> {
            HashMap properties = ScanAnalytics.properties;
            LoginSession loginSession = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession();
            loginSession.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE, new Serializable[]{"Event occurences", loginSession.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE)});
            HashMap analyticsProperties = ScanAnalytics.properties;
            // Reuses the match status last stored in the shared properties; the value is null if
            // none was stored.
            Serializable[] matchStatusProperties = {"API - Match status", (Serializable) analyticsProperties.get("API - Match status")};
            Analytics.getInstance().track(AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE, matchStatusProperties);
            analyticsProperties.put("Retake", "true");
            cameraRetakeButton.setEnabled(false);
            cameraRetakeButton.setOnClickListener(null);
            // From here on, polling and resultOrSend stop acting for this scan, and discardScan
            // then clears userVintage.
            isActive = false;
            discardScan();
            // A host activity that does not implement ScanCallbacks gets no onRetake call, but the
            // scan is still discarded.
            if (getActivity() instanceof ScanCallbacks) {
                ScanCallbacks scanCallbacks = (ScanCallbacks) getActivity();
                Intent mIntent = getActivity().getIntent();
                if (mIntent != null && getArguments() != null) {
                    mIntent.putExtras(getArguments());
                    getActivity().setIntent(mIntent);
                }
                scanCallbacks.onRetake();
            }
        });
        this.cameraUseButton = view.findViewById(R.id.cameraUseButton);
        cameraUseButton.setOnClickListener(view2 -> onUseButtonClicked(ScanProgressFragment.this));
        // Cancel logs the discard with its occurrence count, drops the scan and closes the host
        // activity, assuming the fragment is still attached.
        view.findViewById(R.id.cameraCancelButton).setOnClickListener(view2 -> {
            HashMap properties = ScanAnalytics.properties;
            LoginSession loginSession = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession();
            Serializable[] discardProperties = {"Event occurences", loginSession.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD)};
            loginSession.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD, discardProperties);
            ScanProgressFragment.this.discardScan();
            ScanProgressFragment.this.getActivity().supportFinishAfterTransition();
        });
        // Without prior acceptance the whole view starts fully transparent.
        if (!getArguments().getBoolean("accepted", false)) {
            view.setAlpha(0);
        }
        this.rightActionAnimator.setDisplayedChild(2);
        this.cameraButtonFlipper.setDisplayedChild(1);
        return view;
    }

    /**
     * Refreshes the vintage from the database. If it has a label scan and the fragment has a
     * context, a MarkScanAsSpamWorker job for that scan is queued. The vintage row is then
     * deleted. Any exception is swallowed, and the field is cleared in every case except when it
     * was already null.
     */
    public final void discardScan() {
        if (userVintage == null) {
            return;
        }
        try {
            userVintage.refresh();

            if (userVintage.getLabelScan() != null && getContext() != null) {

                Context context = getContext();
                LabelScan labelscan = userVintage.getLabelScan();
                Intrinsics.checkNotNullParameter(context, "context");

                Intrinsics.checkNotNullParameter(labelscan, "labelScan");

                // The job is tagged "queue_1" and receives the label scan as input data.
                WorkRequestBuilder builder = new WorkRequestBuilder(MarkScanAsSpamWorker.class);
                builder.setTag("queue_1");
                builder.addInputData(labelscan);

                System.currentTimeMillis();

                OneTimeWorkRequest spamWorkRequest = builder.build();
                // APPEND puts this job behind any unfinished work under the same unique name
                // instead of replacing it.
                ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                WorkManager workManager = WorkManagerImpl.getInstance(context);
                Set<String> tags = spamWorkRequest.getTags();
                Intrinsics.checkNotNullExpressionValue(tags, "workRequest.tags");
                // The first tag in the request's tag set serves as the unique work name, so jobs
                // sharing that name run one after another.
                workManager.beginUniqueWork(CollectionUtils.elementAt(tags, 0), policy, spamWorkRequest).enqueue();
            }
            userVintage.delete();

        } catch (Exception e) {
            // A scan that cannot be discarded is left as it is
        }
        // Cleared even when refresh, queueing or delete threw, so later calls see no scan.
        userVintage = null;
    }

    /**
     * Acts only after submission (isActive) and only once the label scan has a match status.
     * Matched plays the success sequence, and any other status hands off to sendResultEvent. The
     * label scan is assumed to exist here. This runs from onResume and from ScanMatchEvent.
     */
    public final void resultOrSend() {
        if (userVintage != null && userVintage.getLabelScan().getMatch_status() != null && isActive) {
            if (userVintage.getLabelScan().getMatch_status() == MatchStatus.Matched) {
                showMatchedResult();
            } else {
                sendResultEvent();
            }
        }
    }

    // Called by the use-button click listener
    public static void onUseButtonClicked(ScanProgressFragment fragment) {
        fragment.submitPhoto();
    }

    /**
     * Disables the use button and removes its listener so a second tap cannot submit again, marks
     * the fragment active and locks the frame image, then picks one of three paths from network
     * state and scan status.
     */
    private void submitPhoto() {
        if (userVintage == null) {
            return;
        }
        cameraUseButton.setEnabled(false);

        cameraUseButton.setOnClickListener(null);
        isActive = true;
        if (scanningFrameImage != null) {
            scanningFrameImage.setEnabled(false);
            scanningFrameImage.setClickable(false);
        }

        try {
            this.userVintage.refresh();
        } catch (DaoException e) {
            Log.e("ScanningFragment", "DaoException: " + e);
            return;
        }

        // With no label scan both stay null, and null passes every check of the usable branch
        // below.
        MatchStatus matchStatus = null;
        UploadStatus uploadStatus = null;
        if (this.userVintage.getLabelScan() != null) {
            this.userVintage.getLabelScan().refresh();
            matchStatus = this.userVintage.getLabelScan().getMatch_status();
            uploadStatus = this.userVintage.getLabelScan().getUpload_status();
        }
        Objects.toString(matchStatus);
        // Offline: the match status is overwritten with Offline and saved, whatever it was before.
        if (!AppUtils.isNetworkConnected()) {
            this.userVintage.getLabelScan().setMatch_status(MatchStatus.Offline);
            this.userVintage.getLabelScan().update();
            // With "upload" requested, the label screen for this label scan is started first,
            // carrying the label and vintage local ids.
            if (this.uploadRequested) {
                ArrayList<Pair> arrayList = new ArrayList();
                if (getActivity() != null) {
                    if (getActivity().findViewById(R.id.fab) != null) {
                        arrayList.add(new Pair(getActivity().findViewById(R.id.fab), "FAB"));
                    }
                    if (this.scanningFrameImage != null) {
                        arrayList.add(new Pair(this.scanningFrameImage, "SHARED_ELEMENT"));
                    }
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.soltator.winedetails.NonVintageLabelActivity");
                    // The shared-element transition is used only when both the fab and the frame
                    // image were found (size 2). For example, with no fab the list holds one pair,
                    // options stays null and a plain startActivity is used.
                    ActivityOptionsCompat options = arrayList.size() > 1 ? ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), arrayList.toArray(new Pair[arrayList.size()])) : null;
                    intent.putExtra("local_label_id", this.userVintage.getLabelScan().getLocal_id());
                    if (this.userVintage != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", this.userVintage.getLocal_id());
                    }
                    intent.putExtra("arg_has_shared_element", true);
                    if (options != null) {
                        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
                    } else {
                        getActivity().startActivity(intent);
                    }
                }
            }
            // Both offline cases end here: the open event is posted and the activity is closed.
            finishAndNotify();
        } else if (
                !MatchStatus.NotFound.equals(matchStatus) && !MatchStatus.InProgress.equals(matchStatus)
                        && !MatchStatus.NotWine.equals(matchStatus) && !MatchStatus.Unusable.equals(matchStatus) && !MatchStatus.Analyzing.equals(matchStatus)
                        && !MatchStatus.None.equals(matchStatus) && !MatchStatus.Failed.equals(matchStatus) && !MatchStatus.UnusableBlurry.equals(matchStatus)
                        && !MatchStatus.UnusableDark.equals(matchStatus) && !UploadStatus.Failed.equals(uploadStatus)) {
            // Reached only when the match status is none of the listed in-progress or unusable
            // values and the upload has not failed, for example Matched or no status at all.
            HashMap properties = ScanAnalytics.properties;
            LoginSession loginSession = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession();
            loginSession.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE, new Serializable[]{"Event occurences", loginSession.getOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE)});
            int width = getResources().getDisplayMetrics().widthPixels;
            int measuredHeight = this.scanningFrameImage.getMeasuredHeight();
            // Shrinks to scaleFactor around the screen's horizontal center and a quarter of the
            // frame's height. For example, width 1080 and height 1200 give the pivot (540, 300).
            Animation animation = new ScaleAnimation(1.0f, this.scaleFactor, 1.0f, this.scaleFactor, width / 2.0f, (int) (measuredHeight / 4.0f));
            animation.setDuration(350);
            // The frame moves down 80 pixels only when it has not been measured yet (height 0);
            // otherwise the translation is zero.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, measuredHeight != 0 ? 0.0f : 80.0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation);
            animationSet.addAnimation(translateAnimation);
            // fillAfter keeps the frame at its shrunk size after the 350 ms animation ends.
            animationSet.setFillAfter(true);
            this.scanningFrameImage.startAnimation(animationSet);
            this.scanningFrameImage.getMeasuredWidth();
            this.cameraUseButton.setEnabled(false);
            this.cameraRetakeButton.setEnabled(false);
            if (this.userVintage != null) {
                this.userVintage.refresh();
                // Each submission starts its polling from the first, shortest delay.
                this.retryStep = 0;
                this.stepIndicatorImage.setVisibility(View.GONE);
                this.previewTextFlipper.setVisibility(View.VISIBLE);
                this.uploadProgressBar.setVisibility(View.VISIBLE);
                this.cameraUseButton.setVisibility(View.VISIBLE);
                if (this.slideInAnimation == null) {
                    this.slideInAnimation = SlideAnimations.slideIn(new LinearInterpolator());
                    this.slideInAnimation.setFillAfter(true);
                }
                // Matched shows success immediately. A completed upload uses the longer completed
                // schedule, and anything else uses the short one. Without a label scan, nothing is
                // scheduled.
                if (this.userVintage.getLabelScan() != null) {
                    if (MatchStatus.Matched == this.userVintage.getLabelScan().getMatch_status()) {
                        showMatchedResult();
                    } else if (UploadStatus.Completed == this.userVintage.getLabelScan().getUpload_status()) {
                        scheduleCompletedPoll();
                    } else {
                        schedulePoll();
                    }
                }
                // Announces the submission by local id, followed by the UserVintageUpdatedEvent
                // below.
                EventBus.getDefault().post(new VintageScanSubmittedEvent(this.userVintage.getLocal_id()));
            }
            EventBus.getDefault().post(new UserVintageUpdatedEvent(this.userVintage));
        } else {
            // Unusable, failed or still-pending statuses, or a failed upload, skip the animation
            // and go straight to the result event.
            sendResultEvent();
        }
    }

    /**
     * Builds an intent carrying the label scan and vintage local ids, plus the "fromsendto" flag
     * copied from the activity's intent. It adds a transition bundle that shares the frame image
     * as "EXTRA_IMAGE". The intent is not started here; it is posted inside a ShowScanResultEvent.
     * This needs an attached activity and an existing label scan.
     */
    private void sendResultEvent() {
        if (this.userVintage == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("local_label_id", this.userVintage.getLabelScan().getLocal_id());
        intent.putExtra("LOCAL_USER_VINTAGE_ID", this.userVintage.getLocal_id());
        intent.putExtra("fromsendto", getActivity().getIntent().getBooleanExtra("fromsendto", false));
        this.scanningFrameImage.getMeasuredWidth();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Pair(this.scanningFrameImage, "EXTRA_IMAGE"));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), (Pair[]) arrayList.toArray(new Pair[arrayList.size()]));

        ShowScanResultEvent event = new ShowScanResultEvent(intent, options.toBundle(), this.userVintage.getLabelScan());
        EventBus.getDefault().post(event);
    }

    /**
     * Each call starts one wait: 1 s, then 3 s, then 5 s for retryStep 2 through 6, passing step
     * numbers 5 to 11 to the timer. After retryStep 6 no timer starts, though the counter still
     * rises. Seven waits total 1 + 3 + 5×5 = 29 s.
     */
    public final void scheduleCompletedPoll() {
        if (this.isActive) {
            if (this.retryStep == 0) {
                startCountdown(1000, 5);
            } else if (this.retryStep == 1) {
                startCountdown(3000, 6);
            } else if (this.retryStep == 2) {
                startCountdown(5000, 7);
            } else if (this.retryStep == 3) {
                startCountdown(5000, 8);
            } else if (this.retryStep == 4) {
                startCountdown(5000, 9);
            } else if (this.retryStep == 5) {
                startCountdown(5000, 10);
            } else if (this.retryStep == 6) {
                startCountdown(5000, 11);
            }
            this.retryStep++;
        }
    }

    /**
     * The short schedule waits 1 s, 3 s, 5 s and 5 s with step numbers 1 to 4, about 14 s in
     * total, and starts nothing once retryStep passes 3. The two schedules use separate step
     * numbers, 1–4 and 5–11.
     */
    public final void schedulePoll() {
        if (isActive) {
            if (retryStep == 0) {
                startCountdown(1000, 1);
            } else if (retryStep == 1) {
                startCountdown(3000, 2);
            } else if (retryStep == 2) {
                startCountdown(5000, 3);
            } else if (retryStep == 3) {
                startCountdown(5000, 4);
            }
            retryStep++;
        }
    }


    /**
     * The count length and the tick interval are both millis, so the timer runs out once after
     * that delay. It is kept in the field so onStop can cancel it.
     */
    private void startCountdown(int millis, int step) {

        countDownTimer = new VintageCountDownTimer(this, (long) millis, (long) millis, step).start();
    }

    /**
     * Flips the scanning view back one child with right-in and left-out animations, shows the
     * "voila" text, clears the no-connection text and shows a checkmark. After one second it calls
     * finishAndNotify. The fragment's view must exist.
     */
    public final void showMatchedResult() {
        scanningViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in));
        scanningViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_out));
        if (this.scanningViewFlipper != null) {
            this.scanningViewFlipper.showPrevious();
        }
        TextView textView = getView().findViewById(R.id.noconnection_indicator_txt);
        textView.setText(getString(R.string.voila));
        textView.setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.noconnection_txt)).setText("");
        this.stepIndicatorImage.setVisibility(View.VISIBLE);
        this.stepIndicatorImage.setImageResource(R.drawable.checkmark);
        // Posting on the indicator view runs finishAndNotify on the main thread after 1000 ms.
        this.stepIndicatorImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAndNotify();
            }
        }, 1000);
    }

    /**
     * Refreshes the vintage. If it lacks a server id or a vintage id, an OpenLabelScanEvent is
     * posted; otherwise an OpenVintageEvent goes out with the activity and the frame image. Errors
     * are only logged, and the activity is closed whenever the fragment is still attached.
     */
    public final void finishAndNotify() {
        try {
            if (this.userVintage != null) {
                this.userVintage.refresh();
                if (this.userVintage.getId() == null || this.userVintage.getVintage_id() == null) {
                    EventBus.getDefault().post(new OpenLabelScanEvent(this.userVintage.getLabelScan(), this.userVintage, this.scanningFrameImage));
                } else {
                    EventBus eventBus = EventBus.getDefault();
                    FragmentActivity activity = getActivity();
                    this.userVintage.getVintage_id().longValue();
                    this.userVintage.getLabelScan().getId();
                    eventBus.post(new OpenVintageEvent(activity, this.userVintage, this.scanningFrameImage));
                }
            }
        } catch (Exception e) {
            Log.e("ScanningFragment", "Exception: ", e);
        }
        if (getActivity() != null) {
            this.getActivity().supportFinishAfterTransition();
        }
    }

    /**
     * A completed match broadcasts the update and finishes at once. Otherwise resultOrSend
     * re-checks the stored status, which does nothing before submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanMatchEvent event) {
        long localId = event.localId;
        if (event.completed) {
            EventBus.getDefault().post(new UserVintageUpdatedEvent(this.userVintage));
            finishAndNotify();
            return;
        }
        resultOrSend();
    }

    /**
     * Opens the result right away, whatever the polling state, unless the scan was discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanResultRequestEvent event) {
        sendResultEvent();
    }

    @Override
    public final void onResume() {
        // Re-checks the stored match status on every resume; before submission isActive is false
        // and nothing happens.
        super.onResume();
        resultOrSend();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        // EventBus rejects registering the same subscriber twice, so the pairing must be kept.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps a pending poll wait from firing after the fragment stops.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        // The visible time is stored as milliseconds text; for example, 4,500 ms between onStart
        // and onStop is stored as "4500".
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        ScanAnalytics.properties.put("Progress screen shown time", String.valueOf(currentTimeMillis));
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The host activity must implement ScanCallbacks, or this cast throws.
        ScanCallbacks callbacks = (ScanCallbacks) getActivity();
        File imageFile = callbacks.getImageFile();
        if (imageFile != null) {
            // A local capture wins. Posting to the view runs the load once the frame view is
            // attached, and ImageLoadTask reports onImageReady when it is done.
            scanningFrameImage.post(new ImageLoadTask(this, imageFile, callbacks));
        } else if (userVintage != null) {
            // Without a local file, the label scan's large wine image is shown instead, and
            // nothing is loaded when that URI is null.
            Uri fcUri = userVintage.getLabelScan().getWineImage().getVariation_large();

            if (fcUri != null) {
                RequestCreator request = Picasso.get().load(fcUri);
                request.noFade();
                // fit makes Picasso wait for the frame's measured size and scale the image to it.
                request.fit();

                request.into(this.scanningFrameImage, new CallbackAdapter(callbacks));

            }
        }

        this.cameraRetakeButton.setEnabled(true);

        scanningFrameImage.setOnClickListener(new ViewClickListener(this));
        // Created only when missing, so the animations already built by submitPhoto or an earlier
        // view are reused.
        if (this.slideInAnimation == null) {
            this.slideInAnimation = SlideAnimations.slideIn(new LinearInterpolator());
            this.slideInAnimation.setFillAfter(true);
        }
        if (this.slideOutAnimation == null) {
            this.slideOutAnimation = SlideAnimations.slideOut(new LinearInterpolator());
            this.slideOutAnimation.setInterpolator(new LinearInterpolator());
            this.slideOutAnimation.setDuration(350);
        }
        this.previewTextFlipper.setInAnimation(this.slideInAnimation);
        this.previewTextFlipper.setOutAnimation(this.slideOutAnimation);
        // An accepted photo is submitted without waiting for the use button, after the frame,
        // listeners and animations are ready.
        if (this.getArguments().getBoolean("accepted", false)) {
            this.submitPhoto();
        }
    }

    /**
     * Implemented by the host activity. getImageFile supplies the captured file, with null meaning
     * the remote image is used. ImageLoadTask calls onImageReady when loading finishes or is
     * skipped, and the retake button calls onRetake after discarding the scan.
     */
    public interface ScanCallbacks {
        void onRetake();

        File getImageFile();

        void onImageReady();
    }


}
