package app.callbacks4

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity

/** Tells the story screen's view model whether the caption sheet is expanded. */
class BottomSheetCallback(val activity: PostUserStoryActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        activity.postUserStoryViewModel.bottomSheetExpanded.postValue(newState == BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
