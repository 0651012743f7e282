/*
 * Picks the tagged work info with the largest output success_timestamp at or after the owning
 * queue's creation time, and passes only that one to the wrapped observer. An empty list, or one
 * with nothing recent enough, produces no callback.
 */
package app.work

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class LatestQueuedWorkFilter(
        private val owner: BackgroundImageQueue,
        private val observer: Observer<WorkInfo>
    ) : Function1<List<WorkInfo>, Unit> {
    override fun invoke(workInfoList: List<WorkInfo>) {
        val uniqueWorkName = "queue_background_image"

        // Keeps the newest work that succeeded after the queue was created
        var latestWork: WorkInfo? = null
        workInfoList.forEach {
            if (it.tags.contains(uniqueWorkName)) {
                // A missing success_timestamp reads as 0 and so fails this check whenever the
                // creation time is later.
                if (it.outputData.getLong("success_timestamp", 0) >= owner.getCreatedAt()) {
                    // The comparison is strict, so of two entries with equal timestamps the
                    // earlier one in the list is kept.
                    if (latestWork == null || it.outputData.getLong("success_timestamp", 0) > latestWork?.outputData?.getLong("success_timestamp", 0)!!) {
                        latestWork = it
                    }
                }
            }
        }

        if (latestWork != null) {
            observer.onChanged(latestWork!!)
        }
    }
}
