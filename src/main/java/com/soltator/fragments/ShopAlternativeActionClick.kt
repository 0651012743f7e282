/*
 * Click callback usable as (View) -> Unit that passes its captured vintage and position to the
 * owner's listener's onActionClick, skipped when no listener is set.
 */
package com.soltator.fragments

import android.view.View
import com.soltator.restmanager.vivinomodels.MatchedVintage

class ShopAlternativeActionClick(private val you: ShopAlternativeBottomSheetFragment.Owner, private val vintage: MatchedVintage, private val position: Int) : (View) -> Unit {
  override fun invoke(view: View) {
    you.listener?.onActionClick(vintage, position)
  }
}
