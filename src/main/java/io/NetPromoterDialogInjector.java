/*
 * Declares the one method HiltNetPromoterBase calls to inject a NetPromoterDialogFragment.
 */
package io;

import com.soltator.dialogfragments.NetPromoterDialogFragment;

public interface NetPromoterDialogInjector {

    public abstract void onNetPromoterDialogInjected(NetPromoterDialogFragment netPromoterDialogFragment);
}
