package com.evsalia.secretchat.im;

/**
 * 图片加载选项
 */
public final class ImageRequestOptions extends com.a.a.g.g implements Cloneable
{
    /**
     * bs and c are routed through the typed setters so chained calls keep returning
     * ImageRequestOptions.
     */
    @Override
    public
    com.a.a.g.g bs(int resId)
    {
        return setPlaceholder(resId);
    }

    @Override
    public
    com.a.a.g.g c(com.a.a.g.g requestOptions)
    {
        return applyOptions(requestOptions);
    }

    /**
     * These casts assume super returns an ImageRequestOptions; any other result throws
     * ClassCastException.
     */
    public
    ImageRequestOptions setPlaceholder(int resId)
    {
        return (ImageRequestOptions) super.bs(resId);
    }

    public
    ImageRequestOptions setCenterCrop()
    {
        return (ImageRequestOptions) super.mS();
    }

    public
    ImageRequestOptions setCircleCrop()
    {
        return (ImageRequestOptions) super.mT();
    }

    public
    ImageRequestOptions setFitCenter()
    {
        return (ImageRequestOptions) super.mV();
    }

    public
    ImageRequestOptions applyOptions(com.a.a.g.g requestOptions)
    {
        return (ImageRequestOptions) super.c(requestOptions);
    }

    @Override
    public
    Object clone() throws CloneNotSupportedException
    {
        return (ImageRequestOptions) super.mR();
    }
}
