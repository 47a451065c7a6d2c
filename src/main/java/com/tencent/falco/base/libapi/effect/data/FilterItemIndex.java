/*
 * Holds a single filter enum index in one public, mutable field, so the index can be passed around
 * as an object.
 */
package com.tencent.falco.base.libapi.effect.data;

public class FilterItemIndex {

    public int filterEnumIndex;

    public FilterItemIndex(int filterEnumIndex) {
        this.filterEnumIndex = filterEnumIndex;
    }

}
