package com.tencent.fresco.cache.disk;

import java.util.Comparator;

/**
 * Orders the entries of a disk storage for eviction: the ones to go first come first.
 */
public interface EntryEvictionComparator extends Comparator<DiskStorage.Entry> {
}
