package com.tencent.fresco.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.fresco.common.executors.UiThreadImmediateExecutorService;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.BaseDataSubscriber;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.drawee.controller.ControllerListener;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchy;
import com.tencent.fresco.drawee.interfaces.DraweeController;
import com.tencent.fresco.imagepipeline.image.CloseableAnimatedImage;
import com.tencent.fresco.imagepipeline.image.CloseableBitmap;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a {@link PipelineDraweeController}; an old pipeline controller handed in is reused.
 */
public class PipelineDraweeControllerBuilder {

    private final Context mContext;
    private Object mCallerContext;
    private ImageRequest mImageRequest;
    private ImageRequest mLowResImageRequest;
    private DraweeController mOldController;
    private boolean mAutoPlayAnimations;
    private ControllerListener<? super ImageInfo> mControllerListener;

    public PipelineDraweeControllerBuilder(Context context) {
        mContext = context;
    }

    public PipelineDraweeControllerBuilder setCallerContext(Object callerContext) {
        mCallerContext = callerContext;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        mImageRequest = imageRequest;
        return this;
    }

    /**
     * Shown until the main image is there.
     */
    public PipelineDraweeControllerBuilder setLowResImageRequest(ImageRequest lowResImageRequest) {
        mLowResImageRequest = lowResImageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        mOldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        mAutoPlayAnimations = autoPlay;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        mControllerListener = listener;
        return this;
    }

    public DraweeController build() {
        PipelineDraweeController controller = mOldController instanceof PipelineDraweeController
                ? (PipelineDraweeController) mOldController : new PipelineDraweeController(mContext);
        controller.initialize(mImageRequest, mLowResImageRequest, mCallerContext, mAutoPlayAnimations, mControllerListener);
        return controller;
    }

    /**
     * Fetches its request through the image pipeline while attached and shows the result in the
     * hierarchy (the low-res image first, when one is given). Runs on the UI thread.
     */
    private static class PipelineDraweeController implements DraweeController {

        private static final AtomicLong sIdCounter = new AtomicLong();

        private final Context mContext;
        private String mId;
        private ImageRequest mImageRequest;
        private ImageRequest mLowResImageRequest;
        private Object mCallerContext;
        private boolean mAutoPlayAnimations;
        private ControllerListener<? super ImageInfo> mControllerListener;
        private GenericDraweeHierarchy mHierarchy;
        private DataSource<CloseableReference<CloseableImage>> mDataSource;
        private DataSource<CloseableReference<CloseableImage>> mLowResDataSource;
        private CloseableReference<CloseableImage> mFetchedImage;
        private Animatable mAnimatable;
        private boolean mIsAttached;
        private boolean mHasFinalImage;

        PipelineDraweeController(Context context) {
            mContext = context;
        }

        /**
         * Points the controller at a new request; what the old one showed is released.
         */
        void initialize(ImageRequest imageRequest, ImageRequest lowResImageRequest, Object callerContext,
                        boolean autoPlayAnimations, ControllerListener<? super ImageInfo> listener) {
            release();
            mId = "controller_" + sIdCounter.incrementAndGet();
            mImageRequest = imageRequest;
            mLowResImageRequest = lowResImageRequest;
            mCallerContext = callerContext;
            mAutoPlayAnimations = autoPlayAnimations;
            mControllerListener = listener;
        }

        @Override
        public GenericDraweeHierarchy getHierarchy() {
            return mHierarchy;
        }

        @Override
        public void setHierarchy(GenericDraweeHierarchy hierarchy) {
            mHierarchy = hierarchy;
            if (mHierarchy != null && mFetchedImage != null && mFetchedImage.get() != null) {
                Drawable drawable = createDrawable(mFetchedImage.get());
                if (mAnimatable != null) {
                    mAnimatable.stop();
                }
                mAnimatable = drawable instanceof Animatable ? (Animatable) drawable : null;
                mHierarchy.setImage(drawable, false);
                if (mAnimatable != null && mAutoPlayAnimations && mIsAttached && mHasFinalImage) {
                    mAnimatable.start();
                }
            }
        }

        @Override
        public Animatable getAnimatable() {
            return mAnimatable;
        }

        @Override
        public void onAttach() {
            mIsAttached = true;
            if (!mHasFinalImage && mDataSource == null) {
                submitRequest();
            }
            if (mAnimatable != null && mAutoPlayAnimations) {
                mAnimatable.start();
            }
        }

        @Override
        public void onDetach() {
            mIsAttached = false;
            closeDataSources();
            if (mAnimatable != null) {
                mAnimatable.stop();
            }
        }

