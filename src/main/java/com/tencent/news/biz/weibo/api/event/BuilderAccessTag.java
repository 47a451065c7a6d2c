/*
 * A mutable pair of ints, first and second, with no behaviour.
 */
package com.tencent.news.biz.weibo.api.event;

public class BuilderAccessTag {
   public int first;
   public int second;
}
