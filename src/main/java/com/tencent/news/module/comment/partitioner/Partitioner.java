package com.tencent.news.module.comment.partitioner;

import java.util.List;

/**
 * 数据的分组接口，较复杂的数据需要我们对其进行分组，是指能将一组原始数据切分为多个分组数据
 */

public interface Partitioner<T, V> {
    /**
     * 将一项原始数据切分为0-n个分组数据
     * @param comments 原始数据列表
     * @return 分组数据
     */
    List<T> partition(List<V> comments);
}
