// Stand-in for EasyPhotos' image-loading contract (engine.ImageEngine), which no registry serves;
// named as the app's build names it. The album implements none of its screens here; the app's
// GlideImageLoader implements this contract.
package com.huantansheng.easyphotos.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface a_2 {
    /** loadPhoto: shows a still picture. */
    void a(Context context, String url, ImageView imageView);

    /** loadGifAsBitmap: shows a GIF's first frame. */
    void b(Context context, String url, ImageView imageView);

    /** loadGif: shows an animated GIF. */
    void c(Context context, String url, ImageView imageView);

    /** getCacheBitmap: loads a bitmap of at most the given size, blocking. */
    Bitmap a(Context context, String url, int width, int height) throws Exception;
}
