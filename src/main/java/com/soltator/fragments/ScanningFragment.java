package com.soltator.fragments;

import app.friends.InjectableBaseFragment;
import app.friends.ScanProgressFragment;

/**
 * The scan progress screen as the camera screens put it up, made by
 * {@link ScanProgressFragment#newInstance}; injected through its Hilt base.
 */
public class ScanningFragment extends InjectableBaseFragment {
}
