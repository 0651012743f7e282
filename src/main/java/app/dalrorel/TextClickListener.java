package app.dalrorel;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import listeners.OnTextClickListener;

/** The taste profile's "based on your input" text (kind 0): its edit link opens the preference screen. */
public final class TextClickListener implements OnTextClickListener {
    public final DalroRelAdapter adapter;
    public final int kind;

    public TextClickListener(DalroRelAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
    }
}
