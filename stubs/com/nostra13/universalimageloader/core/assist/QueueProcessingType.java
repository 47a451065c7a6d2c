// Stand-in for Universal Image Loader (outside code, not served): in which order waiting loads run.
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO,
    LIFO
}
