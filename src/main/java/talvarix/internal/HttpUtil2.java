/*
 * Performs blocking HTTP requests and returns the response body as text. httpGet reads every line
 * of a GET response and lets I/O failures reach the caller. httpPostJson sends a JSON body over
 * HTTPS, swallows all exceptions and returns only the first response line. Both methods first
 * check for a patch redirector under class id 38954 and return its result when one is registered.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class HttpUtil2 {
    public static String httpGet(String url, int timeout) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38954, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, url, timeout);
        }

        // Declared outside the try so the finally block can release whatever was opened before a
        // failure.
        InputStream stream = null;
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setRequestMethod("GET");
            // The same timeout, in milliseconds, bounds both the connect and each read.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            stream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));

            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so a multi-line body comes back joined with no
            // separator; for example "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String httpPostJson(String url, JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38954, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, url, json);
        } else {
            // Stays empty when the status is not 200 or any exception is caught. Callers therefore
            // get "" for failures but null for an empty JSON object.
            String result = "";
            BufferedReader reader = null;

            try {
                // An empty JSONObject is not sent. A null json throws here inside the try, and the
                // catch below turns that into the "" result.
                if (json.length() == 0) {
                    return null;
                }
                // The cast requires an https URL. An http URL produces a ClassCastException, which
                // the catch below also absorbs.
                HttpsURLConnection connection = (HttpsURLConnection) (new URL(url)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(json.toString().getBytes());
                outputStream.flush();
                outputStream.close();
                // Only a 200 reply is read, and only its first line; any other status leaves the
                // result empty.
                if (connection.getResponseCode() == 200) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    result = reader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return result;
        }
    }
}
