package com.tencent.fresco.imagepipeline.request;

import android.net.Uri;

import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;

/**
 * One image request: the source uri and the options it is fetched and decoded with. Built by
 * {@link ImageRequestBuilder}; immutable.
 */
public class ImageRequest {

    /** Which disk cache the image goes to: small images (avatars, icons) have their own. */
    public enum ImageType {
        SMALL, DEFAULT
    }

    private final Uri mSourceUri;
    private final ImageType mImageType;
    private final ResizeOptions mResizeOptions;
    private final ImageDecodeOptions mImageDecodeOptions;
    private final boolean mAutoRotateEnabled;
    private final Priority mRequestPriority;
    private final boolean mShowProcess;
    private final boolean mIsContinueLastEnabled;
    private final boolean mEnableSharpP;
    private final String mCustomizeTag;
    private final Postprocessor mPostprocessor;

    public ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
        mImageType = builder.getImageType();
        mResizeOptions = builder.getResizeOptions();
        mImageDecodeOptions = builder.getImageDecodeOptions();
        mAutoRotateEnabled = builder.isAutoRotateEnabled();
        mRequestPriority = builder.getRequestPriority();
        mShowProcess = builder.isShowProcess();
        mIsContinueLastEnabled = builder.isContinueLastEnabled();
        mEnableSharpP = builder.isEnableSharpP();
        mCustomizeTag = builder.getCustomizeTag();
        mPostprocessor = builder.getPostprocessor();
    }

    /**
     * Null for a null or empty uri.
     */
    public static ImageRequest fromUri(String uriString) {
        if (uriString == null || uriString.length() == 0) {
            return null;
        }
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString)).build();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ImageType getImageType() {
        return mImageType;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public ImageDecodeOptions getImageDecodeOptions() {
        return mImageDecodeOptions;
    }

    public boolean isAutoRotateEnabled() {
        return mAutoRotateEnabled;
    }

    public Priority getPriority() {
        return mRequestPriority;
    }

    public boolean isShowProcess() {
        return mShowProcess;
    }

    public boolean isContinueLastEnabled() {
        return mIsContinueLastEnabled;
    }

    public boolean isEnableSharpP() {
        return mEnableSharpP;
    }

    public String getCustomizeTag() {
        return mCustomizeTag;
    }

    public Postprocessor getPostprocessor() {
        return mPostprocessor;
    }

    @Override
    public String toString() {
        return "ImageRequest{" + mSourceUri + ", " + mResizeOptions + ", " + mCustomizeTag + "}";
    }
}
