package flurps;

import app.util.Tuple;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

/**
 * Posted when an action completed challenges: each with the user adventure it belongs to.
 */
public class FlurpsFoundEvent {
    public final List<Tuple<UserAdventure, Challenge>> flurps;

    public FlurpsFoundEvent(List<Tuple<UserAdventure, Challenge>> flurps) {
        this.flurps = flurps;
    }
}
