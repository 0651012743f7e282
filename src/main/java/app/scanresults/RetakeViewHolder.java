/*
 * Builds the row shown for a scan that is not a wine, with a retake button and a second button
 * that removes the wine from, or adds it to, the user's wines. bind sets each button from the
 * camera permission, the given vintage and the inherited labelScan field. Retake opens the retake
 * camera screen for request code 3333. The other button opens a confirmation dialog under the tag
 * "notificationDialog", with code 3 for remove and 0 for add.
 */
package app.scanresults;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import camera.CameraConfig;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import androidx.core.content.ContextCompat;

import fragments.FragmentTransactionHelper;

import soltator.web.app.R;

public final class RetakeViewHolder extends LabelScanViewHolder {

    public final View retakeButton;
    public final View removeButton;
    public final TextView removeText;
    public final AppCompatActivity activity;

    public RetakeViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.notawine_top, parent, false), activity);
        this.retakeButton = itemView.findViewById(R.id.retake);
        this.removeButton = itemView.findViewById(R.id.remove_from_my_wines);
        this.removeText = itemView.findViewById(R.id.remove_text);
        this.activity = activity;
    }

    @Override
    public final void bind(LabelScan scan, UserVintage vintage) {
        super.bind(scan, vintage);
        // Retake is offered only when camera permission is already granted and a vintage exists;
        // otherwise the button is hidden.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && vintage != null) {
            this.retakeButton.setVisibility(View.VISIBLE);
            this.retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Permission is checked again at tap time because it can be revoked between
                    // bind and tap; if it is denied, the tap does nothing.
                    if (ContextCompat.checkSelfPermission(RetakeViewHolder.this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The scan is linked to the vintage and saved before the camera screen
                        // opens, and only the scan's local id travels in the intent.
                        labelScan.setUserVintage(vintage);
                        labelScan.update();
                        ComponentActivity activity = RetakeViewHolder.this.activity;
                        LabelScan wineScan = RetakeViewHolder.this.labelScan;
                        int cameraMode = CameraConfig.mode;
                        Intent intent = new Intent(activity, CaptureCameraActivityForRetake.class);
                        intent.putExtra("local_label_id", wineScan.getLocal_id());
                        activity.startActivityForResult(intent, 3333);
                    }
                }
            });
        } else {
            this.retakeButton.setVisibility(View.GONE);
        }
        if (vintage != null) {
            this.removeText.setText(R.string.remove_from_my_wines);
            this.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // This path casts the context to NonVintageLabelActivity, so the row must be
                    // hosted by that activity; any other host throws ClassCastException here.
                    NonVintageLabelActivity activity = (NonVintageLabelActivity) itemView.getContext();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                    // A dialog already shown under the same tag is removed in the same
                    // transaction, so another tap replaces the earlier confirmation instead of
                    // stacking a second one. Adding the transaction to the back stack lets Back
                    // pop the dialog.
                    Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (findFragmentByTag != null) {
                        transaction.remove(findFragmentByTag);
                    }
                    transaction.addToBackStack(null);
                    QuestionDialogFragment newInstance = QuestionDialogFragment.newInstance(activity.getString(R.string.remove_from_my_wines_confirm_text), 3,
                            null, activity.getString(R.string.remove), activity.getString(R.string.cancel));
                    newInstance.show(transaction, "notificationDialog");
                }
            });
        } else {
            this.removeText.setText(R.string.add_to_my_wines);
            // With no vintage, add is disabled by clearing the listener in two cases: when there
            // is no scan, or when the scan has no server id, no vintage id and a match status
            // other than None. A scan with null id and null vintage id but status None still gets
            // the add dialog.
            if (this.labelScan == null || (this.labelScan.getId() == null && this.labelScan.getVintage_id() == null && !MatchStatus.None.equals(this.labelScan.getMatch_status()))) {
                this.removeButton.setOnClickListener(null);
            } else {
                this.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        FragmentManager supportFragmentManager = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                        Fragment findFragmentByTag = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager().findFragmentByTag("notificationDialog");
                        if (findFragmentByTag != null) {
                            transaction.remove(findFragmentByTag);
                        }
                        transaction.addToBackStack(null);
                        // The add confirmation reads its strings from the row's resources and only
                        // needs a FragmentActivity host.
                        QuestionDialogFragment newInstance = QuestionDialogFragment.newInstance(itemView.getResources().getString(R.string.add_from_my_wines_confirm_text), 0,
                                null, itemView.getResources().getString(R.string.add_wine_text), itemView.getResources().getString(R.string.cancel));
                        newInstance.show(transaction, "notificationDialog");
                    }
                });
            }
        }
    }
}
