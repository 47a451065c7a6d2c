/*
 * Serializable response holding a return code string and a list of news items; both public fields
 * stay null unless set.
 */
package com.tencent.news.search.model;

import com.tencent.news.model.pojo.Item;

import java.io.Serializable;
import java.util.List;

public class SugSearchResult implements Serializable {


  private static final long serialVersionUID = 3644790766228437204L;

  @SuppressWarnings("unused")
  public List<Item> newslist; //包含数据结果

  @SuppressWarnings("unused")
  public String ret; //请求返回码
}
