package com.soltator.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * A row of friends' pictures, followed by how many more friends there are.
 */
public class FriendsView extends LinearLayout {
    private final TextView moreView;
    private int friendsCount;

    public FriendsView(Context context) {
        this(context, null);
    }

    public FriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreView = new TextView(context);
    }

    /** Removes every picture and the count of more friends. */
    public void clear() {
        removeAllViews();
        friendsCount = 0;
    }

    public void addFriendImage(Uri image) {
        ImageView view = new ImageView(getContext());
        addView(view, friendsCount++);
        Picasso.get().load(image).into(view);
    }

    /** Shows "+count" after the pictures. */
    public void setMoreCount(int count) {
        moreView.setText("+" + count);
        if (moreView.getParent() == null) {
            addView(moreView);
        }
    }

    public int getFriendsCount() {
        return friendsCount;
    }
}
