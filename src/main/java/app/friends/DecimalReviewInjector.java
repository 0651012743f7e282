/*
 * Declares one method that receives a DecimalReviewFragment to inject.
 */
package app.friends;

import com.soltator.fragments.DecimalReviewFragment;

public interface DecimalReviewInjector {
   void injectDecimalReview(DecimalReviewFragment fragment);
}
