/*
 * Common result fields parsed by Gson. A ret equal to RET_SUCCESS (0) means success.
 */
package com.lanvenex.aiagent.base.http.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResultDTO {
    public static final int RET_SUCCESS = 0;

    public int ret;   //错误码
    public String msg;  // 错误信息

    /**
     * Accepts either costTime or cost_time as the JSON key.
     */
    @SerializedName(value = "costTime", alternate = {"cost_time"})
    public int costTime;    // 耗时
}
