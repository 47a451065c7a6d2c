package com.tencent.fresco.common.memory;

/**
 * Keeps the trimmables that are asked to release memory.
 */
public interface MemoryTrimmableRegistry {
    void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable);

    void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable);
}
