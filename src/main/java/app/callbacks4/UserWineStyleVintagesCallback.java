/*
 * Retrofit callback that turns a user's rated vintages into list rows. Each response item becomes
 * a backend vintage record with a review and the locally stored user, added to the list it was
 * given. A non-empty list is then shown through a new adapter. Unsuccessful responses and failures
 * leave the screen as it was.
 */
package app.callbacks4;

import android.view.View;
import dalrorel.UserVintageAdapter;

import database.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class UserWineStyleVintagesCallback implements Callback<UserWineStyleVintages[]> {
    public final AllUserWineStyleVintagesActivity activity;
    public final long userId;
    public final List vintages;

    public UserWineStyleVintagesCallback(AllUserWineStyleVintagesActivity allUserWineStyleVintagesActivity, long userId, ArrayList arrayList) {
        this.activity = allUserWineStyleVintagesActivity;
        this.userId = userId;
        this.vintages = arrayList;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<UserWineStyleVintages[]> call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<UserWineStyleVintages[]> call, Response<UserWineStyleVintages[]> response) {
        if (response.isSuccessful()) {
            this.activity.loadingView.setVisibility(View.GONE);
            // The user is loaded once before the loop, and every record built below shares that
            // same object.
            User load = DatabaseHelper.getUserDao().load(Long.valueOf(this.userId));
            for (UserWineStyleVintages userWineStyleVintages : response.body()) {
                UserVintageUnifiedBackend userVintageUnifiedBackend = new UserVintageUnifiedBackend();
                userVintageUnifiedBackend.review = new ReviewBackend();
                userVintageUnifiedBackend.review.setId(userWineStyleVintages.getId());
                // The rating is copied only when present, so a missing rating keeps the review's
                // default instead of being set to null.
                if (userWineStyleVintages.getRating() != null) {
                    userVintageUnifiedBackend.review.setRating(userWineStyleVintages.getRating());
                }
                userVintageUnifiedBackend.review.setNote(userWineStyleVintages.getNote());
                userVintageUnifiedBackend.review.setCreated_at(userWineStyleVintages.getCreatedAt());
                userVintageUnifiedBackend.vintage = userWineStyleVintages.getVintage();
                userVintageUnifiedBackend.user = load;
                this.vintages.add(userVintageUnifiedBackend);
            }
            // Records are appended to the list passed in at construction, so this check also
            // counts any entries it held before.
            if (!this.vintages.isEmpty()) {
                // The third argument is true when the list belongs to someone other than the
                // signed-in user. For example, userId 7 viewed by user 7 gives false.
                UserVintageAdapter adapter = new UserVintageAdapter(this.activity, this.userId, this.userId != CoreApplication.getUserId());
                adapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
                adapter.items.addAll(this.vintages);
                adapter.notifyDataSetChanged();
                this.activity.recyclerView.setAdapter(adapter);
            }
        }
    }
}
