package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A spinner shown while something loads; it shows only while spinning.
 */
public class ProgressIndicator extends ProgressBar {

    public ProgressIndicator(Context context) {
        super(context);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinning(boolean spinning) {
        setVisibility(spinning ? View.VISIBLE : View.GONE);
    }
}
