package com.tencent.ilivesdk.pendantservice_interface.model;

/**
 * One pendant of a pendant view: its picture and link, whether it shows, and when.
 */
public class PendantInfoModel {
    public String pid;
    public String url;
    public String redirectUrl;
    public int visible;
    public long startTs;
    public long endTs;
    /** The server's time when the pendant was sent. */
    public long svrTs;
    public long actionLimit;
    /** How many pictures the pendant's url gives. */
    public long picUrlNum;
}
