/*
 * A timer for the scan progress screen that ignores ticks and does its work when it finishes. It
 * first shows the given child of the preview text flipper. A scan that has an id but no vintage
 * yet is then queued for a backend check. Finally it schedules the fragment's next poll, using the
 * completed-poll variant when the scan's upload status is Completed.
 */
package app.friends;

import android.os.CountDownTimer;

import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.CheckQueuedPositionWorker;

public final class VintageCountDownTimer extends CountDownTimer{

	public final int textFlipPosition;
	public final ScanProgressFragment owner;

	public VintageCountDownTimer(ScanProgressFragment owner, long millisInFuture, long countDownInterval, int textFlipPosition) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
		this.textFlipPosition = textFlipPosition;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		//NOOP
	}

	@Override
	public final void onFinish() {
		this.owner.previewTextFlipper.setDisplayedChild(this.textFlipPosition);
        UserVintage userVintage = owner.userVintage;
        // A missing user vintage means no scan, which skips the check and falls through to
        // schedulePoll.
        LabelScan labelScan = userVintage != null ? userVintage.getLabelScan() : null;
        // The poll: an uploaded scan not matched yet is checked with the backend.
        if (labelScan != null && labelScan.getId() != null && labelScan.getVintage_id() == null) CheckQueuedPositionWorker.enqueue(owner.getContext(), java.util.Collections.singletonList(labelScan.getId()));
        // Completed is compared from the constant's side, so a null upload status simply leads to
        // schedulePoll.
        if (labelScan != null && UploadStatus.Completed.equals(labelScan.getUpload_status())) {
            owner.scheduleCompletedPoll();
        } else owner.schedulePoll();

	}
}
