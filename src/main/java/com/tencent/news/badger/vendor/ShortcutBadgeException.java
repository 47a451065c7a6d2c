package com.tencent.news.badger.vendor;

/**
 * The launcher's icon badge could not be set.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}
