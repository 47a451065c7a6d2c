// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): how far an image is scaled down while it is decoded.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    /** Decoded at full size. */
    NONE,
    /** Sub-sampled by a power of two until it fits the target size. */
    IN_SAMPLE_POWER_OF_2,
    /** Sub-sampled by the whole factor that fits the target size. */
    IN_SAMPLE_INT
}
