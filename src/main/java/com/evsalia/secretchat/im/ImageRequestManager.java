package com.evsalia.secretchat.im;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ImageRequestManager extends com.a.a.l
{
    @Override
    public
    com.a.a.k ai(String url)
    {
        return loadImageUrl(url);
    }

    public
    ImageRequestManager(com.a.a.e_2 glide, com.a.a.d.h lifecycle, com.a.a.d.m requestManagerTreeNode, Context context)
    {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    public
    ImageRequestBuilder<Drawable> loadImageUrl(String string)
    {
        // The cast holds only if super.ai returns an ImageRequestBuilder; l below builds that
        // type.
        return (ImageRequestBuilder<Drawable>) super.ai(string);
    }

    @Override
    public
    void b(com.a.a.g.g requestOptions)
    {
        // Other option types are wrapped, so super.b always receives an ImageRequestOptions.
        if (requestOptions instanceof ImageRequestOptions)
        {
            super.b(requestOptions);
        }
        else
        {
            super.b(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public
    com.a.a.k l(Class resourceClass)
    {
        return new ImageRequestBuilder<>(apk, this, resourceClass, context);
    }
}
