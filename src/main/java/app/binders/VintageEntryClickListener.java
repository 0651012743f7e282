package app.binders;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.MyWinesActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * The "other entries of this vintage in my wines" row of a vintage's log: opens the signed-in user's wines, where those entries are.
 */
public final class VintageEntryClickListener implements View.OnClickListener {
    public final LogAdapter logAdapter;
    public final Vintage vintage;
    /** The kind of row, as the caller numbers it. */
    public final int type;

    public VintageEntryClickListener(LogAdapter logAdapter, Vintage vintage, int type) {
        this.logAdapter = logAdapter;
        this.vintage = vintage;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(logAdapter.activity, MyWinesActivity.class);
        intent.putExtra("arg_user_id", CoreApplication.getUserId());
        logAdapter.activity.startActivity(intent);
    }
}
