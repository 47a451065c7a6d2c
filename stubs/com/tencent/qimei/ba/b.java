package com.tencent.qimei.ba;

/**
 * Stands in for the outside device-id SDK's text joiner: each a(part) appends the part, with a "|"
 * before every part but the first; b stays true until the first part is added.
 */
public class b {
    public StringBuilder a = new StringBuilder();
    public boolean b = true;

    public b a(String part) {
        if (!b) {
            a.append("|");
        }
        a.append(part);
        b = false;
        return this;
    }
}
