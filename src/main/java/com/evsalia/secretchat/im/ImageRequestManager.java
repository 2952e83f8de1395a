/*
 * Glide request manager whose builders and default options are the app's own subclasses, so calls
 * like loadImageUrl(url).setCircleCrop() can chain the typed setters. as creates every builder as
 * an ImageRequestBuilder, load(String) is routed to loadImageUrl, and setRequestOptions wraps
 * plain options.
 */
package com.evsalia.secretchat.im;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ImageRequestManager extends com.bumptech.glide.RequestManager
{
    @Override
    public
    com.bumptech.glide.RequestBuilder<Drawable> load(String url)
    {
        // Overridden so callers using the plain load(String) also get the subclass builder.
        return loadImageUrl(url);
    }

    public
    ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode, Context context)
    {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    public
    ImageRequestBuilder<Drawable> loadImageUrl(String string)
    {
        // The cast holds only if super.load returns an ImageRequestBuilder; as below builds that
        // type.
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public
    void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions)
    {
        // Other option types are wrapped, so super.setRequestOptions always receives an ImageRequestOptions.
        if (requestOptions instanceof ImageRequestOptions)
        {
            super.setRequestOptions(requestOptions);
        }
        else
        {
            super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public
    com.bumptech.glide.RequestBuilder as(Class resourceClass)
    {
        // glide and context are fields inherited from RequestManager; the class argument becomes
        // the builder's transcode type.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }
}
