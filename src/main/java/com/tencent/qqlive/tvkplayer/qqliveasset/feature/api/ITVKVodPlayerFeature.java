/*
 * Declares the on-demand counterpart of the live contract: the same enable, reset and
 * parameter-building members, but the response arrives as an XML DOM Node instead of a JSON
 * object.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.VodCgiFeature;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * 点播特性，包含参数构造定义
 */
public interface ITVKVodPlayerFeature extends VodCgiFeature, ITVKPlayerFeature {

    @Override
    void buildVodCGIParams(@NonNull CgiParams inputParam, CgiRequestContext runtimeParam, @NonNull Map<String, String> extraCgiParams);
    
    @Override
    boolean isEnable();
    
    @Override
    void setEnable(boolean enable);
    
    @Override
    void reset();
    
    /**
     * The response part is an org.w3c.dom Node, so implementations read XML here, and any
     * exception passes to the caller.
     */
    @Override
    void parseVodCGIResponse(@NonNull TVKVodVideoInfo inputParam, @NonNull Node extraInfo)
            throws Exception;

}
