package app.market;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.EnumMap;
import java.util.Map;

/**
 * A page of a wine club's sign-up: the regions, grapes and styles the member may set preferences
 * for, one row each, which open the preference screen of that kind.
 */
public class ClubSignupFragment extends Fragment {
    public Context context;
    public long clubId;
    public int page;
    public PreferenceSection.SectionState fragmentType;
    public final Map<ObjectTypeId, Option> optionsByType = new EnumMap<>(ObjectTypeId.class);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** A kind of preference offered on the page. */
    public static final class Option {
        public final ObjectTypeId objectType;

        public Option(ObjectTypeId objectType) {
            this.objectType = objectType;
        }
    }

    /** A row of the page. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
