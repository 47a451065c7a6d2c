/*
 * Shows a local image file in a SimpleDraweeView through Fresco. It builds a file-scheme Uri from
 * the path and an ImageRequest with auto-rotation, with local thumbnail previews when isSmallImage
 * is true and a resize when both sizes are positive, then sets a new controller through
 * FrescoControllerHook.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.net.Uri;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.view.SimpleDraweeView;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.frescohook.FrescoControllerHook;

public class ImageLoadUtils {
    public static void loadImage(SimpleDraweeView imageView, String localPath, int imageSizeW, int imageSizeH, boolean isSmallImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35094, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) imageView, (Object) localPath, Integer.valueOf(imageSizeW), Integer.valueOf(imageSizeH), Boolean.valueOf(isSmallImage));
        } else if (imageView != null) {
            Uri uri = new Uri.Builder().scheme("file").path(localPath).build();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setLocalThumbnailPreviewsEnabled(isSmallImage)
                .setAutoRotateEnabled(true);
            // Both sizes must be positive; zero or a negative value for either skips resizing, so
            // the image is decoded at its own size.
            if (imageSizeW > 0 && imageSizeH > 0) {
                imageRequestBuilder.setResizeOptions(
                    new ResizeOptions(imageSizeW, imageSizeH)
                );
            }
            ImageRequest request = imageRequestBuilder.build();
            // Passing the view's current controller lets Fresco reuse it instead of building a new
            // one for each load.
            FrescoControllerHook.setViewController(imageView,
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .build());
        }
    }
}
