package com.evsalia.secretchat.im;

import android.content.Context;

/**
 * Adds typed option setters. Instances are created by ImageRequestManager.as, so the constructor
 * stays package-private.
 */
public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable
{
    ImageRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodedClass, Context context)
    {
        super(glide, requestManager, transcodedClass, context);
    }

    /**
     * If getMutableOptions() is already an ImageRequestOptions, the setter applies to it. Otherwise requestOptions is first
     * copied into a new ImageRequestOptions, so later setters take the first branch. The other
     * setters follow the same pattern.
     */
    public
    ImageRequestBuilder<TranscodeType> setPlaceholder(int resId)
    {
        if (getMutableOptions() instanceof ImageRequestOptions)
        {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setPlaceholder(resId);
        }
        else
        {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setPlaceholder(resId);
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setCenterCrop()
    {
        if (getMutableOptions() instanceof ImageRequestOptions)
        {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setCenterCrop();
        }
        else
        {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setCenterCrop();
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setCircleCrop()
    {
        if (getMutableOptions() instanceof ImageRequestOptions)
        {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setCircleCrop();
        }
        else
        {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setCircleCrop();
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setFitCenter()
    {
        if (getMutableOptions() instanceof ImageRequestOptions)
        {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).setFitCenter();
        }
        else
        {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setFitCenter();
        }

        return this;
    }

    @Override
    public
    ImageRequestBuilder<TranscodeType> clone()
    {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
