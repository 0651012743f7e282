package app.viewmodel.jobs

import com.soltator.viewModels.SplashViewModel
import database.DatabaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Empties the local database (its tables dropped and made anew) during an upgrade that asks for it, then fires the
 * splash screen's login event, as routing does when no data is removed.
 */
class RemoveDataCoroutine(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val db = DatabaseHelper.getInstance().db
        DatabaseHelper.clearTables(db)
        DatabaseHelper.createTables(db)
        DatabaseHelper.reset()
        viewModel.loginEvent.postValue(null)
    }
}
