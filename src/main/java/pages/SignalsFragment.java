package pages;

import androidx.fragment.app.Fragment;

import app.market.FlurpFragment2;

/**
 * The wine page's signals; its sections adapter is reloaded or marked when a signal is answered.
 */
public class SignalsFragment extends Fragment {
    public FlurpFragment2 adapter;
}
