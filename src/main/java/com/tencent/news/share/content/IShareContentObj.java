package com.tencent.news.share.content;

import java.io.Serializable;

/**
 * @description: 分享内容接口，可分享的内容包含所有类型
 */
public interface IShareContentObj extends Serializable {
}
