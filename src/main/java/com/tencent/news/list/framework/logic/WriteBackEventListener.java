/*
 * A single callback through which an implementer is handed a ListWriteBackEvent.
 */
package com.tencent.news.list.framework.logic;

public interface WriteBackEventListener {

    void onReceiveWriteBackEvent(ListWriteBackEvent event);
}
