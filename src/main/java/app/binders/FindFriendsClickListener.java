/*
 * Opens the find-friends screen from the analyzing section's context when tapped, passing screen
 * index 1, the calling screen's name and an animation flag as intent extras.
 */
package app.binders;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.FindFriendsActivity;

public final class FindFriendsClickListener implements View.OnClickListener {
    public final AnalyzingSection section;

    public FindFriendsClickListener(AnalyzingSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.section.context, FindFriendsActivity.class);
        intent.putExtra("screen", 1);
        intent.putExtra("from", "AnalyzingActivity");
        intent.putExtra("with_animation", true);
        this.section.context.startActivity(intent);
    }
}
