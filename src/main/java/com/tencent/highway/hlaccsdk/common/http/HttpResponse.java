package com.tencent.highway.hlaccsdk.common.http;

/**
 * 一次 HTTP 请求的结果：rspCode 为传输结果（0 成功，负数为失败原因），httpStatus 为 HTTP 状态码
 */
public class HttpResponse {
    /** 传输成功 */
    public static final int CODE_OK = 0;
    /** 请求参数错误 */
    public static final int CODE_BAD_REQUEST = -1;
    /** 无网络 */
    public static final int CODE_NO_NETWORK = -3;
    /** 连接或读写超时 */
    public static final int CODE_TIMEOUT = -4;
    /** 其他网络错误 */
    public static final int CODE_IO_ERROR = -5;

    public int rspCode;
    public int httpStatus;
    public String errorInfo;
    public byte[] data;
    /** 请求耗时（毫秒） */
    public long costTime;

    @Override
    public String toString() {
        return "HttpResponse{" + "rspCode=" + rspCode + ", httpStatus=" + httpStatus + ", errorInfo='" + errorInfo + '\''
                + ", dataLength=" + (data == null ? 0 : data.length) + ", costTime=" + costTime + '}';
    }
}
