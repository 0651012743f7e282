package adventures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.wine_adventure.R;

import market.MultiClickListener;

/**
 * An adventure ("ARG_ADVENTURE_ID") before it is started: its image, an intro and a start button.
 * Starting marks the adventure started, blurs the image, hides the intro and shows the selected
 * step (the first without one).
 */
public class AdventureDetailsActivity extends BaseActivity {
    public long adventureId;
    public ImageView imageView;
    public View introView;
    public View startView;
    /** The step to show once started, or null for the first. */
    public Integer selectedIndex;
    /** The step shown, or -1 before the adventure is started. */
    public int shownStep = -1;

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0L);
        MotionLayout root = new MotionLayout(this);
        root.setId(R.id.motion_layout);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        introView = new TextView(this);
        Button start = new Button(this);
        start.setText(android.R.string.ok);
        start.setOnClickListener(new MultiClickListener(this, 11));
        startView = start;
        content.addView(imageView);
        content.addView(introView);
        content.addView(startView);
        root.addView(content);
        setContentView(root);
    }

    public void showStep(int index) {
        shownStep = index;
    }
}
