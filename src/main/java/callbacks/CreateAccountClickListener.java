package callbacks;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * Opens account creation from the product tour's last slide.
 */
public final class CreateAccountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ProductShowcaseAdapter.listener.onCreateAccount();
    }
}
