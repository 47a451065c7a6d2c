/*
 * Holds the shared chrome-client behaviour behind IWebChromeClientBridge: a transparent fallback
 * video poster, showing and hiding full-screen custom views in a host container, and web file
 * choosing through the system picker. A file request flows from onShowFileChooser to
 * openFileChooser, which hands a requester to the host's WebChromeInfoSetter and starts the picker
 * with FILE_CHOOSER_RESULT_CODE. The host later calls that requester, which turns the Activity
 * result into the Uri array the page's callback expects. Without an info setter or an Activity
 * context, the request is answered at once with null.
 */
package com.tencent.news.webview.webchromeclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.BridgeInterface;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.system.FileChooserParamsBridge;
import com.tencent.news.webview.api.system.IWebChromeClientBridge;
import com.tencent.news.webview.api.system.ValueCallbackBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;

import org.jetbrains.annotations.NotNull;

public class WebChromeClientBridge implements IWebChromeClientBridge {

   @Nullable private Context mContext;
   private ViewGroup mFullScreenContainer;
   private BaseWebChromeClient.WebChromeInfoSetter mInfoSetter;

   /**
    * Fallback result when a successful pick carries no data Uri; the requester reads it.
    */
   private Uri mCameraUri;

   public WebChromeClientBridge(@Nullable Context context, @NonNull IJsApiScriptInterface iJsApiScriptInterface) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, this, context, iJsApiScriptInterface);
         return;
      }
      // The script interface is bound through BridgeInterface and is not stored on this object.
      BridgeInterface.bindBridge(iJsApiScriptInterface);
      mContext = context;
   }

   @Nullable
   @Override
   public Bitmap getDefaultVideoPoster(@Nullable Bitmap bitmap) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 8);
      if (redirector != null) {
         return (Bitmap) redirector.redirect((short) 8, this, bitmap);
      }
      // From API 24, a null poster is replaced by a 1x1 bitmap erased to colour 0, which is fully
      // transparent. Older versions get the input back, which may be null.
      if (Build.VERSION.SDK_INT >= 24 && bitmap == null) {
         bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
         bitmap.eraseColor(0);
      }
      return bitmap;
   }


   @Override
   public void onHideCustomView() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 7);
      if (redirector != null) {
         redirector.redirect((short) 7, this);
         return;
      }
      // Without a container set through setFullScreenContainer, hide and show do nothing, and a
      // full-screen view has nowhere to go.
      if (mFullScreenContainer != null) {
         mFullScreenContainer.removeAllViews();
         ViewUtils.setVisibleOrGone(mFullScreenContainer, false);
      }
   }
   @Override
   public void onShowCustomView(@NotNull View view) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 6);
      if (redirector != null) {
         redirector.redirect((short) 6, this, view);
         return;
      }
      if (mFullScreenContainer != null) {
         ViewUtils.addViewSafely(mFullScreenContainer, view);
         ViewUtils.setVisibleOrGone(mFullScreenContainer, true);
      }
   }

   @Override
   public boolean onShowFileChooser(@NotNull WebViewBridge webView, @NotNull final ValueCallbackBridge<Uri[]> valueCallback,
                                    @NotNull FileChooserParamsBridge fileChooserParams) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 4);
      if (redirector != null) {
         return (Boolean) redirector.redirect((short) 4, this, webView, valueCallback, fileChooserParams);
      }
      String tempAcceptType = "";
      if (fileChooserParams != null) {
         // The first accept type is kept only for passing along and for the beacon report. The
         // picker's MIME type is fixed in openFileChooser and does not depend on it.
         tempAcceptType = CollectionUtils.getArrayOrNull(fileChooserParams.getAcceptTypes(), 0);
      }

      final String acceptType = tempAcceptType;
      openFileChooser(new BaseWebChromeClient.WebChromeActivityRequester() {
         {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(22876, (short) 1);
            if (redirector1 != null) {
               redirector1.redirect((short) 1, this, WebChromeClientBridge.this, valueCallback, webView, acceptType);
            }
         }

         @Override
         public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(22876, (short) 2);
            if (redirector1 != null) {
               redirector1.redirect((short) 2, this, requestCode, resultCode, data);
               return;
            }
            // requestCode is not checked. RESULT_OK with a data Uri gives that Uri, and RESULT_OK
            // with no data falls back to mCameraUri. Any other result code, or no Uri at all,
            // sends null, which the WebView treats as a cancelled choice.
            if (valueCallback != null) {
               Uri result = null;
               if (resultCode == Activity.RESULT_OK) {
                  result = data == null ? null : data.getData();
                  if (result == null) {
                     result = mCameraUri;
                  }
               }

               try {
                  valueCallback.onReceiveValue(result == null ? null : new Uri[]{result});
               } catch (Exception e) {
                  String url = (null != webView) ? webView.getUrl() : "";
                  new BeaconEventBuilder("webChromeClientMonitor")
                          .put2("monitorUrl", url)
                          .put2("monitorResultCode", resultCode)
                          .put2("monitorAcceptType", acceptType)
                          .report();
               }
            }
         }
      }, tempAcceptType);
      // Returning true commits this client to answering valueCallback later. openFileChooser
      // answers it either at once or through the requester that the host must invoke.
      return true;
   }

   public void openFileChooser(BaseWebChromeClient.WebChromeActivityRequester requester, String acceptType) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 5);
      if (redirector != null) {
         redirector.redirect((short) 5, this, requester, acceptType);
         return;
      }
      // With no info setter, nothing could route the picker's result back, so the request is
      // cancelled at once. The requester gets RESULT_CANCELED and passes null to the page
      // callback.
      if (mInfoSetter == null) {
         requester.onActivityResult(Activity.RESULT_OK, Activity.RESULT_CANCELED, null);
         return;
      }
      // The requester is handed over before the picker starts, so the host already holds it when
      // its onActivityResult arrives.
      mInfoSetter.onGetRequester(requester);
      if (mContext instanceof Activity) {
         // Opens ACTION_PICK on external image media with the combined image and video type. The
         // result returns to the host Activity under FILE_CHOOSER_RESULT_CODE (10010).
         Intent intent = new Intent(Intent.ACTION_PICK);
         intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*;video/*");
         ((Activity) mContext).startActivityForResult(intent, BaseWebChromeClient.FILE_CHOOSER_RESULT_CODE);
      } else {
         // A non-Activity context cannot start an Activity for a result, so this path also
         // cancels, even though the host has already received the requester.
         requester.onActivityResult(Activity.RESULT_OK, Activity.RESULT_CANCELED, null);
      }
   }

   public void setFullScreenContainer(ViewGroup fullScreenContainer) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 3);
      if (redirector != null) {
         redirector.redirect((short) 3, this, fullScreenContainer);
         return;
      }
      mFullScreenContainer = fullScreenContainer;
   }

   /**
    * Must be called before a page opens a file chooser; otherwise openFileChooser cancels every
    * request.
    */
   public void setInfoSetter(BaseWebChromeClient.WebChromeInfoSetter infoSetter) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22877, (short) 2);
      if (redirector != null) {
         redirector.redirect((short) 2, this, infoSetter);
         return;
      }
      mInfoSetter = infoSetter;
   }

}
