package com.tencent.news.view.dragFloatView;

/**
 * Posted on the RxBus when the screen width changes (fold or unfold), so that dragged float views
 * can place themselves again within the new bounds.
 */
public class DragFloatViewEvent {
}
