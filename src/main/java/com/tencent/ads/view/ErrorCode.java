package com.tencent.ads.view;

/**
 * Holds one ad outcome as a code and a message. The ECnnn constants and their ECnnn_MSG texts are
 * paired only by name, and nothing here links a code to its text.
 */
public class ErrorCode {
  /**
   * OK.
   * 广告请求正常返回时, 返回该异常码 
   */
	public static final int EC100 = 100;
	public static final String EC100_MSG = "OK.";
	
	/**
   * no ad for this vid.
   * 广告请求正常返回, 但服务器端并不包含给定vid的广告时返回该异常码, 请检查vid是否正确
   */
	public static final int EC101 = 101;
	public static final String EC101_MSG = "no ad for this vid.";
	
	/**
   * ad type not support mainly for TV.
   * 广告请求正常返回, 但该广告类型主要用于电视端, 播放器没有返回这种广告的处理逻辑
   */
	public static final int EC102 = 102;
	public static final String EC102_MSG = "ad type not support mainly for TV.";
	
	/**
   * no ad request.
   * 广告请求正常返回, 由于配置原因, 不请求广告
   */
	public static final int EC103 = 103;
	public static final String EC103_MSG = "no ad request";
	
	/**
   * OS version too low
   * 您使用的操作系统版本较低.
   */
	public static final int EC110 = 110;
	public static final String EC110_MSG = "os version too low.";
	
	/**
	 * ad service has been set to false.
	 * 当客户端设置了enableAds=false时, 不请求广告, 返回该异常码
	 */
	public static final int EC111 = 111;
	public static final String EC111_MSG = "ad service has been set to false.";

	/**
   * net status is not wifi.
   * 当广告是由在wifi的情况下才下载时, 如果用户的网络不是wifi, 则返回该异常码
   */
	public static final int EC112 = 112;
	public static final String EC112_MSG = "net status is not wifi.";
	
	/**
   * request is null or vid is null or vid is empty.
   * 用户请求的AdParam参数不正确导致无法请求广告时, 返回该异常码
   */
	public static final int EC113 = 113;
	public static final String EC113_MSG = "request is null or vid is null or vid is empty.";
	
  /**
   * no ad due to cache video.
   * 命中配置字段，缓存不跑广告
   */
	public static final int EC115 = 115;
	public static final String EC115_MSG = "no ad due to cache video.";
	
	/**
   * no ad due to operating closed.
   * 没有前贴广告 (brief) 命中control配置
   */
	public static final int EC116 = 116;
	public static final String EC116_MSG = "no ad due to operating closed.";

	/**
   * no ad due to hot video.
   * 没有前贴广告 (brief) 命中control配置
   */
	public static final int EC119 = 119;
	public static final String EC119_MSG = "no ad due to hot video.";
	
  /**
   * no ad for continued play.
   * 连播不返回广告
   */
	public static final int EC120 = 120;
	public static final String EC120_MSG = "no ad for continued play.";

	/**
		* no ad due to mini view.
		* 没有前贴广告 (brief) 命中control配置
   */
	public static final int EC121 = 121;
	public static final String EC121_MSG = "no ad due to mini view.";
	
	/**
		* no ad due to WHYME VIDEO.
		* 没有前贴广告 (brief) 命中control配置
   */
	public static final int EC122 = 122;
	public static final String EC122_MSG = "no ad due to WHYME VIDEO.";
	
	/**
	 * no ad for loop pre.
	 * 循环播放，第二次播放不请求广告
	 */
	public static final int EC123 = 123;
	public static final String EC123_MSG = "no ad for loop pre.";
	
	/**
	 * no ad for loop.
	 * 循环播放，不返回广告
	 */
	public static final int EC124 = 124;
	public static final String EC124_MSG = "no ad for loop.";
	
	/**
	 * no ad due to vertical video.
	 * 没有前贴广告 (brief) 命中control配置
	 */
	public static final int EC125 = 125;
	public static final String EC125_MSG = "no ad due to vertical video.";
	
	/**
	 * no ad due to app crash.
	 * 没有前贴广告 (brief) 命中control配置
	 */
	public static final int EC126 = 126;
	public static final String EC126_MSG = "no ad due to app crash.";

	/**
	 * no WJ due to user closed.
	 * 没有WJ. 用户关闭WJ
	 */
	public static final int EC127 = 127;
	public static final String EC127_MSG = "no WJ due to user closed.";

