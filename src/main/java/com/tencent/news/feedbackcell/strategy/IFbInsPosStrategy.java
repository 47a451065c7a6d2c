package com.tencent.news.feedbackcell.strategy;

import com.tencent.news.model.pojo.Item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Decides where a feedback cell goes in a feed list; reset() starts a new round and onExposed()
 * feeds back the position actually shown.
 */
public interface IFbInsPosStrategy {

    /**
     * 查找插入的位置
     * @param list 列表数据
     * @return 需要插入的位置
     */
    int findInsertPos(List<com.tencent.news.model.pojo.Item> list);

    /**
     * 一轮结束恢复状态
     */
    void reset();

    /**
     * 找到所需位置后，已插入列表，需要同一此位置到队列，跟踪下次展示
     * @param pos 插入位置
     * @param cellId 卡片 id
     */
    void onExposed(int pos, String cellId);

    /**
     * 插入位置策略类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface InsertPosType {
        /**
         * 随机例举策略
         */
        String POS_RANDOM = "random";
        /**
         * Picks the slot at the start of a configured module header instead of a computed index.
         */
        String POS_BETW_MODULE = "betwModule";
    }
}
