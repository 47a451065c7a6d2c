package com.tencent.raft.standard.net;

/**
 * The network types of the framework: the outcome of a request or download.
 */
public interface IRNetwork {

    /**
     * How a request or download ended: its error type, and the code and message of a failure.
     */
    class ResultInfo {

        public enum ErrorType {
            SUCCESS, HTTP_ERROR, OTHER_ERROR
        }

        public ErrorType errorType;
        public Integer errorCode;
        public String errorMessage;
    }
}
