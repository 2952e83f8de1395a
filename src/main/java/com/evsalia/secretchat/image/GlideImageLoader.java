package com.evsalia.secretchat.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.c.d.c.c_2;
import com.a.a.e_2;

/**
 * 图库预览视图加载器
 */
public class GlideImageLoader implements com.huantansheng.easyphotos.b.a_2 {

    private static GlideImageLoader instance;

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {

        // The first check skips the lock once the instance exists. The second check stops two
        // racing threads from each creating one.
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
    public final void a(Context context, String url, ImageView imageView) {
        e_2.W(context).ai(url).a(c_2.mA()).a(imageView);
    }

    @Override
    public final void b(Context context, String url, ImageView imageView) {
        e_2.W(context).kT().ai(url).a(imageView);
    }

    @Override
    public final void c(Context context, String url, ImageView imageView) {
        e_2.W(context).kU().ai(url).a(c_2.mA()).a(imageView);
    }

    /**
     * Any checked exception from get() passes straight to the caller. The cast assumes this chain
     * yields a Bitmap.
     */
    @Override
    public final Bitmap a(Context context, String url, int maxWidth, int maxHeight) throws Exception {
        return (Bitmap) e_2.W(context).kT().ai(url).O(maxWidth, maxHeight).get();
    }
}
