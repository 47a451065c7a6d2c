/*
 * Opens a ranged GET for a download and returns the result only when the status is 200 or 206 and
 * the content type is not text or WAP markup. Any other response is closed and yields null.
 */
package com.tencent.news.download.filedownload.connection;

import com.tencent.news.log.LogFacade;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

import java.net.HttpURLConnection;
import java.util.Locale;

public class HttpConnectionHelper {
    /**
     * 获取http连接
     *
     * @param url 下载地址
     * @param startPos 开始位置(start pos)
     * @param reAdjust 为true时遇到wap响应会以false重试一次
     * @return 请求结果,失败或返回文本内容时为null
     */
    public static CommandResult getHttpConnection2(String url, long startPos, boolean reAdjust)
    {
      LogFacade.warnMessage("fdown", "获取http连接  getHttpConnection() url=" + url + " range=" + startPos);

      // The request starts at startPos, sends no extra parameters and does not read the body, so
      // the caller can stream it from the returned result.
      CommandResult result = new TNRequest.GetRequest<>(url)
              .range(startPos)
              .disableParams(true)
              .readBody(false)
              .continueLast(true).build().execute();
      int responseCode = result.getStatusCode();

      if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_PARTIAL)) {
        String type;
        // A missing content type becomes an empty string, which matches none of the checks below,
        // so the result is kept.
        if (result.getContentType() == null) {
          type = "";
        } else {
          type = result.getContentType().toString();
        }
        if (type != null) {
          type = type.toLowerCase(Locale.US);
        } else {
          type = "";
        }

        // WAP markup types trigger one retry with reAdjust false, so at most two requests are
        // made.
        boolean isWap = (type.indexOf("text/vnd.wap.wml") != -1) || (type.indexOf("application/vnd.wap.wmlc") != -1);
        if (isWap && reAdjust) {
          result.close();
          return getHttpConnection2(url, startPos, false);
        }
        // After the retry, WAP or any type containing "text", such as "text/html", is closed and
        // null is returned.
        if ((isWap) || (type.indexOf("text") != -1)) {
          result.close();
          result = null;
        }
      }else {
        result.close();
        result = null;
      }
      return result;
    }
}
