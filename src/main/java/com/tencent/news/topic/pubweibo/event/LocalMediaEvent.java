/*
 * Event that carries one LocalMedia in a public field.
 */
package com.tencent.news.topic.pubweibo.event;

import com.tencent.news.event.EventSubItemBase;
import com.tencent.news.pubweibo.pojo.LocalMedia;

public  class LocalMediaEvent extends EventSubItemBase {
    public LocalMedia localMedia;
}
