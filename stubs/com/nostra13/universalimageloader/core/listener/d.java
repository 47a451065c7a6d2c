// Stand-in for Universal Image Loader (outside code, not served): told of every load the loader runs.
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
