/*
 * Declares one hook that takes an Item and a string and returns a string.
 */
package com.tencent.news.model.pojo;

public interface IShareUrlParameterAttacher {
    String attachExtraParameters(Item item, String str);
}
