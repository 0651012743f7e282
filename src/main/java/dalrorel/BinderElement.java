package dalrorel;

import android.graphics.drawable.Drawable;

/**
 * One selectable row of an element list: its key, text, optional count and icon, and whether it is
 * selected.
 */
public class BinderElement {
    public Object key;
    public String text;
    public int count;
    public Drawable iconDrawable;
    public Integer iconRes;
    public boolean selected;
}
