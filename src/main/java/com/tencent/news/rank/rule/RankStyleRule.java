/*
 * Maps a 1-based rank to a RankStyleSpec through shared, stateless RankValueSource constants, one
 * for each visual family: pure text, round flag and straight flag. Each resolver first calls
 * RankNumberChecker.validateRank and then picks a style by rank. The first, second and third ranks
 * get red, orange and golden, and later ranks fall back to grey. Pure text is the exception: it
 * keeps golden through the twentieth rank. RankNum holds the boundary numbers the branches compare
 * against.
 */
package com.tencent.news.rank.rule;

import com.tencent.news.rank.api.RankValueSource;
import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.rank.styles.RankStyle;

/**
 * 排名样式的规则
 */
public class RankStyleRule {

    /**
     * 排名纯文字样式规则
     */
    public static final RankValueSource<RankStyleSpec> pureTextStyle = new RankValueSource<RankStyleSpec>() {
        @Override
        public RankStyleSpec resolve(int rank) {
            // In a release build an invalid rank is only logged, so 0 or a negative value still
            // reaches the branches below and ends up as GREY_TEXT.
            RankNumberChecker.validateRank(rank);
            if (rank == RankNum.FIRST) {
                return RankStyle.PureText.RED_TEXT;
            } else if (rank == RankNum.SECOND) {
                return RankStyle.PureText.ORANGE_TEXT;
            } else if (RankNum.THIRD <= rank && rank <= RankNum.TWENTIETH) {
                return RankStyle.PureText.GOLDEN_TEXT;
            } else {
                return RankStyle.PureText.GREY_TEXT;
            }
        }
    };

    static {
        // 前三名为圆角标样式，之后为纯文字样式
        new RankValueSource<RankStyleSpec>() {
            @Override
            public RankStyleSpec resolve(int rank) {
                RankNumberChecker.validateRank(rank);
                if (rank == RankNum.FIRST) {
                    return RankStyle.RoundFlag.RED_BACKGROUND;
                } else if (rank == RankNum.SECOND) {
                    return RankStyle.RoundFlag.ORANGE_BACKGROUND;
                } else if (rank == RankNum.THIRD) {
                    return RankStyle.RoundFlag.GOLDEN_BACKGROUND;
                } else if (RankNum.FOURTH <= rank && rank <= RankNum.TWENTIETH) {
                    return RankStyle.PureText.GOLDEN_TEXT;
                } else {
                    return RankStyle.PureText.GREY_TEXT;
                }
            }
        };
    }

    /**
     * 排名圆角标样式规则
     */
    public static final RankValueSource<RankStyleSpec> roundFlagStyle = new RankValueSource<RankStyleSpec>() {
        @Override
        public RankStyleSpec resolve(int rank) {
            RankNumberChecker.validateRank(rank);
            if (rank == RankNum.FIRST) {
                return RankStyle.RoundFlag.RED_BACKGROUND;
            } else if (rank == RankNum.SECOND) {
                return RankStyle.RoundFlag.ORANGE_BACKGROUND;
            } else if (rank == RankNum.THIRD) {
                return RankStyle.RoundFlag.GOLDEN_BACKGROUND;
            } else {
                return RankStyle.RoundFlag.GREY_BACKGROUND;
            }
        }
    };

    /**
     * 排名直头样式规则
     */
    public static final RankValueSource<RankStyleSpec> straightFlagStyle = new RankValueSource<RankStyleSpec>() {
        @Override
        public RankStyleSpec resolve(int rank) {
            RankNumberChecker.validateRank(rank);
            if (rank == RankNum.FIRST) {
                return RankStyle.StraightFlag.RED_BACKGROUND;
            } else if (rank == RankNum.SECOND) {
                return RankStyle.StraightFlag.ORANGE_BACKGROUND;
            } else if (rank == RankNum.THIRD) {
                return RankStyle.StraightFlag.GOLDEN_BACKGROUND;
            } else {
                return RankStyle.StraightFlag.GREY_BACKGROUND;
            }
        }
    };


    /**
     * Serves as a constant holder: fields of an annotation type are implicitly public static
     * final, so RankNum.FIRST and the others are compile-time constants.
     */
    public @interface RankNum {
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
        int FOURTH = 4;
        int TWENTIETH = 20;
    }
}
