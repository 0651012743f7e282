/*
 * Loads two leaderboards: top users for a country and a user's friends. Each leaderboard has its
 * own offset, limit, status LiveData and result LiveData. Each load posts RUNNING, enqueues a
 * Retrofit call, then posts SUCCESSFUL with the body or FAILED. A load is skipped while its own
 * status is still RUNNING, so the two lists can load at the same time but neither is requested
 * twice at once.
 */
package com.soltator.viewModels;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.state.LoadState;

public class RankViewModel extends ViewModel {
    public SoltatorGoRestInterface api;
    public String countryCode;
    public Long userId;
    /**
     * Offsets and limits are read when each request is built, so callers change them before
     * calling a load to fetch another page; both lists start at offset 0 with 3 entries.
     */
    public int topUsersOffset = 0;
    public int topUsersLimit = 3;
    public int friendsOffset = 0;
    public int friendsLimit = 3;
    public final MutableLiveData<LoadState> topUsersStatus = new MutableLiveData<>();
    public final MutableLiveData<LoadState> friendsStatus = new MutableLiveData<>();
    public final MutableLiveData<LoadState> rankStatus = new MutableLiveData<>();
    public final MutableLiveData<Ranks> topUsersRanks = new MutableLiveData<>();
    public final MutableLiveData<Ranks> friendsRanks = new MutableLiveData<>();
    public final MutableLiveData<Rankings> rankings = new MutableLiveData<>();

    /**
     * api stays null here, so it has to be set before either load is called.
     */
    public RankViewModel() {
        userId = CoreApplication.getUserId();
    }

    @SuppressWarnings("SameParameterValue")
    public RankViewModel(SavedStateHandle savedState, SoltatorGoRestInterface client) {
        api = client;
        // TextUtils.isEmpty treats a missing value as empty, so a saved country code of null or ""
        // falls back to CountryCodeHelper.getCountryCode().
        countryCode = TextUtils.isEmpty(savedState.<CharSequence>get("countryCode")) ? CountryCodeHelper.getCountryCode() : savedState.<String>get("countryCode");
        // This constructor does not run the no-argument one, so userId comes only from saved state
        // and may be null.
        userId = savedState.get("arg_user_id");
    }

    public final void loadTopUsers() {
        if (LoadState.RUNNING == this.topUsersStatus.getValue()){
            return;
        }
        this.topUsersStatus.postValue(LoadState.RUNNING);
        api.topUsers(countryCode, topUsersOffset, topUsersLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                // A 2xx response with no body still posts SUCCESSFUL and a null Ranks.
                if (response.isSuccessful()) {
                    topUsersStatus.postValue(LoadState.SUCCESSFUL);
                    topUsersRanks.postValue(response.body());
                } else {
                    topUsersStatus.postValue(LoadState.FAILED);
                }
            }

            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                topUsersStatus.postValue(LoadState.FAILED);
            }
        });

    }

    public final void loadFriendsRankings(){
        if (LoadState.RUNNING == this.friendsStatus.getValue()){
            return;
        }
        // Without a user id no request is made and friendsStatus keeps its previous value.
        if (userId == null) {
            return;
        }

        this.friendsStatus.postValue(LoadState.RUNNING);
        api.friendsRankings(userId, friendsOffset, friendsLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                if (response.isSuccessful()) {
                    Ranks body = response.body();
                    friendsStatus.postValue(LoadState.SUCCESSFUL);
                    friendsRanks.postValue(body);
                } else {
                    friendsStatus.postValue(LoadState.FAILED);
                }
            }

            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                friendsStatus.postValue(LoadState.FAILED);
            }
        });
    }
}
