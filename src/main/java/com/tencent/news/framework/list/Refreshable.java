/*
 * Single-method callback; each implementer decides what refresh reloads.
 */
package com.tencent.news.framework.list;

public interface Refreshable {
    void refresh();
}
