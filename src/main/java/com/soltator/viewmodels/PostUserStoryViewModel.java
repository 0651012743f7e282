package com.soltator.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.workers.AddUserStoryWorker;
import com.soltator.workers.ConnectedWorker;

import java.util.Date;

import app.support.KeyboardHelper;
import database.DatabaseHelper;

/**
 * State of the screen that posts a story.
 */
public class PostUserStoryViewModel extends ViewModel {
    /** Whether the caption sheet is expanded. */
    public final MutableLiveData<Boolean> bottomSheetExpanded = new MutableLiveData<>();
    /** Whether the story is being handed over for upload. */
    public final MutableLiveData<Boolean> uploadState = new MutableLiveData<>();
    /** A message to show when the story can't be posted. */
    public final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    /** Posted once the story is handed over for upload. */
    public final MutableLiveData<Boolean> successEvent = new MutableLiveData<>();
    /** The image to show. */
    public final MutableLiveData<Uri> imageRequest = new MutableLiveData<>();
    /** Whether the publish action is enabled. */
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /** How many characters the note may still take. */
    public final MutableLiveData<Integer> counter = new MutableLiveData<>();
    /** Whether the image preview shows. */
    public final MutableLiveData<Boolean> previewVisible = new MutableLiveData<>();
    /** Whether the screen's background is blurred. */
    public final MutableLiveData<Boolean> blurState = new MutableLiveData<>();

    /** Shows the image of the story (storyId is the story being edited, Long.MIN_VALUE for a new one). */
    public void requestImage(Uri imageUri, long storyId) {
        imageRequest.postValue(imageUri);
        previewVisible.postValue(Boolean.TRUE);
    }

    /** Slides the caption sheet in from the bottom. */
    public void showAnimation(View bottomSheet) {
        bottomSheet.setAlpha(0f);
        bottomSheet.animate().alpha(1f).start();
    }

    /** Posts how many characters the note may still take; publishing is enabled while that is not negative. */
    public void updateCharacterCount(int maxLength, EditText note) {
        int remaining = maxLength - KeyboardHelper.getInstance().normalizeText(note.getText().toString()).length();
        counter.postValue(remaining);
        submitEnabled.postValue(remaining >= 0);
    }

    /** Blurs the given background once the screen shows; nothing when there is none. */
    public void onStart(ViewGroup blurContainer) {
        blurState.postValue(blurContainer != null);
    }

    /**
     * Stores the story locally (its text, and the image as the placeholder of a local image) with
     * its feed activity under one local key, and queues its upload. False, with an error posted,
     * when there is no image.
     */
    public boolean submitUserStory(Context context, Uri imageUri, String text, long storyId) {
        if (imageUri == null) {
            errorEvent.postValue(context.getString(soltator.web.app.R.string.error));
            return false;
        }
        uploadState.postValue(Boolean.TRUE);
        long localId = -System.currentTimeMillis();
        String location = "local:story" + localId;
        WineImage image = new WineImage();
        image.setLocation(location);
        image.setPlaceholder(imageUri);
        DatabaseHelper.getWineImageDao().insert(image);
        Date now = new Date();
        DatabaseHelper.getStoryDao().insert(new Story(localId, CoreApplication.getUserId(), location,
                KeyboardHelper.getInstance().normalizeText(text), CoreApplication.getLanguage(), now, now));
        Activity activity = new Activity();
        activity.id = localId;
        DatabaseHelper.getDaoSession().getActivityDao().insert(activity);
        ConnectedWorker.enqueueUnique("add_user_story" + localId, new Data.Builder().putLong("activity_item_id", localId).build(),
                AddUserStoryWorker.class, ExistingWorkPolicy.KEEP);
        uploadState.postValue(Boolean.FALSE);
        successEvent.postValue(Boolean.TRUE);
        return true;
    }
}
