package com.evsalia.secretchat.im;

import android.content.Context;

/**
 * Adds typed option setters. Instances are created by ImageRequestManager.l, so the constructor
 * stays package-private.
 */
public final class ImageRequestBuilder<TranscodeType> extends com.a.a.k<TranscodeType> implements Cloneable
{
    ImageRequestBuilder(com.a.a.e_2 glide, com.a.a.l requestManager, Class<TranscodeType> transcodedClass, Context context)
    {
        super(glide, requestManager, transcodedClass, context);
    }

    /**
     * If kR() is already an ImageRequestOptions, the setter applies to it. Otherwise aqg is first
     * copied into a new ImageRequestOptions, so later setters take the first branch. The other
     * setters follow the same pattern.
     */
    public
    ImageRequestBuilder<TranscodeType> setPlaceholder(int resId)
    {
        if (kR() instanceof ImageRequestOptions)
        {
            aqg = ((ImageRequestOptions) kR()).setPlaceholder(resId);
        }
        else
        {
            aqg = new ImageRequestOptions().applyOptions(aqg).setPlaceholder(resId);
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setCenterCrop()
    {
        if (kR() instanceof ImageRequestOptions)
        {
            aqg = ((ImageRequestOptions) kR()).setCenterCrop();
        }
        else
        {
            aqg = new ImageRequestOptions().applyOptions(aqg).setCenterCrop();
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setCircleCrop()
    {
        if (kR() instanceof ImageRequestOptions)
        {
            aqg = ((ImageRequestOptions) kR()).setCircleCrop();
        }
        else
        {
            aqg = new ImageRequestOptions().applyOptions(aqg).setCircleCrop();
        }

        return this;
    }

    public
    ImageRequestBuilder<TranscodeType> setFitCenter()
    {
        if (kR() instanceof ImageRequestOptions)
        {
            aqg = ((ImageRequestOptions) kR()).setFitCenter();
        }
        else
        {
            aqg = new ImageRequestOptions().applyOptions(aqg).setFitCenter();
        }

        return this;
    }

    @Override
    public
    Object clone() throws CloneNotSupportedException
    {
        return (ImageRequestBuilder) super.kS();
    }
}
