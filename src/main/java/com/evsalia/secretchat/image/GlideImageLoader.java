/*
 * Loads images for the EasyPhotos engine through Glide: photos and animated GIFs fade in, a GIF
 * can be shown as a still bitmap, and a bitmap can be fetched synchronously. One lazily created
 * instance is shared through getInstance.
 */
package com.evsalia.secretchat.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;

/**
 * 图库预览视图加载器
 */
public class GlideImageLoader implements com.huantansheng.easyphotos.engine.ImageEngine {

    private static GlideImageLoader instance;

    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {

        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;

    }

    @Override
    public final void loadPhoto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public final void loadGifAsBitmap(Context context, String url, ImageView imageView) {
        // asBitmap decodes only the first frame, so the GIF is shown without animation.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public final void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Any checked exception from get() passes straight to the caller.
     */
    @Override
    public final Bitmap getCacheBitmap(Context context, String url, int maxWidth, int maxHeight) throws Exception {
        // get() blocks the calling thread until Glide has loaded the image and fitted it within
        // maxWidth by maxHeight, so this belongs off the main thread.
        return Glide.with(context).asBitmap().load(url).submit(maxWidth, maxHeight).get();
    }
}
