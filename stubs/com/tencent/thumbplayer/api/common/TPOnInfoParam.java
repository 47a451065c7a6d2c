package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's info event payload: two numbers and an object.
 */
public class TPOnInfoParam {
    private final long longParam1;
    private final long longParam2;
    private final Object objParam;

    public TPOnInfoParam(long longParam1, long longParam2, Object objParam) {
        this.longParam1 = longParam1;
        this.longParam2 = longParam2;
        this.objParam = objParam;
    }

    public long getLongParam1() {
        return longParam1;
    }

    public long getLongParam2() {
        return longParam2;
    }

    public Object getObjParam() {
        return objParam;
    }
}
