/*
 * Walks a list from the first element to the last without allowing removal, and treats a null list
 * as empty. The element count is read once in the constructor, so elements added later are never
 * visited.
 */
package com.tencent.news.pullrefreshrecyclerview.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 用于读取list的迭代器，不支持remove
 */
public class IteratorReadOnly<T> implements Iterator<T> {

    public List<T> list;
    /**
     * Number of elements to visit, fixed at construction; cursor is the index of the next element
     * to return.
     */
    public int size;
    public int cursor;

    public IteratorReadOnly(List<T> list) {
        if (list == null) {
            list = new ArrayList<T>();
        }
        this.list = list;
        size = this.list.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public boolean hasNext() {
        return cursor < size;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#next()
     */
    @Override
    public T next() {
        if (cursor >= size) {
            throw new NoSuchElementException();
        }
        return list.get(cursor++);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#remove()
     */
    @Override
    @Deprecated
    public void remove() {
        throw new RuntimeException("This is  read only iterator!");
    }

    /**
     * Searches forward from the current cursor and consumes the elements it passes. The returned
     * number counts from where the cursor started, and is the list index only on a fresh iterator.
     * Example: on a fresh iterator over [a, b, c], indexOf(c) returns 2 and leaves the cursor at
     * 3, so a second indexOf(c) returns -1.
     */
    public int indexOf(T value) {
        int i = -1;
        T t = null;
        while (hasNext()) {
            i++;
            t = next();
            // Two nulls count as a match; otherwise the element's equals decides.
            if ((t == null && value == null) || (t != null && t.equals(value))) {
                return i;
            }
        }
        return -1;
    }
}