	/**
	 * no ad due to silver config
	 * 没有前贴 命中control配置
	 */
	public static final int EC128 = 128;
	public static final String EC128_MSG = "no ad due to silver config";
	
	/**
	 * no ad due to multi-camera video
	 * 没有前贴 命中control配置
	 */
	public static final int EC129 = 129;
	public static final String EC129_MSG = "no ad due to multi-camera video";
	
	/**
	 * network status is cellular, no ad due to no cache
	 * 网络是非wifi状态，非flow状态，请求不跑广告
	 */
	public static final int EC130 = 130;
	public static final String EC130_MSG = "network status is cellular, no ad due to no cache";
	
	/**
	 * network status is cellular, no ad due to closed
	 * 网络是非wifi状态，非flow状态，请求不跑广告
	 */
	public static final int EC131 = 131;
	public static final String EC131_MSG = "network status is cellular, no ad due to closed";
	
	/**
	 * network status is unavailable, no ad due to no cache
	 * 网络是非wifi状态，非flow状态，请求不跑广告
	 */
	public static final int EC132 = 132;
	public static final String EC132_MSG = "network status is unavailable, no ad due to no cache";
	
	/**
	 * network status is unavailable, no ad due to closed
	 * 网络是非wifi状态，非flow状态，请求不跑广告
	 */
	public static final int EC133 = 133;
	public static final String EC133_MSG = "network status is unavailable, no ad due to closed";
	
	 /**
   * 当前SDK版本不支持锚点广告
   */
	public static final int EC134 = 134;
	public static final String EC134_MSG = "not support anchor ad (sdk feature miss or config control)";
	
	 /**
   * 直播不请求锚点广告
   */
	public static final int EC135 = 135;
	public static final String EC135_MSG = "not support anchor ad for live video";
	
	 /**
   * 沉浸模式广告请求间隔不满足控制条件，不请求广告
   */
	public static final int EC136 = 136;
	public static final String EC136_MSG = "no ad for immersive mode due to unsatisfied interval";
	
	 /**
   * 跨语言连播不返回广告
   */
	public static final int EC137 = 137;
	public static final String EC137_MSG = "no ad for switch lang play.";

	/**
	 * 信息流视频广告最小数量限制，不返回广告
	 */
	public static final int EC141 = 141;
	public static final String EC141_MSG = "no ad due to minimum quantity limit of video-ad in feeds";

	/**
	 * EC142 has no descriptive doc comment. Its message marks it as the time-frequency counterpart
	 * to EC141.
	 */
	public static final int EC142 = 142;
	public static final String EC142_MSG = "no ad due to time frequency limit of video-ad in feeds";

	/**
   * empty live spot msg
   * 直播信息流流不填充广告
   */
	public static final int EC150 = 150;
	public static final String EC150_MSG = "empty live spot msg";
	
	/**
	 * repeat seqid request 
	 * 直播信息流重复seqid请求
	 */
	public static final int EC151 = 151;
	public static final String EC151_MSG = "repeat seqid request";
	
	/**
	 *  empty event msg 
	 */
	public static final int EC152 = 152;
	public static final String EC152_MSG = "empty event msg";
	
	/**
	 * not fount adspot
	 */
	public static final int EC153 = 153;
	public static final String EC153_MSG = "not fount adspot";

	/**
	 * immersive mode switch off
	 */
	public static final int EC154 = 154;
	public static final String EC154_MSG = "immersive mode switch off";

	/**
  * user is vip.
  * 用户是vip时，不返回广告
  */
	public static final int EC200 = 200;
	public static final String EC200_MSG = "User is vip.";
	
	/**
  * transform adid from video vid failed.
  * 播放普通的无guid视频时, 因为无法从播放器中获取adid, 因此需要向服务器端请求广告, 服务器端无法根据vid查询到广告时, 返回该异常码
  */
	public static final int EC201 = 201;
	public static final String EC201_MSG = "transform adid from video vid failed.";
	
	/**
  * transform oid from adid failed.
  */
	public static final int EC202 = 202;
	public static final String EC202_MSG = "transform oid from adid failed.";
	
	/**
  * transform ad video vid from oid failed.
  */
	public static final int EC203 = 203;
	public static final String EC203_MSG = "transform ad video vid from oid failed.";
	
