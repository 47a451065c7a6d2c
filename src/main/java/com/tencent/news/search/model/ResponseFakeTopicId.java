/*
 * Response model extending TNBaseModel that carries a single id string, which getId returns
 * unchanged.
 */
package com.tencent.news.search.model;

import com.tencent.news.model.pojo.TNBaseModel;

public class ResponseFakeTopicId extends TNBaseModel {
  private static final long serialVersionUID = -4350352873431581291L;
  @SuppressWarnings("unused")
  public String id;// 假的topicID

  public String getId() {
    return id;
  }
}
