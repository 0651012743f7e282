package app.callbacks4;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.o_2;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.EditorialArticleActivity;

import app.viewmodel.jobs.JobResult;

/**
 * Opens the screen a deep link names (the manifest gives it the web links of articles), with a
 * progress dialog while what it needs is loaded.
 */
public class DeepLinkActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // The link's job (o_2 7): the main screen takes the link once loaded; an article's link
        // (.../articles/{slug}) is no screen of its own, and its path comes back for the article.
        MutableLiveData<JobResult> job = new MutableLiveData<>();
        job.observe(this, new o_2(this, 7));
        Uri link = getIntent().getData();
        String path = link != null ? link.getPath() : null;
        job.setValue(path != null && path.contains("/articles/") ? new JobResult.JobError(path) : new JobResult.JobLoaded());
    }

    /** Opens the editorial article at the given link path, in place of this screen (its progress dialog closed). */
    public void openArticle(String path) {
        progressDialog.dismiss();
        Intent intent = new Intent(this, EditorialArticleActivity.class);
        intent.putExtra("arg_uri_path", path);
        startActivity(intent);
        finish();
    }
}