	/**
  * player played ad failed.
  * 当播放广告时, 调用播放器的openMediaPlayer回调出错时, 返回该异常码
  */
	public static final int EC204 = 204;
	public static final String EC204_MSG = "player played ad failed.";
	
	/**
  * ad request is timeout. e.g. 5 seconds.
  * 当广告请求超时时, 返回该异常码
  */
	public static final int EC205 = 205;
	public static final String EC205_MSG = "ad request is timeout, e.g. 5 seconds.";
	
	/**
  * Frequency control.
  * 频控
  */
	public static final int EC206 = 206;
	public static final String EC206_MSG = "Frequency control.";

	/**
  * AD is closed by partner.
  * 广告在第三方被关闭了
  */
	public static final int EC207 = 207;
	public static final String EC207_MSG = "AD is closed by partner.";

	/**
  * AD request is closed by user.
  * 广告请求被用户取消了
  */
	public static final int EC208 = 208;
	public static final String EC208_MSG = "AD request is closed by user.";
	
	/**
	 * loop play pre ad frequency
	 * 循环播放的前贴被频控
	 */
	public static final int EC209 = 209;
	public static final String EC209_MSG = "Loop pre ad frequency control.";
	
	/**
  * no ad for continued play.
  * AD 连播频控
  */
	public static final int EC210 = 210;
	/**
	 * EC210 uses the same message text as EC120, so the message alone cannot tell the two codes
	 * apart. Compare the code instead.
	 */
	public static final String EC210_MSG = "no ad for continued play.";
	
	/**
  * Failed loading ad image or video failed.
  * 加载广告素材, 如图片或视频失败时, 返回该异常码
  */
	public static final int EC220 = 220;
	public static final String EC220_MSG = "Failed loading ad image or video failed.";
	
	/**
  * Failed loading AdSelector images.
  */
	public static final int EC221 = 221;
	public static final String EC221_MSG = "Failed loading AdSelector images.";

	/**
  * widget ad image is loading.
  */
	public static final int EC222 = 222;
	public static final String EC222_MSG = "widget ad image is loading";
	
	/**
  * User is vip with ad.
  */
	public static final int EC230 = 230;
	public static final String EC230_MSG = "User is vip with Ad.";
	
	/**
  * Richmedia is not pinged.
  */
	public static final int EC240 = 240;
	public static final String EC240_MSG = "Richmedia is not pinged.";
	
	/**
   * super corner ad has no anchor item.
   */
	public static final int EC252 = 252;
	public static final String EC252_MSG = "super corner ad has no achor item.";
	
	/**
   * super corner ad has no creative item.
   */
	public static final int EC253 = 253;
	public static final String EC253_MSG = "super corner ad has no creative item.";
	
	/**
   * super corner ad with error creative item.
   */
	public static final int EC254 = 254;
	public static final String EC254_MSG = "super corner ad with error creative item.";
	
	/**
   * live super corner ad with error play time.
   */
	public static final int EC260 = 260;
	public static final String EC260_MSG = "live super corner ad with error play time.";
	
	/**
   * ad request is canceled by app.
   */
	public static final int EC300 = 300;
	public static final String EC300_MSG = "ad request is canceled by app.";
	
	/**
   * ad not played.
   */
	public static final int EC301 = 301;
	public static final String EC301_MSG = "ad not played.";

	/**
  * md5 does not match.
  * 下载过来的广告素材 (mp4), md5校验不一致时, 清空缓存, 并返回该异常码
  */
	public static final int EC401 = 401;
	public static final String EC401_MSG = "md5 does not match.";
	
	/**
  * parse xml document failed.
  * 解析xml文档失败时, 返回该异常码
  */
	public static final int EC402 = 402;
	public static final String EC402_MSG = "parse xml document failed.";
	
	/**
  * timeout for read config file from server.
  * 从服务器端获取配置信息超时
  */
	public static final int EC403 = 403;
	public static final String EC403_MSG = "timeout for read config file from server.";
	
	/**
  * ad request is successful, but no ad was returned due to problems such as xml parsing.
  */
	public static final int EC502 = 502;
	public static final String EC502_MSG = "ad request is successful, but no ad was returned due to problems such as xml parsing.";
	
	/**
  * The ad request was unsuccessful due to network connectivity.
  */
	public static final int EC504 = 504;
	public static final String EC504_MSG = "The ad request was unsuccessful due to network connectivity.";
	
