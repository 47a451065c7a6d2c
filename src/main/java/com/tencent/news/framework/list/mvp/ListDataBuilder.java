/*
 * Carries one page of list data as public fields, filled through chainable setters that each
 * assign a field and return this. The constructor sets nothing, so unset fields stay null, zero or
 * false, and no setter checks its value. hasMore and noMore are stored independently, so nothing
 * stops both being true or both false; callers read whichever one they rely on.
 */
package com.tencent.news.framework.list.mvp;

import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 * 用于构造列表新闻数据
 * <ul>
 *   <li>{@link #setItems(List)} 列表数据</li>
 *   <li>{@link #setHasMore(boolean)} 是否还有更多数据</li>
 *   <li>{@link #setNoMore(boolean)} 是否没有更多数据</li>
 *   <li>{@link #setTag(String)} 获取更多的标识</li>
 * </ul>
 */

public class ListDataBuilder {
  /**
   * Stays null if setItems is never called; the reference is stored as passed, with no copy made.
   */
  public List<Item> items;
  public int offset;
  public int pageSize;
  public boolean hasMore;
  public boolean noMore;
  public List<Item> extraItems;
  public int count;
  public int limit;
  public String tag;
  /**
   * Stored as given, since setTimestamp applies no unit or range check.
   */
  public long timestamp;
  public ListDataBuilder() {

  }

  public ListDataBuilder setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
    return this;
  }

  public ListDataBuilder setNoMore(boolean noMore) {
    this.noMore = noMore;
    return this;
  }

  public ListDataBuilder setExtraItems(List<Item> extraItems) {
    this.extraItems = extraItems;
    return this;
  }

  public ListDataBuilder setPageSize(int pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  public ListDataBuilder setItems(List<Item> items) {
    this.items = items;
    return this;
  }
  public ListDataBuilder setOffset(int offset) {
    this.offset = offset;
    return this;
  }

  public ListDataBuilder setCount(int count) {
    this.count = count;
    return this;
  }

  public ListDataBuilder setLimit(int limit) {
    this.limit = limit;
    return this;
  }

  public ListDataBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public ListDataBuilder setTimestamp(long ts) {
    this.timestamp = ts;
    return this;
  }
}
