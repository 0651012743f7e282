/*
 * Fetches the computational top lists for the stored country and state on a background thread,
 * saves each list and sorts them. On the main thread it then shows the lists or an error page. The
 * fragment's topLists field is written in doInBackground and copied in onPostExecute, and loadTask
 * is cleared at the end whatever the outcome.
 */
package app.friends;

import android.os.AsyncTask;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.fragments.TopListsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.TopListSaver;
import api.CountryCodeHelper;
import app.support.AppUtils;
import sorting.TopListComparator;

import soltator.web.app.R;

public final class TopListsLoadTask extends AsyncTask<Void, Integer, List<TopListBackend>> {
    public final TopListsFragment fragment;

    public TopListsLoadTask(TopListsFragment topListsFragment) {
        this.fragment = topListsFragment;
    }

    @Override // android.os.AsyncTask
    public final List<TopListBackend> doInBackground(Void... unused) {
        try {
            CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
            CountryCodeHelper.getInstance();
            // execute() runs the request synchronously, which works because doInBackground runs
            // off the main thread; the country defaults to us and the state to null.
            retrofit2.Response response = CountryCodeHelper.getRestInterface().getTopLists(CoreApplication.getLanguage(), "computational", CoreApplication.instance.getPreferences().getString("pref_key_country", "us"), CoreApplication.instance.getPreferences().getString("pref_key_state", null), false).execute();
            // An unsuccessful response or a null body returns null, which onPostExecute turns into
            // the error page.
            if (response.isSuccessful()) {
                List<TopListBackend> list = (List<TopListBackend>) response.body();
                if (!(list == null)) {
                    if (!list.isEmpty()) {
                        for (TopListBackend topListBackend : list) {
                            TopListSaver.saveTopList(topListBackend);
                        }
                    }
                    // The fragment receives this same list before sorting, so it sees the in-place
                    // sort below.
                    this.fragment.topLists = list;
                    Collections.sort(list, new TopListComparator(4));
                    list.size();
                    return list;
                }
            }
            return null;
        } catch (IOException e) {
            Log.e("TopListsFragment", "IOException: " + e);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(List<TopListBackend> list) {
        if (list != null) {
            ArrayList<TopListBackend> arrayList = new ArrayList<>();
            // Copies the fragment's list, which is the same sorted list returned above, into a new
            // ArrayList before setViews reads it.
            for (TopListBackend topListBackend : this.fragment.topLists) {
                arrayList.add(topListBackend);
            }
            this.fragment.topLists = arrayList;
            this.fragment.setViews();
        } else {
            TopListsFragment topListsFragment = this.fragment;
            try {
                // A fragment that is no longer added has no views to update, so the error display
                // is skipped.
                if (topListsFragment.isAdded()) {
                    // Shows child 2 of the flipper with text chosen by connectivity: when online
                    // the connectivity message, when offline the no-internet message.
                    topListsFragment.viewFlipper.setDisplayedChild(2);
                    if (AppUtils.isNetworkConnected()) {
                        topListsFragment.errorTitle.setText(topListsFragment.getResources().getString(R.string.networkconnectivity_title));
                        topListsFragment.errorDescription.setText(topListsFragment.getResources().getString(R.string.networkconnectivity_desc));
                    } else {
                        topListsFragment.errorTitle.setText(topListsFragment.getResources().getString(R.string.no_internet_connection));
                        topListsFragment.errorDescription.setText(topListsFragment.getResources().getString(R.string.try_again_when_you_are_online));
                    }
                }
            } catch (Exception e) {
                // Any failure while filling in the error display is only logged.
                Log.e("TopListsFragment", "Exception: " + e);
            }
        }
        // Cleared in both outcomes, so the fragment no longer holds this finished task.
        this.fragment.loadTask = null;
    }
}
