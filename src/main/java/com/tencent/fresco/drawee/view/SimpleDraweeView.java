package com.tencent.fresco.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

/**
 * A drawee view that loads an uri through the pipeline.
 */
public class SimpleDraweeView extends GenericDraweeView {

    private static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static synchronized void shutDown() {
        sDraweeControllerBuilderSupplier = null;
    }

    private static synchronized PipelineDraweeControllerBuilderSupplier getSupplier() {
        if (sDraweeControllerBuilderSupplier == null) {
            sDraweeControllerBuilderSupplier = Fresco.getDraweeControllerBuilderSupplier();
        }
        return sDraweeControllerBuilderSupplier;
    }

    public void setImageURI(Uri uri, Object callerContext) {
        setController(getSupplier().get()
                .setCallerContext(callerContext)
                .setImageRequest(uri == null ? null : ImageRequest.fromUri(uri.toString()))
                .setOldController(getController())
                .build());
    }

    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }
}
