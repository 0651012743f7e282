package adventures;

import android.os.Bundle;
import android.widget.ImageView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import app.adventures.AdventureManager;
import market.BandClickListener;

/**
 * The cover of one of the user's adventures ("ARG_ADVENTURE_ID"); a tap on the cover blurs it and
 * opens the adventure.
 */
public class AdventureDetailActivity extends BaseActivity {
    public ImageView coverImage;
    /** The user's standing in the adventure, with the adventure itself. */
    public UserAdventure adventureData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adventureData = AdventureManager.getInstance().getUserAdventure(getIntent().getLongExtra("ARG_ADVENTURE_ID", 0L));
        if (adventureData == null || adventureData.adventure == null) {
            finish();
            return;
        }
        coverImage = new ImageView(this);
        coverImage.setOnClickListener(new BandClickListener(this, 10));
        setContentView(coverImage);
    }
}
