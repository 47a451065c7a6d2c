package com.tencent.news.biz.weibo.api.event;

/**
 * A follow-state change sent over RxBus: status 1 means followed (anything else unfollowed), and
 * flag 1 asks the receiver to animate the change.
 */
public class FocusEvent {
    public int status;
    public int flag;

    public FocusEvent() {
    }

    public FocusEvent(int status, int flag) {
        this.status = status;
        this.flag = flag;
    }
}
