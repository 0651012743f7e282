/*
 * One-method contract that receives a DecimalReviewActivity instance for injection.
 */
package app.callbacks4;

import com.soltator.activities.DecimalReviewActivity;

public interface DecimalReviewInjector {
    void inject(DecimalReviewActivity activity);
}
