package com.tencent.news.qnchannel.api;

/**
 * 频道对应的实体信息
 */
public interface IEntityInfo {

    String getEntityId();

    String getEntityGroup();

    int getGroupType();

    /** The order in which the entity's list is shown (see com.tencent.news.ui.ShowOrder). */
    int getShowOrder();
}
