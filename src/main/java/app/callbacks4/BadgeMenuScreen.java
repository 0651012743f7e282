package app.callbacks4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A screen whose menu item shows a badge in its action view until the item is tapped. */
public abstract class BadgeMenuScreen extends AppCompatActivity {
    /** The menu item's action view, holding the badge. */
    public View actionView;
}
