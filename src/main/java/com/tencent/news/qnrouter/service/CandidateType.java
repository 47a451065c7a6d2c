package com.tencent.news.qnrouter.service;

/**
 * 描述某个 API 的 impl 是什么类型的类。
 * <p>
 * UNSPECIFY 为未指定类型。
 */
public interface CandidateType {

    /**
     * Marks an impl whose kind has not been set. The other kinds are positive values.
     */
    int UNSPECIFY = -1;
    int ACTIVITY = 1;
    int FRAGMENT = 2;
    int VIRTUAL = 3;
}
