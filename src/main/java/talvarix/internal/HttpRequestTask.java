/*
 * Sends a byte body over HttpURLConnection, handling redirects by hand and retrying across a list
 * of URLs, with results reported as integer codes (0 for success, HTTP status or negative codes
 * otherwise). sendWithRetries drives each attempt: it checks the network and the request's
 * timeout, picks a target (a pending redirect location once, otherwise the current URL), then
 * openConnection configures this.connection, postBody writes the body and stores the reply in the
 * AtomicReference, and disconnect drops the connection. The fields connection, redirectUrl and
 * redirectCount carry state between these methods. sendWithRetries is synchronized, so only one
 * retry loop runs per instance at a time.
 */
package talvarix.internal;

import android.annotation.TargetApi;
import android.net.Network;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class HttpRequestTask {
   /**
    * Connect timeouts in milliseconds, indexed by attempt number: attempt 0 waits 4000 ms and
    * attempt 2 waits 16000 ms. An index past the end reuses the last entry.
    */
   public static int[] retryDelays;
   /**
    * Assigned by openConnection, read by postBody and getRedirectLocation, and set back to null by
    * a successful disconnect.
    */
   public HttpURLConnection connection;
   public String method;
   /**
    * Set by postBody from the Location header of a 3xx reply and consumed by the next attempt in
    * sendWithRetries.
    */
   public String redirectUrl;
   /**
    * Counts redirects followed since the last non-redirect reply. Once it is above 0, a further
    * redirect is skipped in favour of the next URL, and postBody resets it to 0 on any
    * non-redirect status.
    */
   public int redirectCount;
   public SharkEngine settings;

   static {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 8);
      if (redirector != null) {
         redirector.redirect((short) 8);
      } else {
         retryDelays = new int[]{4000, 8000, 16000};
      }
   }

   /**
    * Requests default to POST. The engine is kept because sendWithRetries reads its
    * config.strictDeviceCheck flag.
    */
   public HttpRequestTask(LocalStore localStore, SharkEngine engine) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, localStore, engine);
         return;
      }

      this.method = "POST";
      this.redirectCount = 0;
      this.settings = engine;
   }

   /**
    * Returns 0 with this.connection created and configured but not yet connected. Otherwise it
    * returns a negative code: -510000 for a malformed URL, -220000 when the network category is 0,
    * or a mapped exception code. The read timeout is fixed at 15000 ms, while the connect timeout
    * comes from the caller.
    */
   @TargetApi(23)
   public final int openConnection(String address, Network network, int connectTimeout) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 2);
      int result = 0;
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 2, new Object[]{this, address, network, Integer.valueOf(connectTimeout)});
      }

      URL url;
      try {
         url = new URL(address);
      } catch (MalformedURLException e) {
         return -510000;
      }

      try {
         int category = NetworkUtils3.getNetworkCategory();
         if(category == 0) {
            return -220000;
         }

         HttpURLConnection opened;
         if(3 == category) {
            // Category 3 routes through an HTTP proxy whose host and port come from NetworkUtils3.
            // createUnresolved leaves the host name to be resolved when the connection is made.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(NetworkUtils3.getProxyHost(), NetworkUtils3.getProxyPort()));
            if(network != null) {
               // With a Network supplied, the proxy is applied only on API 23 and above; on older
               // versions the request goes through the Network without the proxy.
               if(PhoneInfoUtil.getBuildVersion() >= 23) {
                  opened = (HttpURLConnection)network.openConnection(url, proxy);
               } else {
                  opened = (HttpURLConnection)network.openConnection(url);
               }
            } else {
               opened = (HttpURLConnection)url.openConnection(proxy);
            }
         } else if(network != null) {
            opened = (HttpURLConnection)network.openConnection(url);
         } else {
            opened = (HttpURLConnection)url.openConnection();
         }

         this.connection = opened;
         this.connection.setReadTimeout(15000);
         this.connection.setConnectTimeout(connectTimeout);
         if(PhoneInfoUtil.getBuildVersion() < 8) {
            System.setProperty("http.keepAlive", "false");
         }

         this.connection.setUseCaches(false);
         this.connection.setRequestProperty("Pragma", "no-cache");
         this.connection.setRequestProperty("Cache-Control", "no-cache");
         // Automatic redirects are off so that postBody sees 3xx codes itself and can hand the
         // Location on to sendWithRetries.
         this.connection.setInstanceFollowRedirects(false);
         // Only a method of "GET" (in any letter case) skips the output setup. Every other value
         // is sent as a POST carrying a binary body.
         if("GET".equalsIgnoreCase(this.method)) {
            this.connection.setRequestMethod("GET");
         } else {
            this.connection.setRequestMethod("POST");
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setRequestProperty("Accept", "*/*");
            this.connection.setRequestProperty("Accept-Charset", "utf-8");
            this.connection.setRequestProperty("Content-Type", "application/octet-stream");
         }
      } catch (UnknownHostException e) {
         e.printStackTrace();
         result = -520000;
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
         result = -240000;
      } catch (SecurityException e) {
         e.printStackTrace();
         result = -440000;
      } catch (IOException e) {
         e.printStackTrace();
         result = -140000;
      } catch (Exception e) {
         e.printStackTrace();
         result = -150000;
      }

      return result;
   }

   /**
    * Returns -10 when the body or request is null, or when the URL list is null or empty.
    * Otherwise it makes up to three attempts. Example with urls [A, B]: A answers 302 with
    * Location L, so the result is -60000 and the index stays on A. Attempt 1 posts to L and raises
    * redirectCount to 1. If L also redirects, attempt 2 drops that location and posts to B. B's
    * code (say 500) is then returned when the loop ends.
    */
   public final synchronized int sendWithRetries(SharkNetworkManager.PendingRequest2 request, byte[] body, AtomicReference<byte[]> response, Network network, List<String> urls) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 3);
      int attempt = 0;
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 3, this, request, body, response, network, urls);
      }

      if(body != null && request != null && urls != null && urls.size() != 0) {
         int delayCount = retryDelays.length;
         int urlIndex = 0;
         int result = -1;

         for(; attempt < 3; attempt++) {
            if(NetworkUtils3.getNetworkCategory() == 0) {
               return -220000;
            }

            // Stops with -17 as soon as the request reports a timeout, before another connection
            // is opened.
            if(request.isTimedOut()) {
               return -17;
            }

            String target = null;
            // A pending redirect target is used once; after that the next URL from the list is taken.
            if(!TextUtils.isEmpty(this.redirectUrl)) {
               int count = this.redirectCount;
               if(count <= 0) {
                  target = this.redirectUrl;
                  this.redirectUrl = null;
                  count++;
                  this.redirectCount = count;
               } else {
                  this.redirectUrl = null;
                  urlIndex++;
               }
            }

            if(TextUtils.isEmpty(target)) {
               // Past the end of the list, returns the code of the last attempt made, or -1 if no
               // attempt opened a connection.
               if(urlIndex > urls.size() - 1) {
                  return result;
               }

               target = urls.get(urlIndex);
            }

            result = this.openConnection(target, network, attempt < delayCount ? retryDelays[attempt] : retryDelays[delayCount - 1]);
            if(result == 0) {
               // The request is marked finished as soon as a connection opens, before the body is
               // sent, so the flag stays set even if postBody then fails.
               request.isFinished = true;
               result = this.postBody(body, response);
            }

            this.disconnect();
            // A redirect (-60000) keeps urlIndex so that the next attempt can follow it. A result
            // of 0 or -220000 ends the loop at once. With strictDeviceCheck on and a device id
            // present, any other failure ends with -160000 instead of trying the next URL.
            if(result != -60000) {
               if(result == 0 || result == -220000) {
                  return result;
               }

               if(this.settings.config.strictDeviceCheck && NetworkUtils3.hasDeviceId()) {
                  return -160000;
               }

               urlIndex++;
            }
         }

         return result;
      }

      return -10;
   }

   /**
    * Returns 0 after an HTTP 200 whose body is stored in response, and -10000 if openConnection
    * has not set a connection. Statuses 300 to 303, 307 and 308 count as redirects: the result is
    * -60000 with redirectUrl set, or -900000 if there is no Location header. Any other status is
    * returned as is, so a 404 reply returns 404.
    */
   public final int postBody(byte[] body, AtomicReference<byte[]> response) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 4);
      if (redirector != null) {
         return (Integer) redirector.redirect((short) 4, this, body, response);
      }

      if(this.connection == null) {
         return -10000;
      }

      if(!"GET".equalsIgnoreCase(this.method)) {
         this.connection.setRequestProperty("Content-length", "" + body.length);
      }

      try {
         OutputStream outputStream = this.connection.getOutputStream();
         outputStream.write(body);
         outputStream.flush();
         outputStream.close();
         int responseCode = this.connection.getResponseCode();
         boolean isRedirect;
         if((responseCode < 300 || responseCode > 303) && responseCode != 307 && responseCode != 308) {
            isRedirect = false;
         } else {
            isRedirect = true;
         }

         if(isRedirect) {
            this.redirectUrl = this.getRedirectLocation();
            if(TextUtils.isEmpty(this.redirectUrl)) {
               return -900000;
            }

            return -60000;
         }

         // Any non-redirect status clears the redirect state, so the next call on this instance
         // starts with a fresh redirect allowance.
         this.redirectUrl = null;
         this.redirectCount = 0;
         if(responseCode != 200) {
            return responseCode;
         }

         String server = this.connection.getHeaderField("Server");
         TextUtils.isEmpty(server);
         "QBServer".equals(server);
         // The whole body is buffered in memory. An IOException inside readAll comes back as a
         // RuntimeException and is mapped to -150000 by the final catch.
         response.set(readAll(this.connection.getInputStream()));
         return 0;
      } catch (UnknownHostException e) {
         return -70000;
      } catch (IllegalAccessError e) {
         return -80000;
      } catch (IllegalStateException e) {
         return -90000;
      } catch (ProtocolException e) {
         return -100000;
      } catch (ConnectException e) {
         // ConnectException is a subclass of SocketException, so it must be caught first. Both
         // pass the exception text and a fallback code to ErrorCodes.codeOf.
         return ErrorCodes.codeOf(e.toString(), -500000);
      } catch (SocketException e) {
         return ErrorCodes.codeOf(e.toString(), -420000);
      } catch (SecurityException e) {
         return ErrorCodes.codeOf(e.toString(), -440000);
      } catch (SocketTimeoutException e) {
         return -120000;
      } catch (IOException e) {
         return -140000;
      } catch (Exception e) {
         return -150000;
      }
   }

   /**
    * Copies the stream in 2048-byte chunks until read returns -1, then returns the collected
    * bytes. The input stream itself is not closed here.
    */
   public static byte[] readAll(InputStream input) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 5);
      if (redirector != null) {
         return (byte[]) redirector.redirect((short) 5, input);
      }

      byte[] buffer = new byte[2048];
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
         while(true) {
            int read = input.read(buffer);
            if(read == -1) {
               return output.toByteArray();
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         throw new RuntimeException("get Bytes from inputStream when read buffer: " + e.getMessage());
      } finally {
         try {
            output.close();
         } catch (Exception e) {
         }
      }
   }

   /**
    * Returns false only when there is no connection. It returns true even if disconnect threw, and
    * in that case this.connection stays set.
    */
   public final boolean disconnect() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 6);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 6, this);
      }

      HttpURLConnection current = this.connection;
      if(current == null) {
         return false;
      }

      try {
         current.disconnect();
         this.connection = null;
      } catch (Throwable e) {
      }

      return true;
   }

   /**
    * Returns null when the header is absent, and also when there is no connection, because the
    * resulting exception is caught.
    */
   public final String getRedirectLocation() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39100, (short) 7);
      if (redirector != null) {
         return (String) redirector.redirect((short) 7, this);
      }

      try {
         return this.connection.getHeaderField("Location");
      } catch (Exception e) {
         return null;
      }
   }

   public interface ResponseListener {
      void onResponse(int code, byte[] data);
   }
}
