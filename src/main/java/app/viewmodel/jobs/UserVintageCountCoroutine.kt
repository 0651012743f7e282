package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import database.DatabaseHelper

class UserVintageCountCoroutine(private val viewModel: VintageDetailsViewModel) {
    /**
     * Posts the total user vintage row count through wineryIdData.
     */
    suspend fun run() =
        viewModel.wineryIdData.postValue(DatabaseHelper.getUserVintageDao().count())
}
