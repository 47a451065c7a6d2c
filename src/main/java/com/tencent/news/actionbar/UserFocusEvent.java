package com.tencent.news.actionbar;

/**
 * Posted when a user is followed; carries the followed user's id.
 */
public class UserFocusEvent {
    private final String userId;

    public UserFocusEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
