package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException

/**
 * Loads the languages that reviews can be translated into and stores them as
 * "PREF_KEY_BING_SUPPORTED_LANGUAGES", where LanguageHelper.getBingLanguages reads them. A failed
 * load keeps the stored set.
 */
class LoadBingSupportedLanguageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        try {
            val response = restInterface.getTranslationLanguages().execute()
            val languages = response.body()
            if (response.isSuccessful && languages != null) {
                preferences.edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", HashSet(languages)).apply()
            }
        } catch (e: IOException) {
            return Result.retry()
        }
        return success()
    }
}
