package app.dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;

import app.binders.AnalyzingSection;
import app.binders.ClickDispatcher;
import app.core.LoginSession;
import bindings.TopStoryBinding;
import com.soltator.jsonModels.TopStory;
import feed.TopStoryHolder;
import go.LoginSessionProvider;
import app.binders.FindFriendsClickListener;
import app.binders.RegisterClickListener;
import app.feed.ActivityFeedAdapter;
import app.feed.ActivityFeedBase;
import app.support.FragmentLauncher;
import app.tasks3.DispatchRunnable;
import app.callbacks4.ClickHandler;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;
import dalrorel.ActionClickListener;
import app.support.Analysis;
import database.DatabaseHelper;
import di.AnalysisEntryPoint;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import soltator.web.app.R;

/**
 * The rows of an activity feed: for each activity who did what, read from the local database.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    public final ActivityFeedHost host;
    public final Context context;
    /** The feed's items: the first commit's feed row handlers read a row's item from the feed. */
    private final List<ActivityItem> items;
    /** The special rows shown now, besides the activities. */
    public final List<Section> sections = new ArrayList<>();
    /** The feed behind the rows, cleared and reloaded when a special row goes away. */
    public final ActivityFeedBase feed;

    /** A special row of the feed. */
    public enum Section {
        ONBOARDING
    }

    /** host may be null for a feed that no screen drives. */
    public ActivityAdapter(ActivityFeedHost host, Context context) {
        this.host = host;
        this.context = context;
        this.feed = new ActivityFeedAdapter(context);
        this.items = feed.items;
    }

    public void setItems(List<ActivityItem> items) {
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    public List<ActivityItem> getItems() {
        return items;
    }

    public ActivityItem getItem(int position) {
        return items.get(position);
    }

    /** The add, insert, addAll and clear calls change the rows only; the caller notifies. */
    public void add(ActivityItem item) {
        insert(items.size(), item);
    }

    public void insert(int position, ActivityItem item) {
        items.add(position, item);
        if (ActivityObjectType.onboarding.equals(item.object_type)) {
            sections.add(Section.ONBOARDING);
        }
    }

    public void addAll(List<?> newItems) {
        for (Object item : newItems) {
            add((ActivityItem) item);
        }
    }

    public void clear() {
        items.clear();
        sections.clear();
    }

    /** Drops the activity's row, if it is shown. */
    public void removeActivity(Long activityId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (activityId != null && items.get(i).id == activityId) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** Reads the activity again from the database and redraws its row, if it is shown. */
    public void updateActivity(Long activityId) {
        Activity activity = activityId == null ? null : DatabaseHelper.getActivityDao().load(activityId);
        for (int i = 0; i < items.size(); i++) {
            ActivityItem item = items.get(i);
            if (activityId != null && item.id == activityId) {
                if (activity != null) {
                    item.object_type = activity.getObject_type();
                    item.subject_id = activity.getSubject_id();
                    item.object_id = activity.getObject_id();
                    item.occurred_at = activity.getCreated_at();
                    item.verb = activity.getVerb();
                    item.context = activity.getContext();
                }
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The feed's own rows (header, register, onboarding, top stories) are text only. */
    private static final EnumSet<ActivityObjectType> SPECIAL_ROWS = EnumSet.of(ActivityObjectType.header,
            ActivityObjectType.registerNow, ActivityObjectType.onboarding, ActivityObjectType.topStories);
    /** The object types the share handler (ActionClickListener 17) has a text for. */
    private static final EnumSet<ActivityObjectType> SHARED = EnumSet.of(ActivityObjectType.user,
            ActivityObjectType.style, ActivityObjectType.toplist, ActivityObjectType.web_content, ActivityObjectType.menu_scan);
    public static final int TYPE_SPECIAL = 0;
    public static final int TYPE_ACTIVITY = 1;

    @Override
    public int getItemViewType(int position) {
        ActivityObjectType type = items.get(position).object_type;
        return type != null && SPECIAL_ROWS.contains(type) ? TYPE_SPECIAL : TYPE_ACTIVITY;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ACTIVITY ? R.layout.activity_feed_activity_item : R.layout.activity_feed_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityItem item = items.get(position);
        holder.text.setOnClickListener(null);
        if (ActivityObjectType.header.equals(item.object_type)) {
            holder.text.setText("");
            return;
        }
        // The register-now row signs the user up; the onboarding row finds friends to follow.
        if (ActivityObjectType.registerNow.equals(item.object_type) || ActivityObjectType.onboarding.equals(item.object_type)) {
            Analysis analysis = app.di.DependencyInjectionExtensionsKt.entryPoint(context, AnalysisEntryPoint.class).getAnalysis();
            AnalyzingSection section = new AnalyzingSection(context, analysis);
            boolean register = ActivityObjectType.registerNow.equals(item.object_type);
            holder.text.setText(register ? R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now : R.string.feed_find_friends);
            holder.text.setOnClickListener(register ? new RegisterClickListener(section) : new FindFriendsClickListener(section));
            return;
        }
        // The top stories row lists its stories, one a line; a tap opens them (ClickDispatcher 2).
        if (ActivityObjectType.topStories.equals(item.object_type)) {
            List<Activity> activities = new ArrayList<>();
            StringBuilder lines = new StringBuilder();
            for (ActivityItem story : (List<ActivityItem>) item.getObject()) {
                activities.add(DatabaseHelper.getActivityDao().load(story.id));
                lines.append(lines.length() > 0 ? "\n" : "").append(line(story));
            }
            holder.text.setText(lines);
            LoginSession tracker = app.di.DependencyInjectionExtensionsKt.entryPoint(context, LoginSessionProvider.class).getLoginSession();
            TopStoryHolder card = new TopStoryHolder(new TopStoryBinding(holder.text, holder.text), tracker);
            card.bind(new TopStory(TopStory.Type.POPULAR_REVIEW, activities));
            holder.text.setOnClickListener(new ClickDispatcher(card, 2));
            return;
        }
        holder.text.setText(line(item));
        if (holder.likes == null) {
            return;
        }
        // A tap on the row opens the activity on its own (as a story); inside that screen (no
        // host) it opens nothing more.
        holder.text.setOnClickListener(host != null ? new ActionClickListener(18, feed, holder) : null);
        holder.comments.setOnClickListener(new ClickHandler(16, feed, holder));
        holder.share.setVisibility(item.object_type != null && SHARED.contains(item.object_type) ? View.VISIBLE : View.GONE);
        holder.share.setOnClickListener(new ActionClickListener(17, feed, holder));
        Activity activity = DatabaseHelper.getActivityDao().load(item.id);
        UserContext userContext = activity != null ? activity.getUserContext() : null;
        holder.likes.setChecked(userContext != null && userContext.getLike_id() != null);
        holder.likes.setEnabled(true);
        holder.likes.setText(likesCount(item));
        holder.likes.setOnClickListener(view -> FragmentLauncher.launch(context, () -> like(item, holder.likes)));
    }

    /**
     * Likes or unlikes the activity as the box now shows (the count is kept in the stored
     * statistics at once); the box is enabled again once the feed is redrawn (DispatchRunnable 21).
     */
    private void like(ActivityItem item, CheckBox box) {
        box.setEnabled(false);
        if (box.isChecked()) {
            ActivityLikeWorker.enqueue(item.id);
        } else {
            Activity activity = DatabaseHelper.getActivityDao().load(item.id);
            if (activity != null) {
                UserContext userContext = activity.getUserContext();
                ActivityUnlikeWorker.enqueue(activity, item.id, userContext != null ? userContext.getLike_id() : null);
            }
        }
        box.setText(likesCount(item));
        box.post(new DispatchRunnable(21, feed, box));
    }

    /** The activity's likes count, as stored (or as the feed answer gave it). */
    private static String likesCount(ActivityItem item) {
        ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(item.id);
        if (statistics == null) {
            statistics = item.statistics;
        }
        return String.valueOf(statistics != null && statistics.getLikes_count() != null ? statistics.getLikes_count() : 0);
    }

    /** Who did what. */
    private static String line(ActivityItem item) {
        User subject = item.subject_id == null ? null : DatabaseHelper.getUserDao().load(item.subject_id);
        String who = subject != null && subject.getAlias() != null ? subject.getAlias() : "";
        // A reviewed wine by its name, as the activity's object carries it.
        Object object = item.getObject();
        String wine = object instanceof UserVintageBackend && ((UserVintageBackend) object).vintage != null ? ((UserVintageBackend) object).vintage.getName() : null;
        // An activity read back from the database has no object: the wine of the review stored under it.
        if (object == null && ActivityObjectType.user_vintage.equals(item.object_type)) {
            Review review = DatabaseHelper.getReviewDao().queryBuilder().where(ReviewDao.Properties.ActivityId.eq(item.id)).limit(1).unique();
            Vintage vintage = review != null && review.vintageId != null ? DatabaseHelper.getVintageDao().load(review.vintageId) : null;
            wine = vintage != null ? vintage.getName() : null;
        }
        String what = (item.verb != null ? item.verb.name() : "") + " " + (wine != null ? wine : item.object_type != null ? item.object_type.name() : "");
        return (who + " " + what.trim()).trim();
    }

    /**
     * A row: the activity as one line of text; an activity's row also has its like box, comments
     * and share buttons (null on the feed's own rows).
     */
    public static final class ViewHolder extends ActivityFeedAdapter.ItemHolder {
        public final TextView text;
        public final CheckBox likes;
        public final Button comments;
        public final Button share;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            likes = itemView.findViewById(R.id.likes);
            comments = itemView.findViewById(R.id.comments);
            share = itemView.findViewById(R.id.share);
        }
    }
}
