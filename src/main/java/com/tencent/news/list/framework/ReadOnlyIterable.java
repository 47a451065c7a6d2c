/*
 * Exposes iteration over T through an IteratorReadOnly instead of java.util.Iterator.
 */
package com.tencent.news.list.framework;

import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;

public interface ReadOnlyIterable<T> {
    IteratorReadOnly<T> iterator();
}
