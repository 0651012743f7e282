package com.soltator.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;

import java.io.File;

/**
 * Base of the screens built around one list, which runnables scroll to a position.
 */
public abstract class ActivityHost extends BaseActivity {
    public RecyclerView recyclerView;
    public JobManager jobManager;
    /** The file the screen wrote, uploaded under fileKey with fileMeta. */
    public File outputFile;
    public String fileKey;
    public String fileMeta;
    /** Whether the upload of outputFile has been queued. */
    public boolean jobQueued;

    /** Shows what the screen's request brought back; null when it failed. */
    public abstract void showResult(Object result);
}
