/*
 * Declares one method that receives a ShopAlternativeBottomSheetFragment to inject.
 */
package app.friends;

import com.soltator.fragments.ShopAlternativeBottomSheetFragment;

public interface ShopAlternativeInjector {
   void injectShopAlternative(ShopAlternativeBottomSheetFragment fragment);
}
