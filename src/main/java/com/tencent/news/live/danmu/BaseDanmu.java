/*
 * Empty base class with no fields or methods; DanmuCommentConverter extends it.
 */
package com.tencent.news.live.danmu;

public class BaseDanmu {
}
