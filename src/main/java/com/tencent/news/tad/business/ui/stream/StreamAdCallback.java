/*
 * Contract for a stream ad view that holds a listener, both hosts and listens to list behaviors,
 * and takes an ad item plus exposure and removal notices.
 */
package com.tencent.news.tad.business.ui.stream;

import com.tencent.news.list.framework.behavior.BehaviorHost;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.tad.business.data.IStreamItem;

public interface StreamAdCallback extends StreamAdListenerHolder, BehaviorListener, BehaviorHost {
    void bindAdItem(IStreamItem adItem);
    void onAdExposed();
    void onAdRemoved();
}
