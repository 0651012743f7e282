/*
 * Handles the asynchronous Retrofit response for a winery and publishes the outcome to
 * wineryResults. A successful response with a body is saved through WineryHelper, and the winery
 * is then read back from the database by its id. An OrderSuccess wrapping the id, the SEO name and
 * that record is posted; every other outcome posts an error through FragmentTransactionHelper.
 */
package app.viewmodel.jobs

import com.soltator.restmanager.vivinomodels.WineryBackend
import com.soltator.viewModels.WineryDetailsViewModel
import app.support.OrderResult
import database.DatabaseHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import fragments.FragmentTransactionHelper

class WineryDetailsCallback(private val viewModel: WineryDetailsViewModel) : Callback<WineryBackend> {
    override fun onResponse(call: Call<WineryBackend>, response: Response<WineryBackend>) {
        val wineryBackend = response.body()
        if (response.isSuccessful && wineryBackend != null) {
            rw.WineryHelper.saveWineryBackend(wineryBackend)

            wineryBackend.let { backend ->
                val winery = DatabaseHelper.getWineryDao().load(backend.id)
                val wineryData = WineryDetailsViewModel.WineryData(
                    backend.id,
                    backend.seo_name,
                    winery
                )
                viewModel.wineryResults.postValue(OrderResult.OrderSuccess(wineryData))
            }

        } else {
            // A non-success status or a null body posts an error with no throwable, whereas
            // onFailure passes the network throwable along.
            FragmentTransactionHelper.postError(null, null, viewModel.wineryResults)
        }
    }

    override fun onFailure(call: Call<WineryBackend>, t: Throwable) =
        FragmentTransactionHelper.postError(null, t, viewModel.wineryResults)
}
