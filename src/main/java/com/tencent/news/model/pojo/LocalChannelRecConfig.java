package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * The remote config's "localChannel" block (local channel recommendation), parsed with gson by
 * ChannelConfigParser and held by {@link RemoteConfig}; none of its fields is read yet.
 */
public class LocalChannelRecConfig implements Serializable {

    private static final long serialVersionUID = 1L;
}
