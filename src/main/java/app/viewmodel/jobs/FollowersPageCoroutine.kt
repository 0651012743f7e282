package app.viewmodel.jobs

import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.viewModels.FriendsViewModel

/**
 * Loads the followers after the first page: pages of limit from offset limit up to count, each
 * added to the followers shown and the whole list posted again. Stops at the first failed or empty page.
 */
class FollowersPageCoroutine(
    private val viewModel: FriendsViewModel,
    private val userId: Long,
    private val count: Int,
    private val limit: Int
) {
    suspend fun run() {
        val all = ArrayList<UserBackend>(viewModel.followers.value ?: emptyList())
        var offset = limit
        while (limit > 0 && offset < count) {
            val response = viewModel.api.getFollowers(userId, offset, limit).execute()
            val page = if (response.isSuccessful) response.body() else null
            if (page.isNullOrEmpty()) {
                break
            }
            all.addAll(page)
            viewModel.followers.postValue(ArrayList(all))
            offset += limit
        }
        viewModel.isLoading = false
    }
}
