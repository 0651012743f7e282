/*
 * Subclasses the androidx SearchView without adding behavior; both constructors only pass their
 * arguments on to the superclass.
 */
package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * The search field of the location picker.
 */
public class SoltatorSearchView2 extends SearchView {

    public SoltatorSearchView2(Context context) {
        super(context);
    }

    /**
     * Android calls this constructor when inflating the view from layout XML.
     */
    public SoltatorSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
