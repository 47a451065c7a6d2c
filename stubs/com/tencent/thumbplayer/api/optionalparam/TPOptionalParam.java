package com.tencent.thumbplayer.api.optionalparam;

/**
 * Stand-in of the player SDK's optional player setting: a key and its value.
 */
public class TPOptionalParam<T> {
    private final String key;
    private final T value;

    private TPOptionalParam(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public static TPOptionalParam<Long> buildLong(String key, long value) {
        return new TPOptionalParam<>(key, value);
    }
}
