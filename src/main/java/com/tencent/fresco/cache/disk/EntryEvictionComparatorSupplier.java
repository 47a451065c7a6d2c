package com.tencent.fresco.cache.disk;

/**
 * Gives the order in which the disk cache evicts its entries.
 */
public interface EntryEvictionComparatorSupplier {

    EntryEvictionComparator get();
}
