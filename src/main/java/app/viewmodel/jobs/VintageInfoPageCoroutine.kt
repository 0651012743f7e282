/*
 * Works out which vintage to refresh from the saved state, loads it from the database and posts it
 * to vintageRefreshes. A VINTAGE_ID entry takes priority. Without one, the id comes from the local
 * vintage of the user vintage stored under LOCAL_USER_VINTAGE_ID.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import database.DatabaseHelper

class VintageInfoPageCoroutine(private val viewModel: VintageDetailsViewModel) {
    suspend fun run() {
        var vintageId: Long? = viewModel.savedStateHandle.get("VINTAGE_ID")
        if (vintageId == null) {
            val localUserVintageId = viewModel.savedStateHandle.get<Long>("LOCAL_USER_VINTAGE_ID")
            val userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId)
            if (userVintage != null && userVintage.local_vintage != null) {
                vintageId = userVintage.local_vintage.id
            }
        }
        viewModel.vintageRefreshes.postValue(DatabaseHelper.getVintageDao().load(vintageId))
    }
}
