package com.tencent.mtt.hippy.common;

/**
 * Stand-in for the Hippy engine's script exception: the script's error message and its stack.
 */
public class HippyJsException extends RuntimeException {

    private final String stack;

    public HippyJsException(String message, String stack) {
        super(message);
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }
}
