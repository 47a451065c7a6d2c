package com.tencent.highway.transaction;

/**
 * Progress details that an upload transaction hands to its listeners along with the percentage.
 * The listeners in this tree only pass it on; none of them reads a field of it.
 */
public class UploadProgressInfo {
}
