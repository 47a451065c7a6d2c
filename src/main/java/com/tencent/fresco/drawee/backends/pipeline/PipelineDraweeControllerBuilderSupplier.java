package com.tencent.fresco.drawee.backends.pipeline;

import android.content.Context;

/**
 * Hands out a new controller builder for each request.
 */
public class PipelineDraweeControllerBuilderSupplier {

    private final Context mContext;

    public PipelineDraweeControllerBuilderSupplier(Context context) {
        mContext = context;
    }

    public PipelineDraweeControllerBuilder get() {
        return new PipelineDraweeControllerBuilder(mContext);
    }
}
