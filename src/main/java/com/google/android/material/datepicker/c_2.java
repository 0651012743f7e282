package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Watches a date typed into a field: the field and the format the date must have. {@link #a()}
 * is told when the text is not a date in that format.
 */
public abstract class c_2 {
    public final TextInputLayout a;
    public final DateFormat b;

    protected c_2(TextInputLayout a, DateFormat b) {
        this.a = a;
        this.b = b;
    }

    /** Told of an invalid date after its error is shown; nothing more by default. */
    public void a() {
    }
}
