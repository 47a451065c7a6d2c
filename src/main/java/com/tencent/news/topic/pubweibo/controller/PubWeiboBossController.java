/*
 * Sends publish outcome reports tagged with a business scene. traceError and traceSuccess both
 * reject an empty scene. Each puts the scene under the "bizScene" key and sends it through a new
 * BizTraceReporter.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.report.BizTraceReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class PubWeiboBossController {

  /**
   * Used as an annotation on String values; its constants are the scene names that getBizScene
   * implementations return.
   */
  public @interface BizScene {
    /**
    * 发布链接feeds
    */
    String PUB_LINK_WEIBO = "pubLinkWeibo";

    /**
    * 发布图文feeds
    */
    String PUB_TEXT_WEIBO = "pubTextWeibo";

    /**
    * 发布视频feeds
    */
    String PUB_VIDEO_WEIBO = "pubVideoWeibo";

    /**
    * 拍摄
    */
    String CAMERA = "camera";
  }

  /**
  * 上传微博时上传异常
  *
  * @param  code
  * 错误码
  * @param  errMessage
  * 错误日志
  */
  public static void traceError(@NonNull @BizScene final String bizScene,final int code,final String errMessage) {
    // TextUtils.isEmpty covers both null and "", so an empty string also throws a
    // NullPointerException.
    if (TextUtils.isEmpty(bizScene)) {
      throw new NullPointerException("traceError bizScene cannot be null");
    }

    final PropertiesSafeWrapper extraInfo = new PropertiesSafeWrapper();
    extraInfo.put("bizScene", bizScene);
    new BizTraceReporter(2).sendEvent(code, errMessage, extraInfo);
  }

  /**
  * @param bizScene PubWeiboItem中表示业务场景,使用@BizScene
  */
  public static void traceSuccess(@NonNull @BizScene final String bizScene) {
    // The same guard as traceError: a null or empty scene throws before anything is reported.
    if (TextUtils.isEmpty(bizScene)) {
      throw new NullPointerException("traceSuccess bizScene cannot be null");
    }

    final PropertiesSafeWrapper extraInfo = new PropertiesSafeWrapper();
    extraInfo.put("bizScene", bizScene);
    new BizTraceReporter(2).reportSuccess(extraInfo);
  }

}
