/*
 * Turns a rank into its display text through a shared RankValueSource constant, which validates
 * the rank and then prints it as a plain decimal number.
 */
package com.tencent.news.rank.rule;

import com.tencent.news.rank.api.RankValueSource;

/**
 * 排名显示文字的规则
 */
public class RankTextRule {

    public static final RankValueSource<String> rankNumberText = new RankValueSource<String>() {
        @Override
        public String resolve(int rank) {
            RankNumberChecker.validateRank(rank);
            // There is no cap or padding: rank 150 gives "150", and a rank of 0 that gets past a
            // release-build check gives "0".
            return String.valueOf(rank);
        }
    };

    static {
        // 超过 99 名显示为 "99+"
        new RankValueSource<String>() {
            @Override
            public String resolve(int rank) {
                RankNumberChecker.validateRank(rank);
                if (rank <= RankNum.NUMBER_99) {
                    return String.valueOf(rank);
                } else {
                    return RankText.AFTER_99;
                }
            }
        };
    }

    public @interface RankNum {
        int NUMBER_99 = 99;
    }

    public @interface RankText {
        String AFTER_99 = "99+";
    }
}
