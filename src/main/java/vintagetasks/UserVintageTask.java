package vintagetasks;

import com.soltator.viewModels.VintageDetailsViewModel;

import app.callbacks.SwitchTaskRunnable;

/**
 * A wine page step for the user's own vintage, chosen by kind. 8: the user vintage was shown;
 * the vintage it holds is shown too, then the user vintage and the page's sections load.
 */
public final class UserVintageTask implements Runnable {
    public final VintageDetailsViewModel viewModel;
    public final int kind;

    public UserVintageTask(VintageDetailsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (viewModel.vintage != null) {
            viewModel.vintageData.postValue(viewModel.vintage);
        }
        new SwitchTaskRunnable(viewModel, kind).run();
    }
}
