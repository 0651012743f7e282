package com.soltator.workers

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.CountryCodeHelper
import com.google.gson.Gson
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.DaoSession
import com.soltator.retrofit.SoltatorGoRestInterface
import database.DatabaseHelper
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

/**
 * Base of the app's background sync workers: their input data, the local database session, the
 * backend interface and the success result, and the unique, network-bound enqueueing that callers
 * use for work with no builder of its own.
 */
abstract class ConnectedWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /** The session of the app's local database. */
    val daoSession: DaoSession
        get() = DatabaseHelper.getDaoSession()

    /** The backend the work talks to. */
    val restInterface: SoltatorGoRestInterface
        get() = CountryCodeHelper.getRestInterface()

    /** The app's default shared preferences. */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    override fun doWork(): Result = doConnectedWork()

    /** The work itself; a worker with nothing more to do succeeds. */
    open fun doConnectedWork(): Result = success()

    /** The input value under key, 0 when there is none. */
    fun getLong(key: String): Long = inputData.getLong(key, 0L)

    fun getString(key: String): String? = inputData.getString(key)

    /** Success, with the time it finished as "success_timestamp" in the output. */
    fun success(): Result =
        Result.success(Data.Builder().putLong("success_timestamp", System.currentTimeMillis()).build())

    companion object {
        @JvmStatic
        fun postEvent(event: Any) {
            EventBus.getDefault().post(event)
        }

        /** Reads back a value written with Java serialization; null when absent or unreadable. */
        @JvmStatic
        fun deserialize(bytes: ByteArray?): Any? {
            if (bytes == null) {
                return null
            }
            return try {
                ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
            } catch (e: IOException) {
                Log.e("ConnectedWorker", "IOException", e)
                null
            } catch (e: ClassNotFoundException) {
                Log.e("ConnectedWorker", "ClassNotFoundException", e)
                null
            }
        }

        @JvmStatic
        fun toJson(value: Any?): String = Gson().toJson(value)

        /** Enqueues workerClass with no input as the only work named name (see the other form). */
        @JvmStatic
        fun enqueueUnique(name: String, workerClass: Class<out ListenableWorker>, policy: ExistingWorkPolicy) {
            enqueueUnique(name, Data.EMPTY, workerClass, policy)
        }

        /**
         * Enqueues workerClass with data as unique work under name (also its tag), to run once the
         * device is online; policy says what happens to unfinished work of the same name.
         */
        @JvmStatic
        fun enqueueUnique(name: String, data: Data, workerClass: Class<out ListenableWorker>, policy: ExistingWorkPolicy) {
            val request = OneTimeWorkRequest.Builder(workerClass)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .addTag(name)
                .build()
            WorkManager.getInstance(CoreApplication.getInstance()).beginUniqueWork(name, policy, request).enqueue()
        }

        /** Appends workerClass with data to the queue named queueName, after its unfinished work. */
        @JvmStatic
        fun enqueue(data: Data, workerClass: Class<out ListenableWorker>, queueName: String) {
            enqueueUnique(queueName, data, workerClass, ExistingWorkPolicy.APPEND)
        }
    }
}
