/*
 * Sets up a DtWebView subclass for in-app pages: JavaScript, DOM storage and geolocation are on,
 * and the user agent is tagged with the host package and its version. It creates a JsApiBridge
 * whose callback loads any URL the bridge returns. The two nested clients track the first and the
 * latest page URL and pass page starts and progress to JsInjector. They show alert text as a toast
 * and let the bridge consume confirm() messages. Downloads and link clicks go to the JsBridge2
 * given through setWebViewEvenDispatcher, when one is set. Every method first asks
 * PatchRedirectCenter for a redirector under a class id and a method index; in most methods a
 * non-null one replaces the body that follows.
 */
package talvarix.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class BrowserWebView extends DtWebView
{
  /**
   * Receiver for downloads and link clicks. It stays null until setWebViewEvenDispatcher is
   * called, so every use checks it first.
   */
  private JsBridge2 eventListener;
  /**
   * Main-thread handler that onJsAlert uses to post its toast. It stays null if the constructor
   * body was redirected.
   */
  private Handler mainHandler;
  /**
   * URL of the first page started in this view. onPageStarted writes it only while it is still
   * empty.
   */
  public String pageUrl;
  /**
   * URL from the latest page start or download; null until one of those happens.
   */
  private String currentUrl;
  /**
   * Handles messages that pages send through confirm(). It is null if setup stopped before the
   * bridge was built.
   */
  public JsApiBridge jsBridge;
  private Context context;
  /**
   * Read by the zoom check in the constructor, which sets it to true just before that check.
   */
  private boolean zoomEnabled;

  public BrowserWebView(Context paramContext)
  {
    // All setup happens in the two-argument constructor, so this redirector check runs after that
    // setup, not in place of it.
    this(paramContext, (byte)0);
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)1);
    if (localRedirector != null)
      localRedirector.redirect((short)1, this, paramContext);
  }

  @SuppressLint({"SetJavaScriptEnabled"})
  public BrowserWebView(Context paramContext, byte paramByte)
  {
    super(paramContext, null);
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)2);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)2, new Object[] { this, paramContext, Byte.valueOf(paramByte) });
      return;
    }
    // When the redirect above returns early, none of these fields are set: mainHandler stays null
    // and zoomEnabled stays false.
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.pageUrl = null;
    this.currentUrl = null;
    this.zoomEnabled = true;
    this.context = paramContext;
    // Any Throwable from a step below silently ends setup at that step. Settings made before it
    // stay in place. For example, a failure in the package lookup leaves jsBridge null and
    // geolocation unset.
    try
    {
      setDownloadListener(new DownloadListener()
      {
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38807, (short)1);
          if (localRedirector != null)
            localRedirector.redirect((short)1, this, BrowserWebView.this);
        }

        public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38807, (short)2);
          if (localRedirector != null)
          {
            localRedirector.redirect((short)2, this, paramString1, paramString2, paramString3, paramString4, Long.valueOf(paramLong));
            return;
          }
          // Stores the page URL first, so getCurrentUrl reflects the page the download came from.
          // It then passes the download URL and the content-disposition header to the listener;
          // the user agent, MIME type and length are dropped.
          BrowserWebView.setCurrentUrl(BrowserWebView.this, BrowserWebView.this.getUrl());
          if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
            BrowserWebView.getEventListener(BrowserWebView.this).onMessage(paramString1, paramString3);
        }
      });
      // The byte argument selects the client constructor that runs the plain constructor and then
      // consults its own redirector.
      setWebViewClient(new BrowserViewClient((byte)0));
      setWebChromeClient(new BrowserChromeClient((byte)0));
      getSettings().setJavaScriptEnabled(true);
      getSettings().setDatabaseEnabled(true);
      getSettings().setDomStorageEnabled(true);
      getSettings().setUseWideViewPort(true);
      // -1 is WebSettings.LOAD_DEFAULT: cached content is used according to the usual HTTP cache
      // rules.
      getSettings().setCacheMode(-1);
      String userAgent = getSettings().getUserAgentString();
      PackageManager localPackageManager = SdkEnv.getContext().getPackageManager();
      String str1 = this.context.getPackageName();
      int i = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(localPackageManager, str1, 0).versionCode;
      // Appends the host package name and its versionCode. For example, base agent "UA" for
      // package a.b at version 42 becomes "UA a.b/42".
      getSettings().setUserAgentString(userAgent + " " + str1 + "/" + i);
      String str2 = PhoneInfoUtil.getModel();
      // Zoom stays off when the model is null or starts with "oms" in any case. For example,
      // "OMS-5" lowercases to "oms-5" and is excluded.
      if ((str2 != null) && (!str2.toLowerCase().startsWith("oms")) && (this.zoomEnabled))
      {
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
      }
      this.jsBridge = new JsApiBridge(this.context, new StringCallback()
      {
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38808, (short)1);
          if (localRedirector != null)
            localRedirector.redirect((short)1, this, BrowserWebView.this);
        }

        public final void onString(String paramString)
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38808, (short)2);
          if (localRedirector != null)
          {
            localRedirector.redirect((short)2, this, paramString);
            return;
          }
          // Whatever string the bridge hands back is loaded as a new URL in this view.
          BrowserWebView.this.loadUrl(paramString);
        }
      });
      // getDir with mode 0 creates, if needed, a private app directory named database; the
      // geolocation database is kept there.
      String databasePath = SdkEnv.getContext().getDir("database", 0).getPath();
      getSettings().setGeolocationEnabled(true);
      getSettings().setGeolocationDatabasePath(databasePath);
      if (PhoneInfoUtil.getBuildVersion() >= 21)
        getSettings().setMixedContentMode(2);
      if (PhoneInfoUtil.getBuildVersion() >= 21)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
      if (PhoneInfoUtil.getBuildVersion() >= 11)
      {
        // removeJavascriptInterface exists from API 11 onward. These names are objects that some
        // older system WebViews expose to page script; removing them puts them out of reach of
        // loaded pages.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
      }
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }

  /**
   * Static setter the nested and anonymous classes use to write currentUrl; it returns the value
   * it stored.
   */
  public static String setCurrentUrl(BrowserWebView paramBrowserWebView, String paramString)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)5);
    if (localRedirector != null)
      return (String)localRedirector.redirect((short)5, paramBrowserWebView, paramString);
    paramBrowserWebView.currentUrl = paramString;
    return paramString;
  }

  /**
   * Static accessor the nested classes use to read the listener; the result may be null.
   */
  public static JsBridge2 getEventListener(BrowserWebView paramBrowserWebView)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)6);
    if (localRedirector != null)
      return (JsBridge2)localRedirector.redirect((short)6, paramBrowserWebView);
    return paramBrowserWebView.eventListener;
  }

  /**
   * Static accessor for the bridge; the result is null if setup failed before the bridge was
   * created.
   */
  public static JsApiBridge getJsBridge(BrowserWebView paramBrowserWebView)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)7);
    if (localRedirector != null)
      return (JsApiBridge)localRedirector.redirect((short)7, paramBrowserWebView);
    return paramBrowserWebView.jsBridge;
  }

  /**
   * Static accessor for the main-thread handler used by the alert toast.
   */
  public static Handler getMainHandler(BrowserWebView paramBrowserWebView)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)8);
    if (localRedirector != null)
      return (Handler)localRedirector.redirect((short)8, paramBrowserWebView);
    return paramBrowserWebView.mainHandler;
  }

  /**
   * Returns the URL from the latest page start or download, or null before either has happened.
   */
  public String getCurrentUrl()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)4);
    if (localRedirector != null)
      return (String)localRedirector.redirect((short)4, this);
    return this.currentUrl;
  }

  /**
   * Sets or replaces the listener for downloads and URL overrides. Passing null stops forwarding
   * for both.
   */
  public void setWebViewEvenDispatcher(JsBridge2 paramJsBridge2)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38812, (short)3);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)3, this, paramJsBridge2);
      return;
    }
    this.eventListener = paramJsBridge2;
  }

  /**
   * Chrome client that answers geolocation, alert and confirm requests and forwards load progress
   * to JsInjector.
   */
  public final class BrowserChromeClient extends WebChromeClient
  {
    public BrowserChromeClient()
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)1);
      if (localRedirector != null)
        localRedirector.redirect((short)1, this, BrowserWebView.this);
    }

    /**
     * Runs the plain constructor first, so its redirector and this one can both fire.
     */
    public BrowserChromeClient(byte paramByte)
    {
      this();
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)10);
      if (localRedirector != null)
        localRedirector.redirect((short)10, new Object[] { this, BrowserWebView.this, Byte.valueOf(paramByte) });
    }

    public final void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)5);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)5, this, paramString, paramCallback);
        return;
      }
      // Denies the origin and tells the WebView not to retain the choice, so later requests reach
      // this method again. Geolocation is enabled in settings, but no page is granted it here.
      paramCallback.invoke(paramString, false, false);
      super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
    }

    public final void onHideCustomView()
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)8);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)8, this);
        return;
      }
      super.onHideCustomView();
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final boolean onJsAlert(WebView paramWebView, String paramString1, final String paramString2, JsResult paramJsResult)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)9);
      if (localRedirector != null)
        return (Boolean)localRedirector.redirect((short)9, this, paramWebView, paramString1, paramString2, paramJsResult);
      // Shows the alert text as a short toast through the main-thread handler. It then still
      // returns the base result, so the WebView's own alert handling follows.
      BrowserWebView.getMainHandler(BrowserWebView.this).post(new Runnable()
      {
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38809, (short)1);
          if (localRedirector != null)
            localRedirector.redirect((short)1, this, BrowserChromeClient.this, paramString2);
        }

        public final void run()
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38809, (short)2);
          if (localRedirector != null)
          {
            localRedirector.redirect((short)2, this);
            return;
          }
          Toast.makeText(SdkEnv.getContext(), paramString2, 0).show();
        }
      });
      return super.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
    }

    public final boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)4);
      if (localRedirector != null)
        return (Boolean)localRedirector.redirect((short)4, this, paramWebView, paramString1, paramString2, paramJsResult);
      // A non-empty message that the bridge accepts for this page URL is consumed. The result is
      // confirmed, so the page's confirm() returns true, and returning true keeps any dialog from
      // showing.
      if ((!TextUtils.isEmpty(paramString2)) && (BrowserWebView.getJsBridge(BrowserWebView.this) != null) && (BrowserWebView.getJsBridge(BrowserWebView.this).handleJsMessage(paramString1, paramString2)))
      {
        if (paramJsResult != null)
          paramJsResult.confirm();
        return true;
      }
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
      // Otherwise the base class decides; a false result lets the WebView show its own dialog.
      if (super.onJsConfirm(paramWebView, paramString1, paramString2, paramJsResult))
        return true;
      return false;
    }

    public final void onProgressChanged(WebView paramWebView, int paramInt)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)2);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)2, this, paramWebView, paramInt);
        return;
      }
      // JsInjector receives every progress step.
      JsInjector.getInstance().onProgressChanged(paramWebView, paramInt);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onReceivedTitle(WebView paramWebView, String paramString)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)3);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)3, this, paramWebView, paramString);
        return;
      }
      super.onReceivedTitle(paramWebView, paramString);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onShowCustomView(View paramView, int paramInt, WebChromeClient.CustomViewCallback paramCustomViewCallback)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)7);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)7, new Object[] { this, paramView, Integer.valueOf(paramInt), paramCustomViewCallback });
        return;
      }
      super.onShowCustomView(paramView, paramInt, paramCustomViewCallback);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38810, (short)6);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)6, this, paramView, paramCustomViewCallback);
        return;
      }
      super.onShowCustomView(paramView, paramCustomViewCallback);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }
  }

  /**
   * View client that tracks page URLs, passes page starts to JsInjector and routes link clicks to
   * the listener.
   */
  public final class BrowserViewClient extends WebViewClient
  {
    public BrowserViewClient()
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)1);
      if (localRedirector != null)
        localRedirector.redirect((short)1, this, BrowserWebView.this);
    }

    public BrowserViewClient(byte paramByte)
    {
      this();
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)8);
      if (localRedirector != null)
        localRedirector.redirect((short)8, new Object[] { this, BrowserWebView.this, Byte.valueOf(paramByte) });
    }

    public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)7);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)7, new Object[] { this, paramWebView, paramString, Boolean.valueOf(paramBoolean) });
        return;
      }
      super.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onPageFinished(WebView paramWebView, String paramString)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)4);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)4, this, paramWebView, paramString);
        return;
      }
      // Exceptions from the base class are swallowed, so this callback returns normally.
      try
      {
        super.onPageFinished(paramWebView, paramString);
      }
      catch (Exception localException)
      {
      }
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)3);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)3, this, paramWebView, paramString, paramBitmap);
        return;
      }
      // JsInjector is told before the base class runs and before the URL fields are updated.
      JsInjector.getInstance().onPageStarted(paramWebView);
      super.onPageStarted(paramWebView, paramString, paramBitmap);
      // pageUrl keeps the first started URL. For example, loading A and then following B leaves
      // pageUrl at A and currentUrl at B.
      if (TextUtils.isEmpty(BrowserWebView.this.pageUrl))
        BrowserWebView.this.pageUrl = paramString;
      BrowserWebView.setCurrentUrl(BrowserWebView.this, paramString);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)6);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)6, this, paramWebView, Integer.valueOf(paramInt), paramString1, paramString2);
        return;
      }
      super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)5);
      if (localRedirector != null)
      {
        localRedirector.redirect((short)5, this, paramWebView, paramSslErrorHandler, paramSslError);
        return;
      }
      // The base implementation cancels the load, so a page with a certificate error does not
      // load.
      super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        BrowserWebView.getEventListener(BrowserWebView.this);
    }

    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38811, (short)2);
      if (localRedirector != null)
        return (Boolean)localRedirector.redirect((short)2, this, paramWebView, paramString);
      // With a listener set, its answer decides, and true stops the WebView from loading the URL.
      // Without one, false lets the WebView load the URL itself.
      if (BrowserWebView.getEventListener(BrowserWebView.this) != null)
        return BrowserWebView.getEventListener(BrowserWebView.this).shouldInterceptUrl(paramWebView, paramString);
      return false;
    }
  }
}
