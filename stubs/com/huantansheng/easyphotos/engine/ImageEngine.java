// Stand-in for EasyPhotos' image-loading contract (engine.ImageEngine), which no registry serves. The
// album implements none of its screens here; the app's GlideImageLoader implements this contract.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {
    /** Shows a still picture. */
    void loadPhoto(Context context, String url, ImageView imageView);

    /** Shows a GIF's first frame. */
    void loadGifAsBitmap(Context context, String url, ImageView imageView);

    /** Shows an animated GIF. */
    void loadGif(Context context, String url, ImageView imageView);

    /** Loads a bitmap of at most the given size, blocking. */
    Bitmap getCacheBitmap(Context context, String url, int width, int height) throws Exception;
}
