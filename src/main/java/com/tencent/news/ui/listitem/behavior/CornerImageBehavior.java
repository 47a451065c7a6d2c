/*
 * Contract for list behaviors that configure how an AsyncImageView's corners are drawn.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.behavior.BehaviorMarker;

public interface CornerImageBehavior extends BehaviorMarker {
    void applyCorners(AsyncImageView imageView);
}
