/*
 * Provides the HMAC-SHA1, query-appending and URL-encoding helpers that GuildApiHelper uses to
 * build signed links. hmacSha1 returns the MAC as Base64 text, appendParam adds one encoded pair
 * to a url while keeping any fragment at the end, and urlEncode applies UTF-8 form encoding. As in
 * GuildApiHelper, each method first defers to a PatchRedirectCenter redirector, here under class
 * id 37908.
 */
package com.tencent.open.guild;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {
   public static String hmacSha1(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37908, (short)1);
      if (redirector != null) {
         return (String)redirector.redirect((short)1, data, key);
      } else if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
         // getBytes uses the platform default charset for both the key and the data.
         SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "HmacSHA1");
         Mac mac = Mac.getInstance("HmacSHA1");
         mac.init(keySpec);
         // Flag 0 is Base64.DEFAULT, whose output carries line breaks and a trailing newline that
         // callers must strip.
         return Base64.encodeToString(mac.doFinal(data.getBytes()), 0);
      } else {
         return "";
      }
   }

   // Inserts an encoded name=value pair before any '#' fragment, using '&' if the url already has a '?' before it.
   public static String appendParam(String url, String name, String value) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37908, (short)2);
      if (redirector != null) {
         return (String)redirector.redirect((short)2, url, name, value);
      } else {
         boolean hasQuery;
         // 63 is '?'. If a '?' already appears before any '#', the new pair is joined with '&'.
         if (url.indexOf(63) != -1 && (url.indexOf(35) == -1 || url.indexOf(63) < url.indexOf(35))) {
            hasQuery = true;
         } else {
            hasQuery = false;
         }

         // 35 is '#'. When it is present, the pair is spliced in before it so the fragment stays
         // last: "a?x=1#f" with b and "c d" gives "a?x=1&b=c+d#f".
         int hashIndex = url.indexOf(35);
         StringBuilder paramBuilder = new StringBuilder();
         char separator;
         if (hasQuery) {
            separator = '&';
         } else {
            separator = '?';
         }

         paramBuilder.append(separator);
         paramBuilder.append(urlEncode(name));
         paramBuilder.append("=");
         paramBuilder.append(urlEncode(value));
         String param = paramBuilder.toString();
         StringBuilder result;
         if (hashIndex == -1) {
            result = new StringBuilder();
            result.append(url);
            result.append(param);
            return result.toString();
         } else {
            result = new StringBuilder();
            result.append(url.substring(0, hashIndex));
            result.append(param);
            result.append(url.substring(hashIndex));
            return result.toString();
         }
      }
   }

   public static String urlEncode(String value) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector((int)37908, (short)3);
      if (redirector != null) {
         return (String)redirector.redirect((short)3, value);
      } else {
         try {
            // Form encoding turns spaces into '+' and reserved characters such as '&', '=' and '/'
            // into percent escapes of their UTF-8 bytes.
            String encoded = URLEncoder.encode(value, "UTF-8");
            return encoded;
         } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java, so this branch is not expected to run. It
            // rethrows as an unchecked exception so callers need no throws clause.
            throw new IllegalArgumentException(e);
         }
      }
   }
}
