package com.tencent.fresco.imagepipeline.common;

import androidx.annotation.Nullable;

/**
 * Priority of a task.
 */
public enum Priority {

    LOW(0),     // Least important
    MEDIUM(1),
    HIGH(2);    // Most important

    public final int nativeInt;

    Priority(int priority) {
        this.nativeInt = priority;
    }

    /**
     * Returns the higher priority of two priorities.
     * If left priority is higher than right priority, return left priority.
     * Otherwise, return right priority.
     * For example, if right priority is HIGH and left priority is LOW,
     * return HIGH.
     * If left priority is null, return right priority.
     * If right priority is null, return left priority.
     *
     * @return The higher priority.
     */
    public static Priority getHigherPriority(@Nullable Priority left, @Nullable Priority right) {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        // The comparison uses ordinal(), not nativeInt, so reordering the constants changes the
        // result. If both are null, the result is null.
        return left.ordinal() > right.ordinal() ? left : right;
    }
}
