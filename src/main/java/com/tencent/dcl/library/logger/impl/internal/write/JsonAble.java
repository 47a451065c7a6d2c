package com.tencent.dcl.library.logger.impl.internal.write;

/**
 * Something that writes itself out as a JSON string for the log file.
 */
interface JsonAble {
    String toJsonString();
}
