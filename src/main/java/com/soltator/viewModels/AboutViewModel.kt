/*
 * Holds LiveData for an exported file and its status, and copies a single file into a caller's zip
 * stream as one entry named after the file. Null input and anything that is not a regular file are
 * skipped without writing. The entry is not closed here; the caller's next putNextEntry or closing
 * the stream ends it.
 */
package com.soltator.viewModels

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.soltator.retrofit.SoltatorGoRestInterface
import viewmodel.ViewState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AboutViewModel(
    private val application: Application,
    private val api: SoltatorGoRestInterface,
    private val sharedPreferences: SharedPreferences
) : AndroidViewModel(application) {

    private val logTag = "AboutViewModel"
    val files = MutableLiveData<File>()
    val exportStatus = MutableLiveData<ViewState>()

    fun addFileToZip(out: ZipOutputStream, file: File?) {
        if (file != null && file.isFile) {
            val buffer = ByteArray(2048)
            var origin: BufferedInputStream? = null
            try {
                val fi = FileInputStream(file)
                origin = BufferedInputStream(fi, 2048)
                val entry = ZipEntry(file.name)
                out.putNextEntry(entry)
                // Copies in 2048-byte chunks until read returns -1; a 5000-byte file is written as
                // 2048, 2048 and 904 bytes.
                var count: Int = origin.read(buffer, 0, buffer.size)
                while (count != -1) {
                    out.write(buffer, 0, count)
                    count = origin.read(buffer, 0, buffer.size)
                }
            } catch (ex: Exception) {
                Log.e(logTag, "Exception", ex)
                // Logged, then rethrown so the caller sees the failure; the finally block still
                // closes the input.
                throw ex
            } finally {
                try {
                    origin?.close()
                } catch (e: IOException) {
                    Log.e(logTag, "IOException", e)
                }
            }
        }
    }
}
