/*
 * Wraps a required TVKError in a final field, fixed at construction and read back through
 * getError.
 */
package com.tencent.qqlive.tvkplayer.event;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;

/**
 * 事件处理：包含TVKError的封装容器
 */
public class EventErrorHolder {

    @NonNull
    public final TVKError error; // 错误事件（不允许为空）

    public EventErrorHolder(@NonNull TVKError error, @NonNull EventTimestampHolder timestampHolder) {
        this.error = error;
    }

    @NonNull
    public TVKError getError() {
        return error;
    }
}
