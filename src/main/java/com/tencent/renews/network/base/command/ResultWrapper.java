package com.tencent.renews.network.base.command;

public class ResultWrapper {

    public Object data;
    public boolean success;

    /**
     * The success flag is independent of data, so data may be null on success.
     */
    public ResultWrapper(Object data, boolean success) {
        this.data = data;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    /**
     * For the tag of a request, the flag says that no extra parameters are added to it.
     */
    public boolean skipExtraParams() {
        return success;
    }
}
