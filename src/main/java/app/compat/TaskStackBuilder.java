/*
 * Collects an ordered list of intents and starts them together as one new task.
 * addParentActivities inserts an activity's declared parent chain into the list, and
 * startActivities launches the whole list, first intent at the bottom, with a single-intent
 * fallback. The list is built up before startActivities is called.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context sourceContext;

    public interface SupportParentProvider {
        Intent getSupportParentActivityIntent();
    }

    public TaskStackBuilder(Context context) {
        this.sourceContext = context;
    }

    /**
     * Parents go in at the same index, so each higher ancestor pushes the earlier ones back: with
     * [A] and a chain C to B to R, the list becomes [A, R, B].
     */
    public final void addParentActivities(ComponentName componentName) {
        int size = this.intents.size();
        try {
            Intent intent = NavUtils.getParentActivityIntent(this.sourceContext, componentName);
            // The walk ends when getParentActivityIntent returns null.
            while (intent != null) {
                this.intents.add(size, intent);
                intent = NavUtils.getParentActivityIntent(this.sourceContext, intent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // An unknown component is logged and rethrown as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public final void startActivities() {
        // Starting with no intents throws at once.
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArr = this.intents.toArray(new Intent[0]);
        // The first intent is copied before new-task, clear-task and task-on-home flags are added,
        // so the stored intent keeps its own flags.
        intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // When ContextCompat.startActivities returns false, only the last intent is started, with an extra
        // flag, on a copy.
        if (!ContextCompat.startActivities(this.sourceContext, intentArr, null)) {
            // The fallback copies the last intent and adds FLAG_ACTIVITY_NEW_TASK before starting
            // it alone.
            Intent intent = new Intent(intentArr[intentArr.length - 1]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.sourceContext.startActivity(intent);
        }
    }
}
