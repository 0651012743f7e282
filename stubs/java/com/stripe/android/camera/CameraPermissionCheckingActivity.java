// Stand-in: Stripe's camera SDK (com.stripe:camera-core) is not served by any registry this build
// reaches. The activity that asks for the camera permission keeps only the answer to its
// permission-rationale dialog (G2), which asks for nothing: there is no camera here.
package com.stripe.android.camera;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/** An activity that needs the camera permission before it scans. */
public abstract class CameraPermissionCheckingActivity extends AppCompatActivity {

    /** Told which button of the permission-rationale dialog was pressed. */
    public static void G2(CameraPermissionCheckingActivity activity, DialogInterface dialog, int which) {
    }
}
