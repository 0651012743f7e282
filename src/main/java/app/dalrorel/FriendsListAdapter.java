/*
 * Fills a ListView with user rows showing alias, photo, rating count, a featured badge and a
 * follow button whose label and style follow the viewer's relationship to each user. getView
 * reuses rows through a holder stored as the view tag, and it stores each row's position under
 * R.id.position on its clickable views. onClick reads that tag back to find the user and hand it
 * to the host activity, or passes follow taps to FragmentLauncher. Because rows are recycled, each
 * bind first resets the button, photo and badge before applying the current user's state.
 */
package app.dalrorel;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

import app.host.ListHostActivity;
import app.support.FragmentLauncher;
import fragments.FragmentTransactionHelper;

import soltator.web.app.R;

public final class FriendsListAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public ArrayList<UserBackend> users;
    public androidx.collection.LongSparseArray<Integer> selectedPositions = new androidx.collection.LongSparseArray<>();
    public static int sCount;
    public ListHostActivity host;
    public LayoutInflater inflater;
    /**
     * Horizontal button padding in pixels: 10dp converted once in the constructor.
     */
    public int       padding;

    /**
     * @param users An ArrayList of users to show in the list
     */
    public FriendsListAdapter(ListHostActivity activity, ArrayList<UserBackend> users) {
        this.users = users;
        this.host = activity;
        // The activity must be an AppCompatActivity as well as a ListHostActivity, or this cast
        // throws.
        context = ((AppCompatActivity)activity).getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = (int) ViewUtils.dipToPixelNew(context, 10f);
    }

    public int getCount() {
        return users.size();
    }

    public Object getItem(int index) {
        return users.get(index);
    }

    public long getItemId(int index) {
        // Row ids are just positions, so they do not stay with a user when the list changes.
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;

        // A convertView without a tag is treated like a new row and inflated again, so any view
        // that reaches the cast below carries a FriendViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.socialmedia_friends_item, parent, false);

            holder = new FriendViewHolder();

            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftlayout);
            holder.userName = (TextView) convertView.findViewById(R.id.txtFUserName);
            holder.followButton = (Button) convertView.findViewById(R.id.btnFollow);
            holder.ratingText = (TextView) convertView.findViewById(R.id.txtDiscription);
            holder.userPhoto = (ImageView)convertView.findViewById(R.id.imgUserPhoto);
            holder.featuredBadge = (ImageView)convertView.findViewById(R.id.featured_ImageView);
            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.followLayout);

            // The left area listener is set only once per inflated row; this works because one
            // adapter handles every row and the position is read from the tag at click time.
            holder.leftLayout.setOnClickListener(FriendsListAdapter.this);

            convertView.setTag(holder);

        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // Defaults are restored here because a recycled row can still show the label, style or
        // photo of the user it last displayed.
        holder.followButton.setEnabled(true);
        holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
        holder.followButton.setText(context.getString(R.string.follow));
        holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
        holder.userPhoto.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        holder.featuredBadge.setVisibility(View.GONE);
        
        // This is reattached on every bind because the requested state below removes it; without
        // it, a recycled row would stay unclickable after once showing a pending request.
        holder.followLayout.setOnClickListener(this);

        UserBackend user = users.get(position);

        // Position tags are rewritten on each bind so that clicks on a recycled row resolve to the
        // user now shown, not the one the row was created for.
        holder.leftLayout.setTag(R.id.position, position);
        holder.followLayout.setTag(R.id.position, position);
        holder.followButton.setTag(R.id.position, position);
        holder.featuredBadge.setVisibility(View.GONE);
        
        if(user.getIs_featured()){
            holder.featuredBadge.setVisibility(View.VISIBLE);
        }
        
        holder.userName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        holder.ratingText.setGravity(Gravity.TOP | Gravity.LEFT);
        holder.userName.setText(user.getAlias());

        holder.ratingText.setText("");
        holder.ratingText.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));
        // Exactly one rating uses the singular format; any other count, including zero or missing
        // statistics, uses the plural one. For example, 3 ratings formats wine_ratings with 3, and
        // no statistics formats it with 0.
        if(user.statistics != null && user.statistics.getRatings_count() == 1){
            holder.ratingText.setText(String.format(context.getString(R.string.wine_rating), user.statistics.getRatings_count()));
        } else {
            int ratings = 0;
            if(user.statistics != null){
                ratings = user.statistics.getRatings_count();
            }
            holder.ratingText.setText(String.format(context.getString(R.string.wine_ratings), ratings));
        }
        // Uses the small square variation when the user has an image with variations; otherwise a
        // null Uri is handed to Picasso.
        Uri imageUrl = null;
        if (user.image != null && user.image.variations != null) {
            imageUrl = user.image.variations.small_square;
        }

        com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(imageUrl);
        picassoRequest.fit();
        FragmentTransactionHelper.configureRequest(picassoRequest);
        picassoRequest.transform(PicassoHelper.profileImageTransformation);
        picassoRequest.into(holder.userPhoto, null);
        
        
        // The follow state is applied only when a visibility is set; users without one keep the
        // default follow look. The branches are checked in order: already followed, request
        // pending, private profile, then public.
        if(user.getVisibility() != null){ 
          //check if the user was already accepted or requested
            if(user.relationship.getIs_followed_by_me()){
                holder.followButton.setText(context.getString(R.string.following));
                holder.followButton.setTextColor(context.getResources().getColor(R.color.glass_bright));
                // Padding is set after each background change because setting a background
                // resource replaces the view's padding with the new drawable's padding.
                holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                holder.followButton.setPadding(padding, 0, padding, 0);
            } else if(user.relationship.getFollow_requested()){
                // A pending request makes the row untappable for this bind by clearing both
                // listeners; if the profile is also private, the rating line is replaced with the
                // private profile label.
                holder.followButton.setOnClickListener(null);
                holder.followLayout.setOnClickListener(null);
                holder.followButton.setText(context.getString(R.string.requested_with_ellipsis));
                holder.followButton.setBackgroundResource(0);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));
                holder.followButton.setPadding(padding, 0, padding, 0);
                
                if (user.getVisibility() == UserVisibility.authorized) {
                  holder.ratingText.setTextColor(context.getResources().getColor(R.color.cash));
                  holder.ratingText.setText(context.getResources().getString(R.string.private_profile));
                }
            } else if (user.getVisibility() == UserVisibility.authorized) {
                holder.followButton.setText(context.getString(R.string.request));
                holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));
                holder.followButton.setPadding(padding, 0, padding, 0);
                holder.ratingText.setTextColor(context.getResources().getColor(R.color.cash));
                holder.ratingText.setText(context.getResources().getString(R.string.private_profile));
            } else {
                holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                holder.followButton.setText(context.getString(R.string.follow));
                holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
                holder.followButton.setPadding(padding, 0, padding, 0);
            }
        }
        holder.followButton.setEnabled(true);
        return convertView;
    }

    /* (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Either id counts as a follow tap; the tapped view and this adapter are passed together
        // to FragmentLauncher.
        if (v.getId() == R.id.followLayout || v.getId() == R.id.btnFollow) {
            
            FragmentLauncher.launch(context, new com.facebook.appevents.codeless.a_2(5, this, v));
            
        } else if (v.getId() == R.id.leftlayout) {
            // Relies on the position tag set in getView; that position must still exist in users,
            // or get throws.
            int position = (int) v.getTag(R.id.position);
            UserBackend user = users.get(position);
            host.onUserSelected(user);
        }
    }

    public static final class FriendViewHolder {

        public RelativeLayout leftLayout;
        public TextView userName;
        public Button followButton;
        public TextView ratingText;
        public ImageView userPhoto;
        public ImageView featuredBadge;
        public LinearLayout followLayout;
    }

}
