package com.tencent.news.share.secretcode;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The business types a secret-code share carries: a channel or a news item.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ShareCodeType.CHANNEL, ShareCodeType.NEWS})
public @interface ShareCodeType {
    String CHANNEL = "channel";
    String NEWS = "news";
}
