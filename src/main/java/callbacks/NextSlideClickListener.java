package callbacks;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * Moves the product tour on to its next slide.
 */
public final class NextSlideClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ProductShowcaseAdapter.listener.next();
    }
}
