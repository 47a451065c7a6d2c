package com.tencent.fresco.common.disk;

/**
 * Where disk caches register, so that whoever watches the disk space can trim them all.
 */
public interface DiskTrimmableRegistry {

    void registerDiskTrimmable(DiskTrimmable trimmable);
}
