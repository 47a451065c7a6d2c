package com.tencent.fresco.imagepipeline.request;

/**
 * Base of the app's postprocessors: each works on the decoded bitmap in its own process(Bitmap).
 */
public abstract class BasePostprocessor implements Postprocessor {
}
