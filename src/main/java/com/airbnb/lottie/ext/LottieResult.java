package com.airbnb.lottie.ext;

import androidx.annotation.Nullable;

public final class LottieResult<V> {

    /**
     * Status code, one of the Code constants; it starts at 0, which is OK.
     */
    @Code
    public int code;
    @Nullable
    public V value = null;

    public @interface Code
    {

        int OK = 0;
        /**
         * 本地没有缓存
         */
        int NotInDisk = 1;
        /**
         * 获快照时发生了异常
         */
        int GetSnapShotExcpt = 2;
    }


    public LottieResult() {
    }

    /**
     * The throwable is not stored, so the result keeps code OK and a null value; isSuccess() still reports
     * failure because the value is null.
     */
    public LottieResult(@Nullable Throwable throwable) {
    }

    @Override
    public String toString() {
        return "code=" + getCodeName(code);
    }

    /**
     * Codes other than OK and NotInDisk, GetSnapShotExcpt included, map to an empty string.
     */
    public String getCodeName(@Code int code) {
        switch (code) {
            case Code.OK:
                return "OK";
            case Code.NotInDisk:
                return "NotInDisk";
            default:
                return "";
        }
    }

    /**
     * 区分本地地是否有文件
     */
    @Code
    public int getCode() {
        return code;
    }


    @Nullable
    public V getValue() {
        return value;
    }

    /**
     * Success needs both code OK and a non-null value.
     */
    public boolean isSuccess() {
        return code == Code.OK && value != null;
    }

    public void setCode(@Code int code) {
        this.code = code;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
