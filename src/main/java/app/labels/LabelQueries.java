package app.labels;

import androidx.lifecycle.LiveData;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/** Label scans as live data. */
public final class LabelQueries {
    private LabelQueries() {
    }

    /** One label scan (by its local id), read again each time an observer becomes active. */
    public static final class LabelLiveData extends LiveData<LabelScan> {
        public final LabelRepositoryProvider repository;
        public final Long localLabelId;

        public LabelLiveData(LabelRepositoryProvider repository, Long localLabelId) {
            this.repository = repository;
            this.localLabelId = localLabelId;
        }

        @Override
        protected void onActive() {
            setValue(repository.load(localLabelId));
        }
    }
}
