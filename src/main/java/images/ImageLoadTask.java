package images;

import com.soltator.views.PicassoHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Loads a profile picture from its address, square at the given size and cut to a circle, into a
 * target; posted on the view that shows it.
 */
public final class ImageLoadTask implements Runnable {
    public final String url;
    public final int size;
    public final int kind;
    public final Target target;

    public ImageLoadTask(String url, int size, int kind, Target target) {
        this.url = url;
        this.size = size;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Picasso.get().load(url).resize(size, size).centerCrop().transform(PicassoHelper.profileImageTransformation).into(target);
    }
}
