package app.challenges;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.adventures.AdventureManager;
import app.adventures.events.AdventureChangedEvent;
import app.util.Tuple;
import app.work.WorkRequestBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.UpdateUserAdventureWorker;

import database.DatabaseHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Matches the user's actions against the open challenges of their started adventures. A challenge
 * met is marked done (the adventure completes with its last one), stored, and sent to the server.
 */
public final class ChallengeManager {

    private static ChallengeManager instance;

    private ChallengeManager() {
    }

    /** Challenges belong to adventures, so they run when adventures do. */
    public static boolean isEnabled() {
        return AdventureManager.isEnabled();
    }

    public static synchronized ChallengeManager getInstance() {
        if (instance == null) {
            instance = new ChallengeManager();
        }
        return instance;
    }

    /**
     * The open challenges of started adventures that the action on this user vintage meets. Rating
     * counts only for a user vintage that has a review.
     */
    public ArrayList<Tuple<UserAdventure, Challenge>> findChallenges(UserVintage userVintage, Challenge.Action action) {
        final ArrayList<Tuple<UserAdventure, Challenge>> found = new ArrayList<>();
        if (userVintage == null || (Challenge.Action.RATE == action && userVintage.getLocal_review() == null)) {
            return found;
        }
        final AdventureManager manager = AdventureManager.getInstance();
        synchronized (manager) {
            for (UserAdventure userAdventure : manager.getActiveAdventures(manager.adventures)) {
                for (Challenge challenge : userAdventure.progress.challenges) {
                    if (!challenge.completed && action == challenge.action) {
                        found.add(new Tuple<>(userAdventure, challenge));
                    }
                }
            }
        }
        return found;
    }

    /**
     * Completes the challenges the action meets and returns them. Each changed adventure is stored
     * and queued for the server.
     */
    public ArrayList<Tuple<UserAdventure, Challenge>> getFlurps(UserVintage userVintage, Challenge.Action action) {
        final ArrayList<Tuple<UserAdventure, Challenge>> flurps = findChallenges(userVintage, action);
        final ArrayList<UserAdventure> changed = new ArrayList<>();
        synchronized (AdventureManager.getInstance()) {
            for (Tuple<UserAdventure, Challenge> flurp : flurps) {
                flurp.second.completed = true;
                if (!changed.contains(flurp.first)) {
                    changed.add(flurp.first);
                }
            }
            for (UserAdventure userAdventure : changed) {
                boolean allDone = true;
                for (Challenge challenge : userAdventure.progress.challenges) {
                    allDone &= challenge.completed;
                }
                if (allDone) {
                    userAdventure.progress.status = Progress.ProgressStatus.COMPLETED;
                }
                DatabaseHelper.getUserAdventureDao().insertOrReplace(userAdventure);
            }
        }
        final Context context = CoreApplication.getInstance();
        for (UserAdventure userAdventure : changed) {
            if (userAdventure.adventure == null) {
                userAdventure.adventure = userAdventure.getAdventure();
            }
            final WorkRequestBuilder builder = new WorkRequestBuilder(UpdateUserAdventureWorker.class);
            builder.addInputData(userAdventure);
            final OneTimeWorkRequest request = builder.build();
            WorkManager.getInstance(context).beginUniqueWork(request.getTags().iterator().next(),
                    ExistingWorkPolicy.APPEND, request).enqueue();
        }
        if (!changed.isEmpty()) {
            EventBus.getDefault().post(new AdventureChangedEvent());
        }
        return flurps;
    }
}
