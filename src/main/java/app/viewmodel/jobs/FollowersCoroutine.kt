/*
 * Fetches one page of a user's followers with a blocking call and publishes the result through the
 * view model's LiveData fields. On success the list is posted, and on the first load a
 * FollowersPageCoroutine is started for the remaining pages. On failure the parsed error message,
 * when there is one, is posted instead.
 */
package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import com.soltator.viewModels.FriendsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wine.helpers.AppHelpers

class FollowersCoroutine(
    private val viewModel: FriendsViewModel,
    private val userId: Long,
    private val offset: Int,
    private val limit: Int,
    private val count: Int
) {
    suspend fun run() {
        val followersResponse = viewModel.api.getFollowers(userId, offset, limit).execute()
        val followers = if (followersResponse.isSuccessful) followersResponse.body() else null
        if (followers != null) {
            // A page of 50 or more items sets isLoading to true, and 49 or fewer sets it to false.
            viewModel.isLoading = followers.size >= 50
            viewModel.followers.postValue(followers)
            if (viewModel.firstLoad) {
                // The page job is launched on the view model's scope without being awaited, so run
                // returns before that job finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FollowersPageCoroutine(viewModel, userId, count, limit).run()
                }
            }
        } else {
            viewModel.friendCount.postValue(2)
            val errorResponse = AppHelpers.parseErrorBody(followersResponse.errorBody())
            if (errorResponse != null) {
                val error = errorResponse.error
                if (error != null) {
                    viewModel.messageLiveData.postValue(error.message)
                }
            }
        }
    }
}
