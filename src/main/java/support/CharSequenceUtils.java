package support;

import com.soltator.jsonModels.WineClub;

import java.util.List;

/**
 * The wine clubs the backend offers the user where they are (the home screen's clubs).
 */
public class CharSequenceUtils {
    public final List<WineClub> clubs;

    public CharSequenceUtils(List<WineClub> clubs) {
        this.clubs = clubs;
    }
}
