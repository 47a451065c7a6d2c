package com.tencent.thumbplayer.api.optionalparam;

/**
 * Stand-in of the player SDK's optional player setting: a key and its value (a number, flag, or a
 * queue of ints or strings).
 */
public class TPOptionalParam<T> {
    private final String key;
    private final T value;

    private TPOptionalParam(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public static TPOptionalParam<Long> buildLong(String key, long value) {
        return new TPOptionalParam<>(key, value);
    }

    public static TPOptionalParam<Integer> buildInt(String key, int value) {
        return new TPOptionalParam<>(key, value);
    }

    public static TPOptionalParam<Boolean> buildBoolean(String key, boolean value) {
        return new TPOptionalParam<>(key, value);
    }

    public static TPOptionalParam<Float> buildFloat(String key, float value) {
        return new TPOptionalParam<>(key, value);
    }

    public static TPOptionalParam<int[]> buildQueueInt(String key, int[] value) {
        return new TPOptionalParam<>(key, value == null ? new int[0] : value.clone());
    }

    public static TPOptionalParam<String[]> buildQueueString(String key, String[] value) {
        return new TPOptionalParam<>(key, value == null ? new String[0] : value.clone());
    }
}
