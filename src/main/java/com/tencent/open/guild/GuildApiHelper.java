package com.tencent.open.guild;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuildApiHelper {
   public static String buildCreateGuildUrl(Map<String, String> extraParams, String openId, String packageId, String appId, String appKey) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)1);
      if (redirector != null) {
         return (String)redirector.redirect((short)1, extraParams, openId, packageId, appId, appKey);
      } else {
         // Copying into a TreeMap sorts the keys, so the url and the signed string list pairs in
         // the same key order. The puts below overwrite any caller entry with the same name, and a
         // null extraParams throws NullPointerException here.
         Map params = new TreeMap(extraParams);
         params.put("openid", openId);
         params.put("package_id", packageId);
         params.put("platid", "1");
         params.put("from_open_sdk", "1");
         params.put("appid", appId);
         // Whole seconds: the milliseconds are divided by 1000 and truncated.
         params.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
         // The nonce lies in 0 to Integer.MAX_VALUE - 1, and a fresh SecureRandom is created on
         // each call.
         params.put("nonce", String.valueOf((new SecureRandom()).nextInt(Integer.MAX_VALUE)));
         // The url carries the mqqguild scheme prefix, while the signed string starts with only
         // the method and path, so the two prefixes differ.
         return buildSignedUrl(params, "mqqguild://guild/create?", "GETguild/create?", appKey);
      }
   }

   // Builds the url from the sorted params and appends an HMAC-SHA1 "sig" over the unencoded canonical string.
   private static String buildSignedUrl(Map<String, String> params, String urlPrefix, String signPrefix, String key) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)2);
      if (redirector != null) {
         return (String)redirector.redirect((short)2, params, urlPrefix, signPrefix, key);
      } else {
         boolean first = true;
         StringBuilder signSource = new StringBuilder();
         String url = "";

         for(Iterator<Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
            Entry<String, String> entry = iterator.next();
            String name = entry.getKey();
            String value = entry.getValue();
            // Pairs with an empty name or value are left out of both the url and the signed string
            // and are only logged, so the signature still covers exactly what the url holds.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
               // The first kept pair goes straight after the prefix, which already ends in '?'.
               // Its value is encoded but its name is not.
               if (first) {
                  StringBuilder urlBuilder = new StringBuilder();
                  urlBuilder.append(urlPrefix);
                  urlBuilder.append(name);
                  urlBuilder.append("=");
                  urlBuilder.append(SignUtil.urlEncode(value));
                  url = urlBuilder.toString();
                  signSource.append(signPrefix);
                  signSource.append(name);
                  signSource.append("=");
                  // The signed string uses raw values: a value "a b" stays "a b" here, while the
                  // url gets "a+b".
                  signSource.append(value);
                  first = false;
               } else {
                  // Later pairs go through appendParam, which finds the '?' in the prefix and
                  // joins with '&', encoding both name and value.
                  url = SignUtil.appendParam(url, name, value);
                  signSource.append("&");
                  signSource.append(name);
                  signSource.append("=");
                  signSource.append(value);
               }
            } else {
               StringBuilder message = new StringBuilder();
               message.append("invalid key=");
               message.append(name);
               message.append(", value=");
               message.append(value);
               SLog.e("GuildApiHelper", message.toString());
            }
         }

         // Base64 with flag 0 breaks lines and ends with a newline, so newlines are stripped
         // before the signature becomes the sig parameter. appendParam then percent-encodes its
         // '+', '/' and '=' characters.
         return SignUtil.appendParam(url, "sig", hmacSign(signSource.toString(), key).replaceAll("\\n", ""));
      }
   }

   /**
    * Any exception from the HMAC is logged and turned into an empty signature, so the url is still
    * built, with an empty sig value.
    */
   private static String hmacSign(String data, String key) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)3);
      if (redirector != null) {
         return (String)redirector.redirect((short)3, data, key);
      } else {
         try {
            String signature = SignUtil.hmacSha1(data, key);
            return signature;
         } catch (Exception e) {
            SLog.e("GuildApiHelper", "Exception", e);
            return "";
         }
      }
   }

   /**
    * Follows the same steps as buildCreateGuildUrl, but adds guild_openid, signs under the join
    * path and adds no platid.
    */
   public static String buildJoinGuildUrl(String guildOpenId, Map<String, String> extraParams, String packageId, String openId, String appId, String appKey) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)4);
      if (redirector != null) {
         return (String)redirector.redirect((short)4, guildOpenId, extraParams, packageId, openId, appId, appKey);
      } else {
         Map params = new TreeMap(extraParams);
         params.put("appid", appId);
         params.put("openid", openId);
         params.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
         params.put("nonce", String.valueOf((new SecureRandom()).nextInt(Integer.MAX_VALUE)));
         params.put("package_id", packageId);
         params.put("guild_openid", guildOpenId);
         params.put("from_open_sdk", "1");
         return buildSignedUrl(params, "mqqguild://guild/join?", "GETguild/join?", appKey);
      }
   }

   /**
    * A null listener makes error reporting a no-op.
    */
   private static void notifyError(UiError error, IUiListener listener) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)5);
      if (redirector != null) {
         redirector.redirect((short)5, error, listener);
      } else {
         if (listener != null) {
            listener.onError(error);
         }

      }
   }

   public static String parseBindOpenId(String response, IUiListener listener) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)6);
      if (redirector != null) {
         return (String)redirector.redirect((short)6, response, listener);
      } else {
         SLog.d("GuildApiHelper", "parseGuildInfo : " + response);

         try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when ret is missing or not a number, so such a reply is read as
            // success and falls through to the data checks.
            int ret = json.optInt("ret");
            if (ret != 0) {
               // Ret 31001 is reported with code -1 and its own fixed message; any other nonzero
               // ret is passed on with the server's msg.
               if (ret == 31001) {
                  notifyError(new UiError(-1, "频道id不存在，无法加入频道！", ""), listener);
               } else {
                  String msg = json.optString("msg");
                  notifyError(new UiError(ret, msg, ""), listener);
               }

               return null;
            } else {
               // A missing data object, a missing or empty bind_info array, or an empty open_id in
               // its first element is each reported as code -4 and returns null. Only the first
               // element is read.
               JSONObject data = json.optJSONObject("data");
               if (data == null) {
                  notifyError(new UiError(-4, "服务器返回数据格式有误!", ""), listener);
                  return null;
               } else {
                  JSONArray bindInfo = data.optJSONArray("bind_info");
                  if (bindInfo != null && bindInfo.length() != 0) {
                     String bindOpenId = bindInfo.getJSONObject(0).optString("open_id");
                     if (TextUtils.isEmpty(bindOpenId)) {
                        notifyError(new UiError(-4, "服务器返回数据格式有误!", ""), listener);
                        return null;
                     } else {
                        return bindOpenId;
                     }
                  } else {
                     notifyError(new UiError(-4, "服务器返回数据格式有误!", ""), listener);
                     return null;
                  }
               }
            }
         } catch (Exception e) {
            SLog.e("GuildApiHelper", "Exception", e);
            notifyError(new UiError(-4, "服务器返回数据格式有误!", ""), listener);
            return null;
         }
      }
   }

   public static int parseRet(String response) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37907, (short)7);
      if (redirector != null) {
         return (Integer)redirector.redirect((short)7, response);
      } else {
         SLog.d("GuildApiHelper", "getGuildInfoRet : " + response);

         try {
            JSONObject json = new JSONObject(response);
            // has is checked so that a missing ret gives -1 rather than optInt's 0. A server ret
            // of -1 cannot be told apart from this failure value.
            if (json.has("ret")) {
               int ret = json.optInt("ret");
               return ret;
            } else {
               return -1;
            }
         } catch (Exception e) {
            SLog.e("GuildApiHelper", "Exception", e);
            return -1;
         }
      }
   }
}
