/*
 * Exposes a fixed set of settings that are read once from a remote config key, with a JSON default
 * embedded in the code. loadConfig fetches the string through RDConfig.getString and parses it
 * with Gson into a RedFlowerConfig. configDelegate caches that object on first use, and each
 * per-field delegate copies one field out of it on its own first use. Every public getter first
 * asks PatchRedirectCenter for a redirector under id 636 and its own index (2 to 19, with
 * loadConfig using 20). When a redirector is returned, its result is cast and returned in place of
 * the cached value; otherwise the lazy value is returned.
 */
package com.tencent.news.biz.morningpost.view.pendant

import com.google.gson.Gson
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig

object RedFlowerConfigHelper {
  /**
   * This getter is the one path that reaches loadConfig, whether it is called directly or from
   * inside any of the field delegates below.
   */
  val config: RedFlowerConfig
    public get() {
      // The short index is distinct for each member, so a redirector can replace one getter
      // without affecting the others; the returned object is cast to the getter's type.
      val patch = PatchRedirectCenter.getRedirector(636, 2.toShort());
      if (patch != null) {
        return patch.redirect(2.toShort(), this) as com.tencent.news.biz.morningpost.view.pendant.RedFlowerConfig;
      }
      return configDelegate.value;
    }


  /**
   * The embedded default sets this to 120; the value is an Int, so a redirector's result is cast
   * to Int before it is returned.
   */
  val taskSeconds: Int
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 3.toShort());
      if (patch != null) {
        return patch.redirect(3.toShort(), this) as Int;
      }
      return taskSecondsDelegate.value;
    }


  val sheetTitle: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 4.toShort());
      if (patch != null) {
        return patch.redirect(4.toShort(), this) as String;
      }
      return sheetTitleDelegate.value;
    }


  val sheetSubtitle: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 5.toShort());
      if (patch != null) {
        return patch.redirect(5.toShort(), this) as String;
      }
      return sheetSubtitleDelegate.value;
    }


  val audioBarDefaultTips: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 6.toShort());
      if (patch != null) {
        return patch.redirect(6.toShort(), this) as String;
      }
      return audioBarDefaultTipsDelegate.value;
    }


  val sheetTopBgDayUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 7.toShort());
      if (patch != null) {
        return patch.redirect(7.toShort(), this) as String;
      }
      return sheetTopBgDayUrlDelegate.value;
    }


  val sheetTopBgNightUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 8.toShort());
      if (patch != null) {
        return patch.redirect(8.toShort(), this) as String;
      }
      return sheetTopBgNightUrlDelegate.value;
    }


  val sheetTopRightIconDayUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 9.toShort());
      if (patch != null) {
        return patch.redirect(9.toShort(), this) as String;
      }
      return sheetTopRightIconDayUrlDelegate.value;
    }


  val sheetTopRightIconNightUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 10.toShort());
      if (patch != null) {
        return patch.redirect(10.toShort(), this) as String;
      }
      return sheetTopRightIconNightUrlDelegate.value;
    }


  /**
   * The embedded default writes its paragraph break as an escaped backslash-n pair inside the
   * Kotlin string, which Gson turns into real newline characters, so the cached text holds line
   * breaks.
   */
  val sheetContent: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 11.toShort());
      if (patch != null) {
        return patch.redirect(11.toShort(), this) as String;
      }
      return sheetContentDelegate.value;
    }


  val gongyiMiniUserName: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 12.toShort());
      if (patch != null) {
        return patch.redirect(12.toShort(), this) as String;
      }
      return gongyiMiniUserNameDelegate.value;
    }


  val gongyiMiniPath: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 13.toShort());
      if (patch != null) {
        return patch.redirect(13.toShort(), this) as String;
      }
      return gongyiMiniPathDelegate.value;
    }


  val gongyiUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 14.toShort());
      if (patch != null) {
        return patch.redirect(14.toShort(), this) as String;
      }
      return gongyiUrlDelegate.value;
    }


  val flowerLottieUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 15.toShort());
      if (patch != null) {
        return patch.redirect(15.toShort(), this) as String;
      }
      return flowerLottieUrlDelegate.value;
    }


  val processLottieUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 16.toShort());
      if (patch != null) {
        return patch.redirect(16.toShort(), this) as String;
      }
      return processLottieUrlDelegate.value;
    }


  val textLottieUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 17.toShort());
      if (patch != null) {
        return patch.redirect(17.toShort(), this) as String;
      }
      return textLottieUrlDelegate.value;
    }


  val bubbleLottieUrl: String
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 18.toShort());
      if (patch != null) {
        return patch.redirect(18.toShort(), this) as String;
      }
      return bubbleLottieUrlDelegate.value;
    }


  /**
   * Kept as an Int rather than a Boolean; the embedded default sets it to 0, and callers receive
   * the number unchanged.
   */
  val useOuterBrowser: Int
    public get() {
      val patch = PatchRedirectCenter.getRedirector(636, 19.toShort());
      if (patch != null) {
        return patch.redirect(19.toShort(), this) as Int;
      }
      return useOuterBrowserDelegate.value;
    }


  // Reads the remote config, with the bundled JSON as its default value.
  private fun loadConfig(): RedFlowerConfig {
    // Index 20 is checked before any config read, so a redirector here replaces both the RDConfig
    // lookup and the Gson parse.
    val patch = PatchRedirectCenter.getRedirector(636, 20.toShort());
    if (patch != null) {
      return patch.redirect(20.toShort(), this) as com.tencent.news.biz.morningpost.view.pendant.RedFlowerConfig;
    }
    // The key is looked up only when configDelegate first initializes. Each of the 17 fields
    // exposed by the getters appears in the embedded default, so the fallback text fills every
    // value this object hands out.
    val str = RDConfig.getString("public_welfare_config",
        "{\n  \"taskSeconds\": 120,\n  \"useOuterBrowser\": 0,\n  \"sheetTitle\": \"\u542c\u65b0\u95fb\u516c\u76ca\u8ba1\u5212\",\n  \"sheetSubtitle\": \"\u542c\u65e9/\u665a\u62a5\u8d44\u8baf\uff0c\u6ee12\u5206\u949f\u53ef\u5f971\u6735\u516c\u76ca\u5c0f\u7ea2\u82b1\",\n  \"audioBarDefaultTips\": \"\u6bcf\u59292\u5206\u949f\uff0c\u542c\u65b0\u95fb\u505a\u516c\u76ca\",\n  \"gongyiMiniUserName\": \"gh_000000000000\",\n  \"gongyiMiniPath\": \"pages/webview/main?link=https%3A%2F%2Fcharity.example%2Fflower-integral%2Fuse.html&spmet=2513.3060.3061\",\n  \"gongyiUrl\": \"https://charity.example/flower-integral/use.html?spm=367.393.1561\",\n  \"textLottieUrl\": \"https://cdn.example/reshub/android/commonfile/20230307144628/group_wenan.lottie\",\n  \"flowerLottieUrl\": \"https://cdn.example/reshub/android/commonfile/20230308111826/group_hua.lottie\",\n  \"bubbleLottieUrl\": \"https://cdn.example/reshub/android/commonfile/20230222194953/group_cheng1.lottie\",\n  \"processLottieUrl\": \"https://cdn.example/reshub/android/commonfile/20230307143821/group_jindu.lottie\",\n  \"sheetTopBgDayUrl\": \"https://static.example/app/public_welfare/top_bg_url_day.png\",\n  \"sheetTopBgNightUrl\": \"https://static.example/app/public_welfare/top_bg_url_night.png\",\n  \"sheetTopRightIconDayUrl\": \"https://static.example/app/public_welfare/red_flower_day.png\",\n  \"sheetTopRightIconNightUrl\": \"https://static.example/app/public_welfare/red_flower_night.png\",\n  \"sheetContent\": \"\u7528\u201c\u6536\u542c\u201d\u7684\u65b9\u5f0f\u6d88\u8d39\u65e9/\u665a\u62a5\u8d44\u8baf\uff0c\u6bcf\u65e5\u5355\u6b21\u65f6\u957f\u8fbe\u52302\u5206\u949f\uff0c\u5c31\u80fd\u83b7\u5f971\u6735\u661f\u5149\u516c\u76ca\u5c0f\u7ea2\u82b1\u3002\u5c0f\u7ea2\u82b1\u6bcf\u5929\u53ef\u83b7\u5f971\u6735\uff0c\u9700\u5f53\u5929\u5185\u9886\u53d6\uff0c\u6b21\u65e5\u6e05\u96f6\uff0c\u8bf7\u5373\u65f6\u9886\u53d6\u54e6\uff01\\n\\n\u5df2\u83b7\u5f97\u7684\u5c0f\u7ea2\u82b1\u5c06\u4fdd\u5b58\u5230\u300c\u6211\u7684-\u6211\u7684\u8d44\u4ea7\u300d\uff0c\u53ef\u968f\u65f6\u524d\u5f80\u67e5\u770b\u5e76\u6350\u8d60\u7ed9\u5404\u7c7b\u516c\u76ca\u9879\u76ee\uff0c\u4e00\u8d77\u7528\u7231\u70b9\u4eae\u5e0c\u671b\u5427\uff01\"\n}");
    // Gson binds JSON keys to RedFlowerConfig fields by their exact names, so a key spelled
    // differently in the remote value is skipped. Malformed JSON makes fromJson throw, and the
    // exception propagates out of whichever getter triggered the load.
    return Gson().fromJson<com.tencent.news.biz.morningpost.view.pendant.RedFlowerConfig>(str, com.tencent.news.biz.morningpost.view.pendant.RedFlowerConfig::class.java);
  }

  /**
   * Kotlin's default lazy is synchronized, so concurrent first reads run loadConfig once. If
   * loadConfig throws, no value is stored, and the next access runs it again. The delegate objects
   * are built during object initialization, before any getter can be called, so declaring them
   * after the getters is harmless.
   */
  private val configDelegate: Lazy<RedFlowerConfig> = lazy {
    loadConfig()
  }
  /**
   * Each field delegate reads through the config getter rather than configDelegate. A redirector
   * active for index 2 at that moment therefore supplies the object the field is copied from.
   * After the first read, the copied value stays fixed for the life of the process.
   */
  private val taskSecondsDelegate: Lazy<Int> = lazy {
    config.taskSeconds
  }
  private val sheetTitleDelegate: Lazy<String> = lazy {
    config.sheetTitle
  }
  private val sheetSubtitleDelegate: Lazy<String> = lazy {
    config.sheetSubtitle
  }
  private val audioBarDefaultTipsDelegate: Lazy<String> = lazy {
    config.audioBarDefaultTips
  }
  private val sheetTopBgDayUrlDelegate: Lazy<String> = lazy {
    config.sheetTopBgDayUrl
  }
  private val sheetTopBgNightUrlDelegate: Lazy<String> = lazy {
    config.sheetTopBgNightUrl
  }
  private val sheetTopRightIconDayUrlDelegate: Lazy<String> = lazy {
    config.sheetTopRightIconDayUrl
  }
  private val sheetTopRightIconNightUrlDelegate: Lazy<String> = lazy {
    config.sheetTopRightIconNightUrl
  }
  /**
   * A copy of the text is taken once, so a later change to the config object returned by config is
   * not reflected here.
   */
  private val sheetContentDelegate: Lazy<String> = lazy {
    config.sheetContent
  }
  private val gongyiMiniUserNameDelegate: Lazy<String> = lazy {
    config.gongyiMiniUserName
  }
  private val gongyiMiniPathDelegate: Lazy<String> = lazy {
    config.gongyiMiniPath
  }
  private val gongyiUrlDelegate: Lazy<String> = lazy {
    config.gongyiUrl
  }
  private val flowerLottieUrlDelegate: Lazy<String> = lazy {
    config.flowerLottieUrl
  }
  private val processLottieUrlDelegate: Lazy<String> = lazy {
    config.processLottieUrl
  }
  private val textLottieUrlDelegate: Lazy<String> = lazy {
    config.textLottieUrl
  }
  private val bubbleLottieUrlDelegate: Lazy<String> = lazy {
    config.bubbleLottieUrl
  }
  /**
   * This is the last field copy. It follows the same rule as the others: it is evaluated only on
   * the first useOuterBrowser read that is not redirected, and it then returns that number on
   * every later read.
   */
  private val useOuterBrowserDelegate: Lazy<Int> = lazy {
    config.useOuterBrowser
  }
}
