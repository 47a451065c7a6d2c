/*
 * Pairs a filter enum index with a path; both fields are public and mutable after construction.
 */
package com.tencent.falco.base.libapi.effect.data;

public class FilterItemInfo {

    public int filterEnumIndex;
    public String path;

    public FilterItemInfo(int filterEnumIndex, String path) {
        this.filterEnumIndex = filterEnumIndex;
        this.path = path;
    }

    @Override
    public String toString() {
        // For index 3 and path "a" this returns PTFilterItemInfo{, filterEnumIndex=3,path:a}; a
        // null path prints as null.
        return "PTFilterItemInfo{" +
                ", filterEnumIndex=" + filterEnumIndex +
                ",path:" + path +
                '}';
    }
}
