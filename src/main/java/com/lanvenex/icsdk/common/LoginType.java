package com.lanvenex.icsdk.common;

/**
 * Login types a phone user can have; getName() is the text sent as the user's type.
 */
public enum LoginType {
    QQ("qq"),
    WX("wx"),
    PHONE("phone");

    private final String name;

    LoginType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
