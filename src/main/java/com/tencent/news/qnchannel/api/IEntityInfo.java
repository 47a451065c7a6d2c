package com.tencent.news.qnchannel.api;

/**
 * 频道对应的实体信息
 */
public interface IEntityInfo {

    String getEntityId();

    String getEntityGroup();

    int getGroupType();
}
