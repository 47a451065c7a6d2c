package com.tencent.fresco.imagepipeline.request;

import android.net.Uri;

import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;

/**
 * Builder of {@link ImageRequest}; each setter returns the builder.
 */
public class ImageRequestBuilder {

    private Uri mSourceUri;
    private ImageRequest.ImageType mImageType = ImageRequest.ImageType.DEFAULT;
    private ResizeOptions mResizeOptions;
    private ImageDecodeOptions mImageDecodeOptions = ImageDecodeOptions.defaults();
    private boolean mAutoRotateEnabled;
    private Priority mRequestPriority = Priority.HIGH;
    private boolean mShowProcess;
    private boolean mIsContinueLastEnabled = true;
    private boolean mEnableSharpP = true;
    private String mCustomizeTag = "";
    private Postprocessor mPostprocessor;
    private boolean mLocalThumbnailPreviewsEnabled;

    private ImageRequestBuilder(Uri uri) {
        mSourceUri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * The flag turns on rotation by the image's orientation tag.
     */
    public static ImageRequestBuilder newBuilderWithSource(Uri uri, boolean autoRotate) {
        return new ImageRequestBuilder(uri).setAutoRotateEnabled(autoRotate);
    }

    public ImageRequestBuilder setImageType(ImageRequest.ImageType imageType) {
        mImageType = imageType;
        return this;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setImageDecodeOptions(ImageDecodeOptions imageDecodeOptions) {
        mImageDecodeOptions = imageDecodeOptions;
        return this;
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        mAutoRotateEnabled = enabled;
        return this;
    }

    /**
     * Whether a local file's embedded thumbnail may be shown while the full image decodes.
     */
    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        mLocalThumbnailPreviewsEnabled = enabled;
        return this;
    }

    public ImageRequestBuilder setRequestPriority(Priority priority) {
        mRequestPriority = priority;
        return this;
    }

    /**
     * Whether download progress is reported to subscribers.
     */
    public ImageRequestBuilder setmShowProcess(boolean showProcess) {
        mShowProcess = showProcess;
        return this;
    }

    /**
     * Whether a download broken off earlier may be continued from where it stopped.
     */
    public ImageRequestBuilder setmIsContinueLastEnabled(boolean enabled) {
        mIsContinueLastEnabled = enabled;
        return this;
    }

    public ImageRequestBuilder setEnableSharpP(boolean enable) {
        mEnableSharpP = enable;
        return this;
    }

    /**
     * A tag that keeps this request's cache entry apart from others for the same uri.
     */
    public ImageRequestBuilder setCustomizeTag(String tag) {
        mCustomizeTag = tag == null ? "" : tag;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        mPostprocessor = postprocessor;
        return this;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ImageRequest.ImageType getImageType() {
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

    public Priority getRequestPriority() {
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

    public ImageRequest build() {
        if (mSourceUri == null) {
            throw new IllegalArgumentException("Source must be set!");
        }
        return new ImageRequest(this);
    }
}
