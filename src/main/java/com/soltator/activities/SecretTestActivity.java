package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;

import app.callbacks4.EditorActionListener2;

/**
 * A test screen: the typed activity id opens that activity's comment feed.
 */
public class SecretTestActivity extends BaseActivity {
    public Binding binding;

    /** The views of the screen. */
    public static final class Binding {
        public final EditText activityIdInput;

        Binding(EditText activityIdInput) {
            this.activityIdInput = activityIdInput;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(new EditText(this));
        binding.activityIdInput.setOnEditorActionListener(new EditorActionListener2(this, 1));
        setContentView(binding.activityIdInput);
    }
}