	/**
  * Something happened wrong internally.
  */
	public static final int EC505 = 505;
	public static final String EC505_MSG = "Something happened wrong internally.";
	
	/**
  * ad type not support.
  */
	public static final int EC510 = 510;
	public static final String EC510_MSG = "ad type not support.";
	
	/**
  * Maximum ad play frequency per day reached.
  * 每天广告播放次数达到最大上限次数
  */
	public static final int EC601 = 601;
	public static final String EC601_MSG = "Maximum ad play frequency per day reached.";

	/**
  * No proper ad due to same ad interval control.
  * 相同广告播放间隔控制没有找到合适的广告
  */
	public static final int EC602 = 602;
	public static final String EC602_MSG = "No proper ad due to same ad interval control.";

	/**
  * Minimum ad play interval not reached.
  * 不满足最小广告的播放间隔
  */
	public static final int EC603 = 603;
	public static final String EC603_MSG = "Minimum ad play interval not reached.";

	/**
  * MaxAdAmount is 0.
  * MaxAdAmount为0, 不请求广告
  */
	public static final int EC604 = 604;
	public static final String EC604_MSG = "MaxAdAmount is 0.";
	
	/**
  * The duration of current video is shorter than the MinVideoDurationForAd.
  * 当前视频时长短于MinVideoDurationForAd
  */
	public static final int EC605 = 605;
	public static final String EC605_MSG = "The duration of current video is shorter than the MinVideoDurationForAd.";
	
	/**
   * 命中control字段，关闭前贴广告
   */
	public static final int EC606 = 606;
	/**
	 * This message text is the Chinese description itself, not an English phrase like the other
	 * _MSG constants.
	 */
	public static final String EC606_MSG = "命中control字段，关闭前贴广告";
	
	/**
	 * Both fields default to 0 and "" so the no-arg constructor gives code 0 and an empty message.
	 * A code of 0 matches no constant here.
	 */
	private int code = 0;
	private String msg = "";
	
	
	public ErrorCode() {
	    
	}
	
	/**
	 * The message is always set to "" here, never derived from the code. For example, new
	 * ErrorCode(ErrorCode.EC205) does not pick up EC205_MSG.
	 */
	public ErrorCode(int _code) {
		this.code = _code;
		this.msg = "";
	}
	
	/**
	 * The detail is stored as given, so null is kept as null and toString prints "null" after the
	 * dash.
	 */
	public ErrorCode(int _code, String _detail) {
		this.code = _code;
		this.msg = _detail;
	}
	
	
	public int getCode() {
		return code;
	}
	
	public String getMsg() {
		return msg;
	}
	
	/**
 	 * 广告是否在此错误码的情况下不出
  */
	public boolean isNoAdForStrategy() {
	  // Returns false for request, transport, parsing, loading and playback failures, and true for
	  // every other code. Codes not in this list, including ones defined later and the default 0,
	  // count as no ad by strategy.
	  int errorCode = this.getCode();
	  // EC113 (bad request or empty vid), EC300 (canceled by the app) and EC401 (md5 mismatch) are
	  // in this failure list with the 2xx and 5xx codes. Moving a code into or out of this list
	  // flips how callers classify that outcome.
	  if(errorCode == ErrorCode.EC201
	     || errorCode == ErrorCode.EC202
	     || errorCode == ErrorCode.EC203
	     || errorCode == ErrorCode.EC204
	     || errorCode == ErrorCode.EC205
	     || errorCode == ErrorCode.EC220
	     || errorCode == ErrorCode.EC221
	     || errorCode == ErrorCode.EC502
	     || errorCode == ErrorCode.EC504
	     || errorCode == ErrorCode.EC505
	     || errorCode == ErrorCode.EC300
	     || errorCode == ErrorCode.EC401
	     || errorCode == ErrorCode.EC402
	     || errorCode == ErrorCode.EC403
	     || errorCode == ErrorCode.EC113) {
	    return false;
	  }
	  // EC100 (OK) and EC101 (no ad for the vid) also return true, because only the listed codes
	  // return false.
	  return true;
	}
	
	@Override
	public String toString() {
		// Joins the code and message with a dash. For example, new ErrorCode(205, "timeout")
		// prints "205-timeout", and a code made with the one-argument constructor prints "205-".
		return code + "-" + msg;
	}
}
