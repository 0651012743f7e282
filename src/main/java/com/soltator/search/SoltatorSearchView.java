package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;

import com.lapism.searchview.SearchView;

/** The app's search box. */
public class SoltatorSearchView extends SearchView {
    public SoltatorSearchView(Context context) {
        super(context);
    }

    public SoltatorSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the box for typing: the input takes the focus and the keyboard comes up. */
    public void activate() {
        a();
    }
}
