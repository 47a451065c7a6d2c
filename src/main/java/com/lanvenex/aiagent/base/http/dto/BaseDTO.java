package com.lanvenex.aiagent.base.http.dto;

import androidx.annotation.Keep;

/**
 * Common body of an API reply: its result (ret, msg) and the raw json it was parsed from.
 */
@Keep
public class BaseDTO {
    public ResultDTO result;

    /** The reply text, kept by the request after parsing. */
    public transient String jsonString;
}
