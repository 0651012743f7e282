/*
 * Wraps each explore result as a success, and each error as a failure, then posts it to the view
 * model's results. Completion posts nothing, so observers see only values and errors.
 */
package jobs;

import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.viewModels.SearchWineViewModel;

import app.support.OrderResult;
import rx.Observer;

/** Posts an explore answer, or its failure, to the search screen's view model. */
public final class ExploreCallback implements Observer<ExploreResult> {
    private final SearchWineViewModel viewModel;

    public ExploreCallback(SearchWineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ExploreResult result) {
        // postValue may be called off the main thread; observers get the value later on the main
        // thread.
        viewModel.getResults().postValue(new OrderResult.OrderSuccess<>(result));
    }

    @Override
    public void onError(Throwable e) {
        // Both the message and the throwable are kept, and the message may be null.
        viewModel.getResults().postValue(new OrderResult.OrderError(e.getMessage(), e));
    }

    @Override
    public void onCompleted() {
    }
}
