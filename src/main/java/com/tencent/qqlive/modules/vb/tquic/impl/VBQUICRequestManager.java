/*
 * Maps request tags to QuicRequest objects in a ConcurrentHashMap, so concurrent completion
 * callbacks and cancels can look up and remove entries. A null request is logged and not stored.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;

import java.util.concurrent.ConcurrentHashMap;

/**
 * desc: quic请求管理
 * 管理quic的request ID 与对应的quicRequest 和call 的内存关系
 * Note:有的quicRequest没有创建连接，没有call
 */
public class VBQUICRequestManager {

    private final ConcurrentHashMap<Long, QuicRequest> mRequestMap = new ConcurrentHashMap<>();

    public void addRequest(long requestTag,QuicRequest quicRequest){
        if (quicRequest == null){
            VBQUICLog.i("VBQUIC_RequestManager" ,"add RequestWrapper == null ");
            return;
        }
        // A duplicate tag silently replaces the earlier request.
        mRequestMap.put(requestTag, quicRequest);
    }

    public QuicRequest getRequest(long requestTag){
        return mRequestMap.get(requestTag);
    }

    public void removeRequest(long requestTag){
        mRequestMap.remove(requestTag);
    }
}
