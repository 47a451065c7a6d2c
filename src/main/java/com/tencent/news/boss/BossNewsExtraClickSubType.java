/*
 * Names the allowed string values for an extra-click sub-type.
 */
package com.tencent.news.boss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is discarded at compile time, and only the constants remain
 * usable.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BossNewsExtraClickSubType {

    String jumpToChannel = "jumpToChannel";

    String backLastClick = "backLastClick";

    String detailEpidemicLinkExp = "detailEpidemicLinkExp";
}
