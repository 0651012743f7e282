package com.soltator.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

import soltator.web.app.R;

/**
 * The picture of a wine's bottle, its transparent edges trimmed; a placeholder bottle while it
 * loads or when there is none.
 */
public class BottleImageView extends AppCompatImageView {

    public BottleImageView(Context context) {
        super(context);
    }

    public BottleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBottleUri(Uri uri) {
        if (uri == null) {
            setImageResource(R.drawable.bottle_placeholder);
            return;
        }
        Picasso.get().load(uri).placeholder(R.drawable.bottle_placeholder)
                .transform(PicassoHelper.wineImageTransformation).into(this);
    }
}
