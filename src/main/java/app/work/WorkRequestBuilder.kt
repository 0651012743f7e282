/*
 * Collects WorkManager input data and a tag for one worker class, then builds a one-time request
 * with a single network-type constraint. addInputData recognises a fixed set of model and request
 * types and copies selected fields under fixed keys. For most types it also appends an identifying
 * value to the tag; putString does the same for a raw string. Values of any other type, including
 * null, are ignored. Add all inputs before calling build, which reads the accumulated data and
 * tag.
 */
package app.work

import android.net.Uri
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.soltator.databasemanager.othermodels.Challenge
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.Place
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.Story
import com.soltator.databasemanager.vivinomodels.UserAdventure
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.SignalInput
import com.soltator.requestbodies.AddPlaceBody
import com.soltator.requestbodies.LightWineBody
import com.soltator.workers.ConnectedWorker
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date

class WorkRequestBuilder(val workerClass: Class<out ListenableWorker>) {

    /**
     * Starts as the worker's simple class name and grows with each added value, so one worker
     * class gets different tags for different inputs; for example, a Review with local_id 7
     * appends "7".
     */
    var tag: String = workerClass.simpleName

    val dataBuilder: Data.Builder = androidx.work.Data.Builder()
    /**
     * CONNECTED unless changed before build; it is the only constraint the request gets.
     */
    var networkType: NetworkType = NetworkType.CONNECTED

    /**
     * Each branch uses its own keys, which the worker must read back under the same names.
     * Data.Builder keeps only the last value per key, so two objects of one type overwrite each
     * other's data while both are appended to the tag.
     */
    fun addInputData(any: Any?) {
        when (any) {
            is Review -> {
                dataBuilder.putString("note", any.note)
                dataBuilder.putFloat("rating", any.rating)
                dataBuilder.putLong("local_review_id", any.local_id.toLong())
                tag += any.local_id
            }
            is UserVintage -> {
                dataBuilder.putLong("local_user_vintage_id", any.local_id.toLong())
                tag += any.local_id
            }
            is Challenge.Action -> {
                dataBuilder.putByteArray("action", serialize(any))
                // Appends the action's toString rather than an id; the Uri and Date branches do
                // the same.
                tag += any
            }
            is Uri -> {
                dataBuilder.putString("uri", any.toString())
                tag += any
            }
            is UserAdventure -> {
                dataBuilder.putLong("adventure_id", any.adventure.id)
                // Written with this class's serialize, like Challenge.Action; workers read both
                // back with ConnectedWorker.deserialize.
                dataBuilder.putByteArray("adventure_progress", serialize(any.progress))
                tag += any.adventure_id
            }
            is LightWineBody -> {
                // This branch, like the Place and place-type branches, leaves the tag unchanged.
                dataBuilder.putString("light_wine_name", any.name)
                dataBuilder.putString("light_wine_winery", any.light_winery)
                // Written only when non-null, so a worker reading light_wine_type gets its own
                // default when the type is absent.
                any.type_id?.let { dataBuilder.putInt("light_wine_type", it.toInt()) }
                dataBuilder.putString("light_wine_country", any.light_country)
                dataBuilder.putString("light_wine_comment", any.comments)
                dataBuilder.putString("light_wine_region", any.light_region)
                any.grapes?.let {
                    // Each grape is converted to Long so the list fits putLongArray.
                    val grapes = ArrayList(it.map { g -> g.toLong() })
                    dataBuilder.putLongArray("light_wine_grapes", grapes.toLongArray())
                }
            }
            is Place -> {
                dataBuilder.putLong("place_local_id", any.local_id.toLong())
            }

            is AddPlaceBody.Type -> {
                dataBuilder.putString("place_type", any.name)
            }

            is ActivityItem -> {
                dataBuilder.putLong("activity_item_id", any.id)
                tag += any.id
            }

            is Activity -> {
                dataBuilder.putLong("activity_id", any.id.toLong())
                tag += any.id
            }

            is Story -> {
                dataBuilder.putLong("story_id", any.id.toLong())
                tag += any.id
            }

            is SignalInput -> {
                dataBuilder.putByteArray("signal_input", serialize(any))
                tag += any.type_name.name + any.value
            }

            is Date -> {
                dataBuilder.putLong("date", any.time)
                tag += any
            }

            is LabelScan -> {
                dataBuilder.putLong("localLabelId", any.local_id.toLong())
                dataBuilder.putString("processingId", any.processing_id)
                // The tag uses id while the data stores local_id.
                tag += any.id
            }
        }
    }

    /**
     * The argument order is value first, then key.
     */
    fun putString(value: String, key: String) {
        dataBuilder.putString(key, value)
        tag += value
    }

    /**
     * Data.build throws if the accumulated data exceeds WorkManager's size limit, which large
     * serialized byte arrays can reach.
     */
    fun build(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(workerClass)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
                .setInputData(dataBuilder.build())
                .addTag(tag)
                .build()
    }

    companion object {
        // Java-serializes the value; on failure the error is logged and whatever was written is returned
        fun serialize(o: Serializable): ByteArray {

            ByteArrayOutputStream().use {
                try {
                    // Closing the ObjectOutputStream flushes its buffer, so the bytes are read
                    // only after this inner use block ends.
                    ObjectOutputStream(it).use { objectOutputStream -> objectOutputStream.writeObject(o) }
                    return it.toByteArray()
                } catch (e: IOException) {
                    Log.e("WorkRequestBuilder", "IOException", e)
                }

                // Reached only after an IOException; the result may be an empty or partial stream
                // that will not deserialize.
                return it.toByteArray()
            }
        }
    }
}
