package com.soltator.fragments.takeover;

import androidx.fragment.app.Fragment;

/** A takeover page offering the deals subscription; its close button finishes the takeover. */
public class DealSubscribeFragment extends Fragment {
}
