/*
 * Click handler whose onClick does nothing when the view is tapped.
 */
package app.friends;

import android.view.View;

public final class EmptyClickListener
    implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
    }
}
