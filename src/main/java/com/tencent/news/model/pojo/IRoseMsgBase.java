package com.tencent.news.model.pojo;

/**
 * A message of a rose (live) page list: comments, gifts, ranks, people ... The list holds them side
 * by side and tells them apart by their class.
 */
public interface IRoseMsgBase {
}
