package imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's image loader: its requests are Glide's.
 */
public final class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
