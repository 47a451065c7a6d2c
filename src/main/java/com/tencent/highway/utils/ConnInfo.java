package com.tencent.highway.utils;

/**
 * One connection of the upload channel as the reports see it: the server address and whether the
 * connection worked.
 */
public class ConnInfo {

    public String ip;
    public int port;
    public String domain;
    public boolean success;

    public ConnInfo() {
    }

    public ConnInfo(String ip, int port, String domain) {
        this.ip = ip;
        this.port = port;
        this.domain = domain;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return ip + ":" + port + "(" + domain + ")" + (success ? " ok" : " fail");
    }
}