        private void submitRequest() {
            if (mImageRequest == null) {
                return;
            }
            final String id = mId;
            if (mControllerListener != null) {
                mControllerListener.onSubmit(id, mCallerContext);
            }
            if (mLowResImageRequest != null) {
                mLowResDataSource = Fresco.getImagePipeline().fetchDecodedImage(mLowResImageRequest, mCallerContext);
                mLowResDataSource.subscribe(new Subscriber(id, true), UiThreadImmediateExecutorService.getInstance());
            }
            mDataSource = Fresco.getImagePipeline().fetchDecodedImage(mImageRequest, mCallerContext);
            mDataSource.subscribe(new Subscriber(id, false), UiThreadImmediateExecutorService.getInstance());
        }

        private void handleNewResult(String id, DataSource<CloseableReference<CloseableImage>> dataSource, boolean lowRes) {
            if (!id.equals(mId) || !dataSource.isFinished() || (lowRes && mHasFinalImage)) {
                return;
            }
            CloseableReference<CloseableImage> ref = dataSource.getResult();
            CloseableImage image = ref == null ? null : ref.get();
            if (image == null) {
                CloseableReference.closeSafely(ref);
                handleFailure(id, new IllegalStateException("no image"), lowRes);
                return;
            }
            CloseableReference.closeSafely(mFetchedImage);
            mFetchedImage = ref;
            Drawable drawable = createDrawable(image);
            mAnimatable = drawable instanceof Animatable ? (Animatable) drawable : null;
            if (mHierarchy != null) {
                mHierarchy.setImage(drawable, !lowRes);
            }
            if (lowRes) {
                if (mControllerListener != null) {
                    mControllerListener.onIntermediateImageSet(id, image);
                }
                return;
            }
            mHasFinalImage = true;
            closeDataSource(mLowResDataSource);
            mLowResDataSource = null;
            if (mAnimatable != null && mAutoPlayAnimations && mIsAttached) {
                mAnimatable.start();
            }
            if (mControllerListener != null) {
                mControllerListener.onFinalImageSet(id, image, mAnimatable);
            }
        }

        private void handleFailure(String id, Throwable throwable, boolean lowRes) {
            if (!id.equals(mId)) {
                return;
            }
            if (mControllerListener != null) {
                if (lowRes) {
                    mControllerListener.onIntermediateImageFailed(id, throwable);
                } else {
                    mControllerListener.onFailure(id, throwable);
                }
            }
        }

        /**
         * A bitmap for still images; an animated image plays where the platform decodes animations
         * (API 28 and up), else shows its first frame.
         */
        private Drawable createDrawable(CloseableImage image) {
            if (image instanceof CloseableAnimatedImage) {
                CloseableAnimatedImage animated = (CloseableAnimatedImage) image;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && animated.getEncodedBytes() != null) {
                    try {
                        return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(animated.getEncodedBytes())));
                    } catch (Exception ignore) {
                        // falls back to the first frame
                    }
                }
                return new BitmapDrawable(mContext.getResources(), animated.getFirstFrame());
            }
            if (image instanceof CloseableBitmap) {
                return new BitmapDrawable(mContext.getResources(), ((CloseableBitmap) image).getUnderlyingBitmap());
            }
            return null;
        }

        private void closeDataSources() {
            closeDataSource(mDataSource);
            closeDataSource(mLowResDataSource);
            mDataSource = null;
            mLowResDataSource = null;
        }

        private static void closeDataSource(DataSource<?> dataSource) {
            if (dataSource != null) {
                dataSource.close();
            }
        }

        private void release() {
            closeDataSources();
            if (mAnimatable != null) {
                mAnimatable.stop();
                mAnimatable = null;
            }
            CloseableReference.closeSafely(mFetchedImage);
            mFetchedImage = null;
            mHasFinalImage = false;
            if (mHierarchy != null) {
                mHierarchy.reset();
            }
            if (mId != null && mControllerListener != null) {
                mControllerListener.onRelease(mId);
            }
        }

        private class Subscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
            private final String mSubscriberId;
            private final boolean mLowRes;

            Subscriber(String id, boolean lowRes) {
                mSubscriberId = id;
                mLowRes = lowRes;
            }

            @Override
            public String getRequestUrl() {
                ImageRequest request = mLowRes ? mLowResImageRequest : mImageRequest;
                return request == null ? null : String.valueOf(request.getSourceUri());
            }

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                handleNewResult(mSubscriberId, dataSource, mLowRes);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                handleFailure(mSubscriberId, dataSource.getFailureCause(), mLowRes);
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (!mLowRes && mSubscriberId.equals(mId) && mControllerListener != null) {
                    mControllerListener.onProgressUpdate(mSubscriberId, dataSource.getProgress(), dataSource.getProgressSize(), 0);
                }
            }
        }
    }
}
