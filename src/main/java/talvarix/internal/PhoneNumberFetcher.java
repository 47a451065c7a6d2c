/*
 * Exchanges a token for a phone number. fetchPhoneNumber stores the token, then calls
 * requestPhoneNumber, which sends command 2860 through NetworkService and blocks for up to 20
 * seconds on a CountDownLatch until the callback fills a RequestResult. fetchPhoneNumber then maps
 * transport and server outcomes to PhoneNumberResult codes and parses the JSON payload. It also
 * records the returned imsi in PhoneCardStore and sends a report through DeviceInfoReporter, both
 * when the token is empty and after a parsed reply.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberFetcher {
   /**
    * Set after the first empty-token report, so later empty tokens in this process skip the
    * address report.
    */
   public static boolean hasReported;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38848, (short) 4);
      if (redirector != null) {
         redirector.redirect((short) 4);
      } else {
         hasReported = false;
      }
   }

   public PhoneNumberFetcher() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38848, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this);
      }
   }

   public final PhoneNumberResult fetchPhoneNumber(String imsi, String token) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38848, (short) 2);
      if (redirector != null) {
         return (PhoneNumberResult) redirector.redirect((short) 2, this, imsi, token);
      }

      try {
         PhoneCardStore.getInstance();
         // The token is saved before it is checked, so an empty token also overwrites the stored
         // value.
         PhoneCardStore.getPrefs().putString(PrefKeys.TOKEN_KEY, token);
         PhoneNumberResult.Detail detail = new PhoneNumberResult.Detail();
         detail.token = token;
         if(TextUtils.isEmpty(token)) {
            if(!hasReported) {
               SdkEnv.getContext();
               Map addresses = NetworkUtil.getLocalIpAddresses();
               SharkRequest report = new SharkRequest();
               report.status = -20008;
               // Each local address entry is appended to sessionKey as "key:value;", after
               // whatever sessionKey already held.
               for(String key : (Set<String>) addresses.keySet()) {
                  report.sessionKey = report.sessionKey + key + ":" + addresses.get(key) + ";";
               }

               DeviceInfoReporter.reportInfo(report);
               hasReported = true;
               PhoneInfoUtil.reportPhoneInfo(2, report.sessionKey);
            }

            // An empty token always yields -20008, whether or not the report above ran.
            return new PhoneNumberResult(-20008);
         }

         RequestResult requestResult = this.requestPhoneNumber(token, imsi);
         int errorCode = requestResult.errorCode;
         // On a transport failure the mapped code is returned, and detail carries the raw callback
         // code for the caller.
         if(errorCode != 0) {
            detail.errorCode = requestResult.callbackResult;
            return new PhoneNumberResult(errorCode, detail);
         }

         EncryptResult response = requestResult.response;
         if(response == null) {
            return new PhoneNumberResult(-20010, detail);
         }

         int retCode = response.retCode;
         // A server retCode of -2 gives -20014. Any other non-zero retCode, a null response or
         // empty data gives -20010.
         if(retCode == -2) {
            return new PhoneNumberResult(-20014, detail);
         }

         if(retCode != 0) {
            return new PhoneNumberResult(-20010, detail);
         }

         if(TextUtils.isEmpty(response.data)) {
            return new PhoneNumberResult(-20010, detail);
         }

         JSONObject json = new JSONObject(requestResult.response.data);
         // A missing result, resp_type or resp_code key makes getInt throw a JSONException, which
         // turns into -20007. The mobile and imsi keys are optional.
         int result = json.getInt("result");
         int respType = json.getInt("resp_type");
         int respCode = json.getInt("resp_code");
         String mobile;
         if(!json.isNull("mobile")) {
            mobile = json.getString("mobile");
         } else {
            mobile = null;
         }

         // A returned imsi is stored with setIccid; an absent or JSON-null one clears the stored
         // value to null.
         if(!json.isNull("imsi")) {
            String imsiValue = json.getString("imsi");
            PhoneCardStore.getInstance();
            PhoneCardStore.setIccid(imsiValue);
         } else {
            PhoneCardStore.getInstance();
            PhoneCardStore.setIccid(null);
         }

         // A leading "86" is removed only when more digits follow, so "8612345" becomes "12345"
         // while "86" stays as it is.
         if(!TextUtils.isEmpty(mobile) && mobile.length() > 2 && mobile.startsWith("86")) {
            mobile = mobile.substring(2);
         }

         // The report is sent before result is checked, so failed lookups are reported too.
         SharkRequest report = new SharkRequest();
         report.account = mobile;
         report.status = result;
         report.errorCode = respType;
         report.sequence = respCode;
         report.priority = 2;
         DeviceInfoReporter.reportInfo(report);
         if(result != 0) {
            return new PhoneNumberResult(-20015, detail);
         }

         // A zero result succeeds even when mobile was absent, in which case the number is null.
         return new PhoneNumberResult(mobile, detail);
      } catch (JSONException e) {
         return new PhoneNumberResult(-20007);
      } catch (Exception e) {
         return new PhoneNumberResult(-20001);
      }
   }

   /**
    * The result starts at -20006, so a send that throws, or a callback that never arrives within
    * 20 seconds, comes back with -20006.
    */
   public final RequestResult requestPhoneNumber(String token, String imsi) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38848, (short) 3);
      if (redirector != null) {
         return (RequestResult) redirector.redirect((short) 3, this, token, imsi);
      }

      final RequestResult result = new RequestResult((byte) 0);
      result.errorCode = -20006;
      DeviceInfo2 request = new DeviceInfo2();
      request.privateIp = token;
      request.imsi = imsi;
      final CountDownLatch latch = new CountDownLatch(1);

      try {
         ServiceLocator2.get(NetworkService.class).sendRequest(2860, request, new EncryptResult(), 0, new ResponseCallback() {
            {
               IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38846, (short) 1);
               if (redirector1 != null) {
                  redirector1.redirect((short) 1, this, PhoneNumberFetcher.this, result, latch);
               }
            }

            @Override
            public final void onResponse(int seq, int code, int extra, JceStruct struct) {
               IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38846, (short) 2);
               if (redirector1 != null) {
                  redirector1.redirect((short) 2, this, Integer.valueOf(seq), Integer.valueOf(code), Integer.valueOf(extra), struct);
                  return;
               }

               // Code 0 with an EncryptResult payload succeeds. Codes -20 to -1 give -20006, and
               // everything else, including 0 without a payload, gives -20013; for example, -5
               // maps to -20006 and -21 maps to -20013. The raw code is kept in callbackResult
               // either way.
               if(code == 0 && struct != null && struct instanceof EncryptResult) {
                  result.errorCode = 0;
                  result.response = (EncryptResult)struct;
               } else if(code < 0 && code >= -20) {
                  result.errorCode = -20006;
               } else {
                  result.errorCode = -20013;
               }

               result.callbackResult = code;
               latch.countDown();
            }
         });
      } catch (Exception e) {
         latch.countDown();
         return result;
      }

      try {
         // The timeout is not told apart from a reply: result is returned with whatever the
         // callback has written so far.
         latch.await(20L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
         // Restores the interrupt flag and returns a fresh result holding -20006 with
         // callbackResult 0.
         Thread.currentThread().interrupt();
         RequestResult interrupted = new RequestResult((byte) 0);
         interrupted.errorCode = -20006;
         return interrupted;
      }

      return result;
   }

   /**
    * Pairs the mapped errorCode with the raw callback code and the decoded payload. The byte
    * constructor only adds a second redirector hook.
    */
   public final class RequestResult {
      public int callbackResult;
      public int errorCode;
      public EncryptResult response;

      public RequestResult() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38847, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, this, PhoneNumberFetcher.this);
         }
      }

      public RequestResult(byte marker) {
         this();
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38847, (short) 3);
         if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, PhoneNumberFetcher.this, Byte.valueOf(marker)});
         }
      }

      @Override
      public final String toString() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38847, (short) 2);
         if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
         }

         // The response object is printed under the label "phoneNumber", using its own toString.
         return "err:" + this.errorCode + ", phoneNumber:" + this.response;
      }
   }
}
