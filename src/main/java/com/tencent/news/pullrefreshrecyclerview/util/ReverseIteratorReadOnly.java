/*
 * Walks a list from the last element to the first without allowing removal, treating a null list
 * as empty. The cursor starts at the last index and moves down until it passes 0.
 */
package com.tencent.news.pullrefreshrecyclerview.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 用于倒序读取list的迭代器，不支持remove
 */
public class ReverseIteratorReadOnly<T> implements Iterator {

    public List<T> list;
    public int cursor;

    public ReverseIteratorReadOnly(List<T> list) {
        if (list == null) {
            list = new ArrayList<T>();
        }
        this.list = list;
        // For an empty list the cursor starts at -1, so hasNext is false at once. For [a, b, c] it
        // starts at 2 and next returns c, b, then a.
        this.cursor = this.list.size() - 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public boolean hasNext() {
        return cursor >= 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#next()
     */
    @Override
    public T next() {
        if (cursor < 0) {
            throw new NoSuchElementException();
        }
        return list.get(cursor--);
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

}
