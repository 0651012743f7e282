package callbacks;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * Goes on without an account from the product tour's last slide.
 */
public final class ContinueWithoutAccountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ProductShowcaseAdapter.listener.onNoAccount();
    }
}
