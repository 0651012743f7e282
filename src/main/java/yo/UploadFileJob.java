package yo;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.io.File;

import api.CountryCodeHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Uploads a file the screen wrote, with the key it is stored under and its metadata. Needs a
 * network connection; a failed upload is tried again, and the file is gone once it is up.
 */
public final class UploadFileJob extends Job {
    private final String path;
    private final String key;
    private final String meta;

    public UploadFileJob(File file, String key, String meta) {
        super(new Params(1).requireNetwork().persist());
        this.path = file.getAbsolutePath();
        this.key = key;
        this.meta = meta;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Response<Void> response = CountryCodeHelper.getRestInterface().uploadFile(key, meta, part).execute();
        if (!response.isSuccessful()) {
            throw new IllegalStateException("Upload failed: " + response.code());
        }
        file.delete();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }
}
