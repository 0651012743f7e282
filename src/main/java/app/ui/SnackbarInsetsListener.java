package app.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.viewcompat.InsetsListener;
import app.viewcompat.WindowInsetsWrapper;

public final class SnackbarInsetsListener implements InsetsListener {
    public final BaseTransientBottomBar bar;

    public SnackbarInsetsListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override // app.viewcompat.InsetsListener
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        BaseTransientBottomBar baseTransientBottomBar = this.bar;
        baseTransientBottomBar.g = insets.bottomInset();
        baseTransientBottomBar.h = insets.leftInset();
        baseTransientBottomBar.i = insets.rightInset();
        baseTransientBottomBar.g();
        return insets;
    }
}
