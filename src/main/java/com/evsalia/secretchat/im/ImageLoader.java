/*
 * Static helpers that load an image URL into an ImageView through the app-wide Glide request
 * manager with crop and placeholder options. The two placeholder methods first pass the URL
 * through resolveUrl and skip the load when it yields null; the other two pass the URL on
 * unchanged.
 */
package com.evsalia.secretchat.im;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.comm.lib.app.BaseHolder;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.api.SAPI;

public final class ImageLoader
{
    public static void loadCircleWithPlaceholder(String url, ImageView view) {
        url = resolveUrl(url);
        // An empty or null URL leaves the view as it was.
        if (url == null)
        {
            return;
        }
        ((ImageRequestManager) Glide.with(BaseHolder.application)).loadImageUrl(url).setCircleCrop().setPlaceholder(R.drawable.bg_placeholder).into(view);
    }

    public static void loadCenterCropWithPlaceholder(String url, ImageView view) {
        url = resolveUrl(url);
        if (url == null)
        {
            return;
        }
        ((ImageRequestManager) Glide.with(BaseHolder.application)).loadImageUrl(url).setPlaceholder(R.drawable.bg_placeholder).setCenterCrop().into(view);
    }

    public static void loadCenterCrop(String url, ImageView view) {
        ((ImageRequestManager) Glide.with(BaseHolder.application)).loadImageUrl(url).setCenterCrop().into(view);
    }

    public static void loadCenterCropCircle(String url, ImageView view) {
        ((ImageRequestManager) Glide.with(BaseHolder.application)).loadImageUrl(url).setCenterCrop().setCircleCrop().into(view);
    }

    public static
    String resolveUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return null;
        }

        // 相对路径补全服务器地址 (SAPI's, or the one its setting "<SAPI>.BASE_URL" names)
        if (!(url.startsWith("http://") || url.startsWith("https://")))
        {
            url = System.getProperty(SAPI.class.getName() + ".BASE_URL", SAPI.BASE_URL).replaceAll("/$", "") + "/" + url.replaceAll("^/", "");
        }

        return url;
    }

}
