package com.soltator.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.work.WorkManager;

import com.soltator.activities.WebViewActivity;
import com.soltator.workers.UpdateUserBackgroundImageWorker;

import app.work.WorkRequestBuilder;

/**
 * The settings screen; its links open in the app's web view. A profile background picked and
 * cropped for it (request 9009) is queued for upload on the background image queue.
 */
public class SettingsFragment extends SettingsBaseFragment {
    public void openUrl(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9009 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            WorkRequestBuilder builder = new WorkRequestBuilder(UpdateUserBackgroundImageWorker.class);
            builder.setTag("queue_background_image");
            builder.addInputData(data.getData());
            WorkManager.getInstance(requireContext()).enqueue(builder.build());
        }
    }
}
