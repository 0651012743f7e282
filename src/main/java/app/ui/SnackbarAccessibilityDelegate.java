/*
 * Makes a snackbar dismissable through accessibility services. The node for the snackbar view
 * advertises a dismiss action, and performing that action dismisses the bar.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // 1048576 is the dismiss action.
        nodeInfo.addAction(1048576);
        nodeInfo.setDismissable(true);
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Any other action goes to the default handling; the dismiss action is consumed and
        // reported as handled.
        if (action != 1048576) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        this.bar.dismiss();
        return true;
    }
}
