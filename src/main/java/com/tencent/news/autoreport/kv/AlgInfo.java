/*
 * String keys for algorithm-related report parameters; SOURCE retention drops the annotation
 * itself, but the fields remain compile-time constants.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 策略相关的apo参数 key
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlgInfo {
    String TRANSPARAM = "transparam";
    String REASON_INFO = "reasonInfo";
    String ALG_VERSION = "alg_version";
    String EXP_ID = "expid";
    String SEQ_NO = "seq_no";
    String BUCKET_ID = "bucketId";
}
