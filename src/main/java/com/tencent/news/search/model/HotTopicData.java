/*
 * Serializable holder for one list of topic items; HotTopicResult reads only the first such entry
 * in its data list.
 */
package com.tencent.news.search.model;

import com.tencent.news.model.pojo.topic.TopicItem;

import java.io.Serializable;
import java.util.List;

public class HotTopicData implements Serializable {
  private static final long serialVersionUID = -3603847084751784468L;
  public List<TopicItem> topicList;
  public HotTopicData() {}
}
