/*
 * Chooses the grape list to show for a vintage and posts it, together with the vintage, the user
 * vintage and the id, to the view model. The sources are tried in order: the user vintage's local
 * corrections, then the vintage's own grapes, then its local wine's grapes. A user vintage or
 * vintage that was not supplied is first loaded from the database.
 */
package app.viewmodel.jobs

import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.viewModels.VintageDetailsViewModel
import database.DatabaseHelper

class SetGrapesCoroutine(
    private var userVintage: UserVintage?,
    private var vintage: Vintage?,
    private var vintageId: Long,
    private var grapes: List<Grape>,
    private val localUserVintageId: Long?,
    private val viewModel: VintageDetailsViewModel
) {
    suspend fun run() {
        if (userVintage == null && localUserVintageId != null) {
            userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId)
        }
        if (userVintage?.local_corrections?.grapeList?.isNotEmpty() == true) {
            userVintage?.local_corrections?.resetGrapeList()
            grapes = userVintage?.local_corrections?.grapeList!!
        } else {
            if (vintage == null) {
                vintage = DatabaseHelper.getVintageDao().load(vintageId)
                vintage?.let {
                    // When the vintage is loaded here, vintageId is replaced with that vintage's
                    // id, and this is the value posted at the end.
                    vintageId = it.id
                }
            }
            vintage?.run {
                resetGrapeList()
                grapes = grapeList
                if (grapes.isNotEmpty()) {
                    // loadingFlags is set to true only when the vintage's own grape list is
                    // non-empty; the other sources leave it unchanged.
                    viewModel.loadingFlags.postValue(true)
                } else if (vintage?.local_wine != null) {
                    vintage?.local_wine?.resetGrapeList()
                    grapes = vintage!!.local_wine.grapeList
                }
            }
        }
        viewModel.wineIdData.postValue(vintageId)
        viewModel.vintageUpdates.postValue(vintage)
        viewModel.userVintageUpdates.postValue(userVintage)
        viewModel.grapesData.postValue(grapes)
    }
}
