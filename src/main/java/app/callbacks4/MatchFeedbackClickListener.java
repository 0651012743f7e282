/*
 * Handles positive feedback on a match explanation. On click it queues a positive match signal for
 * the wine through SendSignalWorker, dismisses the explanation screen and tracks the feedback with
 * its match percentage. The wine id, parameter map and percentage object are supplied when the
 * listener is built.
 */
package app.callbacks4;

import android.view.View;

import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public final class MatchFeedbackClickListener implements View.OnClickListener {
    public final ExplainMatchForYouActivity activity;
    public final long wineId;
    public final Map signalParameters;
    public final MatchPercentage matchPercentage;

    public MatchFeedbackClickListener(ExplainMatchForYouActivity explainMatchForYouActivity, long wineId, HashMap hashMap, MatchPercentage matchPercentage) {
        this.activity = explainMatchForYouActivity;
        this.wineId = wineId;
        this.signalParameters = hashMap;
        this.matchPercentage = matchPercentage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExplainMatchForYouActivity explainActivity = this.activity;
        // The signal is enqueued before onDismissed, so the work is handed to the worker before
        // the screen goes away.
        SendSignalWorker.enqueueSignal(explainActivity, new SignalInput(SignalType.Name.MFY_WINE_POS, Long.valueOf(this.wineId), this.signalParameters));
        explainActivity.onDismissed();
        explainActivity.tracker.track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Positive Match feedback", "Match percentage", this.matchPercentage.matchPercentage);
    }
}
