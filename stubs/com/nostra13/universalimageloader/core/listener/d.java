// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): told of every load the loader runs.
package com.nostra13.universalimageloader.core.listener;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface d {

    /** Loading started. */
    void ʻ(String imageUri);

    /** Loaded. */
    void ʼ(String imageUri);

    /** Failed. */
    void ʽ(String imageUri, FailReason failReason);
}
