/*
 * Serializable response carrying a return code and a list of topic data. getHotTopicList turns the
 * topics of the first data entry into Item objects, skipping null topics.
 */
package com.tencent.news.search.model;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热搜话题获取的内容
 */
public class HotTopicResult implements Serializable {
  private static final long serialVersionUID = -6515451164219459625L;
  public String ret;
  public List<HotTopicData> data;
  public HotTopicResult() {}

  /**
   * 热搜榜话题列表数据
   * @return 热搜榜话题列表
   */
  public List<Item> getHotTopicList(){

    // A null or empty data list, or a null first entry, gives null, while a missing topicList
    // gives an empty list; entries after the first are ignored.
    if(CollectionUtils.isEmpty(data) || data.get(0) == null){
      return null;
    }

    // A null topicList yields an empty list.
    List<TopicItem> topicList = data.get(0).topicList;
    List<Item> list = new ArrayList<Item>();
    if(topicList == null){
      return list;
    }
    for(TopicItem topic:topicList){
      if(topic == null){
        continue;
      }
      Item item = new Item();
      item.setId(topic.getTpid());
      item.setTitle(topic.getTpname());
      // Each item takes its id and title from the topic, gets pic show type 0 and article type
      // "201", and keeps a reference to its topic.
      item.setPicShowType(0);
      item.setArticletype("201");
      item.setTopic(topic);
      list.add(item);
    }
    return list;
  }
}
