package com.tencent.news.skin;

/**
 * The skin helpers under the name some views use: the same helpers as SkinUtil and SkinHelper
 * (setViewBackgroundRes, setTextColorRes, ...).
 */
public class SkinViewUtils extends SkinUtil {
}
