/*
 * Glide request options subclass whose setters return ImageRequestOptions, each wrapping one
 * RequestOptions builder method and casting its result.
 */
package com.evsalia.secretchat.im;

/**
 * 图片加载选项
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable
{
    /**
     * placeholder and apply are routed through the typed setters so chained calls keep returning
     * ImageRequestOptions.
     */
    @Override
    public
    com.bumptech.glide.request.RequestOptions placeholder(int resId)
    {
        return setPlaceholder(resId);
    }

    @Override
    public
    com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.RequestOptions requestOptions)
    {
        return applyOptions(requestOptions);
    }

    public
    ImageRequestOptions setPlaceholder(int resId)
    {
        // The cast relies on the base method returning this object or a clone of it; clone keeps
        // the runtime class, so the result stays an ImageRequestOptions.
        return (ImageRequestOptions) super.placeholder(resId);
    }

    public
    ImageRequestOptions setCenterCrop()
    {
        return (ImageRequestOptions) super.centerCrop();
    }

    public
    ImageRequestOptions setCircleCrop()
    {
        return (ImageRequestOptions) super.circleCrop();
    }

    public
    ImageRequestOptions setFitCenter()
    {
        return (ImageRequestOptions) super.fitCenter();
    }

    public
    ImageRequestOptions applyOptions(com.bumptech.glide.request.RequestOptions requestOptions)
    {
        // Copies the given options' settings into these options; the builder and manager use it to
        // convert plain RequestOptions.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public
    ImageRequestOptions clone()
    {
        return (ImageRequestOptions) super.clone();
    }
}
