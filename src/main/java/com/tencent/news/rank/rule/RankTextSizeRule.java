package com.tencent.news.rank.rule;

import com.tencent.news.rank.api.RankValueSource;
import com.tencent.news.utils.adapt.AdaptStrategy;

/**
 * 排名文字字号的规则；给出的字号单位为 px
 */
public class RankTextSizeRule {

    /**
     * 表示保持控件当前字号不变
     */
    public static final Integer keepCurrentSize = -1;

    /**
     * 默认：任何排名都保持当前字号
     */
    public static final RankValueSource<Integer> defaultSize = new RankValueSource<Integer>() {
        @Override
        public Integer resolve(int rank) {
            return keepCurrentSize;
        }
    };

    /**
     * 圆角标：一位数排名保持当前字号，两位及以上缩小，以便放进角标
     */
    public static final RankValueSource<Integer> roundFlag = new RankValueSource<Integer>() {
        @Override
        public Integer resolve(int rank) {
            RankNumberChecker.validateRank(rank);
            if (rank < 10) {
                return keepCurrentSize;
            }
            return AdaptStrategy.DensityUtils.dpToPx(10);
        }
    };
}
