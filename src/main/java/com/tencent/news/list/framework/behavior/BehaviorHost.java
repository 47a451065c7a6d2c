/*
 * Marks a behavior host; it adds no members beyond BehaviorProvider.
 */
package com.tencent.news.list.framework.behavior;

public interface BehaviorHost extends BehaviorProvider {

}
