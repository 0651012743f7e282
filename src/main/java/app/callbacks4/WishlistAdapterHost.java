package app.callbacks4;

import android.os.Bundle;
import android.widget.ListView;

import com.soltator.activities.BaseActivity;

/**
 * A screen listing the users of a wishlist's likes; a tap on a row opens that user's profile.
 */
public class WishlistAdapterHost extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(new WishlistItemClickListener(this));
        setContentView(listView);
    }
}
