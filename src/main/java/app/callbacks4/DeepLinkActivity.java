package app.callbacks4;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.EditorialArticleActivity;

/**
 * Opens the screen a deep link names, with a progress dialog while what it needs is loaded.
 */
public class DeepLinkActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    /** Opens the editorial article at the given link path, in place of this screen. */
    public void openArticle(String path) {
        Intent intent = new Intent(this, EditorialArticleActivity.class);
        intent.putExtra("arg_uri_path", path);
        startActivity(intent);
        finish();
    }
}
