package app.binders;

import android.view.View;

/**
 * One row of a {@link LogAdapter}: an icon with a text, a click on the row, and an optional action
 * with its own icon, text and click.
 */
public final class LogEntry {
    public final int type;
    public final int icon;
    public final String text;
    public final View.OnClickListener onClick;
    public final Integer actionIcon;
    public final Integer actionText;
    public final View.OnClickListener actionClick;

    public LogEntry(int type, int icon, String text, View.OnClickListener onClick, Integer actionIcon,
                    Integer actionText, View.OnClickListener actionClick) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.onClick = onClick;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.actionClick = actionClick;
    }
}
