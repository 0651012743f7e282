package com.soltator.wine_adventure.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import databinding.ActivityFlurpBinding;

/**
 * A celebration page of the wine adventures: a scrolling page with a layer for confetti over it.
 * None of its content is in the tree.
 */
public class FlurpActivity extends BaseActivity {
    public ActivityFlurpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlurpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
