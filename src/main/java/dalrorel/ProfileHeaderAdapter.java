/*
 * Shows exactly one header row, a picture view built in code with no layout file. Its click is
 * handed to an ActionClickListener of kind 4 with this adapter and the row's holder.
 */
package dalrorel;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The profile's header row: the user's picture, which opens the taste-profile preferences with the
 * picture moving across ("shared_profile_image").
 */
public class ProfileHeaderAdapter extends RecyclerView.Adapter<ProfileHeaderAdapter.HeaderViewHolder> {

    public final Activity activity;

    public ProfileHeaderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // The target screen needs a view with the same transition name for the shared-element
        // animation to pair them.
        image.setTransitionName("shared_profile_image");
        HeaderViewHolder holder = new HeaderViewHolder(image);
        // Attached once at creation rather than on bind, since the holder is reused and binding
        // does nothing.
        image.setOnClickListener(new ActionClickListener(4, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data.
        return 1;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;

        public HeaderViewHolder(ImageView profileImage) {
            super(profileImage);
            this.profileImage = profileImage;
        }
    }
}
