/*
 * Lets a lifecycle owner observe background-image work that WorkManager reports as SUCCEEDED under
 * the queue's tag. The query's LiveData delivers the whole matching list. LatestQueuedWorkFilter
 * narrows that list to the newest result finished since this instance was created.
 */
package app.work

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery

class BackgroundImageQueue(val context: Context) {

    private val uniqueWorkName = "queue_background_image"
    /**
     * Captured once at construction; the filter compares each work's success_timestamp against it,
     * so work that finished earlier is never delivered.
     */
    private val timestamp: Long = System.currentTimeMillis()

    fun getCreatedAt(): Long {
        return timestamp
    }

    fun observe(owner: LifecycleOwner, observer: Observer<WorkInfo>) {
        val workManager = WorkManager.getInstance(context)
        val query = WorkQuery
                .Builder
                .fromTags(listOf(uniqueWorkName))
                .addStates(listOf(WorkInfo.State.SUCCEEDED))
                .build()

        workManager.getWorkInfosLiveData(query)
                .observe(
                        owner,
                        Observer<List<WorkInfo>>(
                                LatestQueuedWorkFilter(this, observer)
                        )
                )
    }
}
