package com.tencent.fresco.common.memory;

/**
 * Something that can release memory when asked.
 */
public interface MemoryTrimmable {
    void trim(MemoryTrimType trimType);
}
