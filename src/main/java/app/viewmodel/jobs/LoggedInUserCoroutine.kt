package app.viewmodel.jobs

import com.soltator.CoreApplication
import com.soltator.viewModels.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start-up work for a signed-in user, as a coroutine body on the splash screen's scope: names the
 * signed-in user to the tracker, as signing in does.
 */
class LoggedInUserCoroutine(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val userId = CoreApplication.getUserId()
        viewModel.tracker.setAnalyticsId(userId)
        viewModel.tracker.setUserId(userId)
    }
}
