/*
 * Joins the behavior marker with list attach, visibility and move-event callbacks, so one object
 * can receive all three kinds of event.
 */
package com.tencent.news.list.framework.behavior;

import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.ListVisibilityListener;
import com.tencent.news.list.framework.logic.MoveEventListener;

public interface BehaviorListener extends BehaviorMarker, ListAttachListener, ListVisibilityListener, MoveEventListener{
}
