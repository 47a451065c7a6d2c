/*
 * Source-retained int constants from 1 to 8 that name why a rewarded-ad request failed, from a
 * missing provider to an empty order.
 */
package com.tencent.rewardedad.controller.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IRewardedAdReporter$FailedCause {
    int NULL_PROVIDER = 1;
    int ERROR_URL = 2;
    int ERROR_PARAMS = 3;
    int RESP_PARSE_ERROR = 4;
    int RESP_ERROR = 5;
    int INVALID_DATA = 6;
    int EMPTY_ORDER = 7;
    int OTHER = 8;
}
