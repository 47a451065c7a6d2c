package com.tencent.fresco.imagepipeline.producers;

import com.tencent.fresco.common.util.TriState;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.image.EncodedImage;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

/**
 * The step of the pipeline that scales an encoded image down to the size a request asks for and
 * turns a JPEG upright as its EXIF says: here, the test of whether an image needs either.
 */
public class ResizeAndRotateProducer {

    /**
     * YES when the image is larger than the request's resize options or must be turned; NO when it
     * can be used as it is; UNSET when its size can't be read.
     */
    public static TriState shouldTransform(ImageRequest request, EncodedImage encodedImage) {
        if (request == null || encodedImage == null) {
            return TriState.UNSET;
        }
        final int width = encodedImage.getWidth();
        final int height = encodedImage.getHeight();
        if (width <= 0 || height <= 0) {
            return TriState.UNSET;
        }
        if (request.isAutoRotateEnabled() && encodedImage.getRotationAngle() != 0) {
            return TriState.YES;
        }
        final ResizeOptions resizeOptions = request.getResizeOptions();
        if (resizeOptions != null && resizeOptions.width > 0 && resizeOptions.height > 0
                && (width > resizeOptions.width || height > resizeOptions.height)) {
            return TriState.YES;
        }
        return TriState.NO;
    }
}
