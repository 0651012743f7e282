package app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dalrorel.DalroRelTabsAdapter;
import app.market.band.PreferenceModel.PreferenceContent;
import database.DatabaseHelper;
import op.DatabaseQueries;

/**
 * One page of a taste-profile tab (extras "object_type" and "section_state"): the user's styles,
 * grapes or regions of that subtab, listed through PreferenceGroupAdapter in one group, in the
 * order they are stored. Tried lists those the user rated, like and dislike the stored preferences
 * of that group. The achievements page lists nothing: its styles are ranks and levels, which the
 * preference rows do not show. Reloaded on every resume, so one added from the add button shows
 * on return.
 */
public class PreferencePageFragment extends Fragment {
    public RecyclerView list;

    public static PreferencePageFragment newInstance(ObjectTypeId type, PreferenceSection.SectionState state) {
        PreferencePageFragment fragment = new PreferencePageFragment();
        Bundle args = new Bundle();
        args.putSerializable("object_type", type);
        args.putSerializable("section_state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ObjectTypeId type = (ObjectTypeId) requireArguments().getSerializable("object_type");
        PreferenceSection.SectionState state = (PreferenceSection.SectionState) requireArguments().getSerializable("section_state");
        list.setAdapter(new PreferenceGroupAdapter(requireActivity(), load(type, state, CoreApplication.getUserId())));
    }

    /** The page's rows: the objects of the subtab, with their names from the local database. */
    public static PreferenceContent load(ObjectTypeId type, PreferenceSection.SectionState state, long userId) {
        List<UserWinePreferenceBackend> items = new ArrayList<>();
        if (PreferenceSection.SectionState.TRIED.equals(state)) {
            for (Long id : triedIds(type, userId)) {
                items.add(item(type, id, null));
            }
        } else if (!PreferenceSection.SectionState.ACHIEVEMENTS.equals(state)) {
            WinePreferenceGroup group = PreferenceSection.SectionState.LIKE.equals(state)
                    ? WinePreferenceGroup.INTERESTED : WinePreferenceGroup.UNINTERESTED;
            for (UserWinePreference preference : DatabaseQueries.getUserWinePreferences(type, userId)) {
                if (group.equals(preference.winePreferenceGroup)) {
                    items.add(item(type, preference.objectId, preference.typeOf));
                }
            }
        }
        PreferenceContent content = new PreferenceContent();
        content.names = new HashMap<>();
        for (UserWinePreferenceBackend item : items) {
            content.names.put(item.objectId, DalroRelTabsAdapter.nameOf(type, item.objectId));
        }
        content.groups = new ArrayList();
        if (!items.isEmpty()) {
            content.groups.add(items);
        }
        return content;
    }

    /** The ids the user rated wines of, as PreferenceLoadViewModel stored them. */
    private static List<Long> triedIds(ObjectTypeId type, long userId) {
        List<Long> ids = new ArrayList<>();
        if (ObjectTypeId.REGION.equals(type)) {
            for (UserRatedRegion rated : DatabaseHelper.getUserRatedRegionDao().queryBuilder()
                    .where(UserRatedRegionDao.Properties.UserId.eq(userId)).list()) {
                ids.add(rated.regionId);
            }
        } else if (ObjectTypeId.GRAPE.equals(type)) {
            // The rated grapes table holds the signed-in user's grapes only (RatedGrapeStore).
            for (UserRatedGrape rated : DatabaseHelper.getUserRatedGrapeDao().loadAll()) {
                ids.add(rated.grapeId);
            }
        } else {
            for (UserWineStyle rated : DatabaseHelper.getUserWineStyleDao().queryBuilder()
                    .where(UserWineStyleDao.Properties.User_id.eq(userId)).list()) {
                ids.add(rated.style_id);
            }
        }
        return ids;
    }

    private static UserWinePreferenceBackend item(ObjectTypeId type, long objectId, TypeOf typeOf) {
        UserWinePreferenceBackend item = new UserWinePreferenceBackend();
        item.objectTypeId = type;
        item.objectId = objectId;
        item.typeOf = typeOf;
        return item;
    }
}
