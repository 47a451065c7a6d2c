/*
 * Guards rank inputs: a positive rank passes silently; otherwise debug builds fail fast with an
 * exception, while release builds only log a warning and let the caller continue.
 */
package com.tencent.news.rank.rule;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.security.InvalidParameterException;

/**
 * 排名数字的校验
 */
public class RankNumberChecker {

    public static void validateRank(int rank) {
        if (rank > 0) return;

        if (AppUtil.isDebugMode()) {
            throw new InvalidParameterException("Rank number must large than 0.");
        } else {
            LogUtils.logWarn("RuleHelper", "Rank number must large than 0.");
        }
    }
}
