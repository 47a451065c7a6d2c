/*
 * Describes a link event by an integer id and an optional description.
 */
package com.tencent.news.ads.report.link.base

/**
 * 事件信息
 */
public interface LinkEventItem {
    public val id: Int
    public val desc: String?
}
