package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltator.activities.BaseActivity;

/**
 * Edits the delivery instructions of a cart ("ARG_SHOPPING_CART_ID"), starting from the text
 * given ("delivery_instructions_text"); saving returns the text under the same extra.
 */
public class DeliveryInstructionsActivityWithBottomSheetBehaviour extends BaseActivity {
    public long cartId;
    public EditText instructionsField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        instructionsField = new EditText(this);
        instructionsField.setText(getIntent().getStringExtra("delivery_instructions_text"));
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("delivery_instructions_text", instructionsField.getText().toString()));
            finish();
        });
        layout.addView(instructionsField);
        layout.addView(save);
        setContentView(layout);
    }
}
