package com.tencent.thumbplayer.api.exception;

/**
 * Stand-in for the player engine's error that a native library it needs is not loaded.
 */
public class TPLoadLibraryException extends Exception {

    public TPLoadLibraryException(String message) {
        super(message);
    }
}
