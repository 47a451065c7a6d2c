package com.tencent.rmonitor.base.meta;

/**
 * The drop-frame figures of one page, handed to a DropFrameResultListener.
 */
public class DropFrameResultMeta {
}
