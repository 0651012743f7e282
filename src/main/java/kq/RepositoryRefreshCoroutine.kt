package kq

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import kotlin.coroutines.Continuation

/**
 * Refreshes a [PreferencesRepository] from the backend, as a coroutine body. A failure is
 * logged and not rethrown.
 */
class RepositoryRefreshCoroutine(
    private val repository: PreferencesRepository,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            repository.refresh()
        } catch (e: Exception) {
            Log.w("RepositoryRefresh", "Refresh failed", e)
        }
    }
}
