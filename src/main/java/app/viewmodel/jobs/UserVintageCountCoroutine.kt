/*
 * Counts the stored user vintages and posts that number to wineryIdData. The class is a suspend
 * (CoroutineScope) -> Unit, so it can be handed straight to a coroutine builder; invoke ignores
 * the scope and delegates to run.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import database.DatabaseHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UserVintageCountCoroutine(private val viewModel: VintageDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form coroutine builders are handed: the completion is the builder's own. */
    constructor(viewModel: VintageDetailsViewModel, completion: Continuation<Unit>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() =
        viewModel.wineryIdData.postValue(DatabaseHelper.getUserVintageDao().count())
}
