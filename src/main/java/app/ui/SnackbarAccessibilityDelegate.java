package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.accessibility.NodeInfo;
import app.viewcompat.AccessibilityDelegateBase;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override // app.viewcompat.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // 1048576 is the dismiss action.
        nodeInfo.addAction(1048576);
        nodeInfo.info.setDismissable(true);
    }

    @Override // app.viewcompat.AccessibilityDelegateBase
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (i != 1048576) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        this.bar.a();
        return true;
    }
}
