package com.airbnb.lottie.ext;

import androidx.annotation.Nullable;

public enum Priority {
    LOW(0),

    MEDIUM(1),

    HIGH(2);

    public final int nativeInt;

    Priority(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    @Nullable
    public static Priority getHigherPriority(@Nullable Priority first, @Nullable Priority second) {
        if (first == null) {
            return second;
        } else if (second != null && second.ordinal() > first.ordinal()) {
            return second;
        }
        return first;
    }
}
