/*
 * Runs a live-room pendant that appears either as a web page inside webContainer or as a picture
 * bubble inside picContainer, chosen by the bean's pendantType (1 for web, 2 or 3 for picture).
 * showPendant routes each bean. Web beans are shown one second later by innerShowWebPendant, which
 * builds the web client on demand through initWebWrapper, sizes the containers from the bean's
 * meta JSON and loads a URL made from the bean plus the room and anchor ids. updateData queues
 * each bean's webPendantData, and a one-second loop that reschedules itself sends the queue to the
 * page's setActData callback as a single JSON array. Load-state events from the web client push
 * the current bean's data when a load ends and close the web when a pendant load fails. Sizes are
 * kept in dp and converted to pixels only when applied; destroy releases the web objects and stops
 * the batch loop.
 */
package com.tencent.ilive.pendantcomponent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.pendantcomponent.model.PendantJavascriptInterface;
import com.tencent.ilive.pendantcomponent.model.PendantStateListener;
import com.tencent.ilive.pendantcomponent_interface.PendantActionListener;
import com.tencent.ilive.pendantcomponent_interface.PendantComponent;
import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ExternalJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ReportJavascriptInterface;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.client.WebClientBuilder;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.jsmodule.DefaultJsModule;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.utils.ValueProvider;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendantViewController implements HandlerUtils.HandlerTarget
{
    /**
     * Shared with PendantWebErrorListener so that web errors are logged under the same tag.
     */
    static final String TAG = "PendantViewController";

    /**
     * Read only when the picture controller is first created, where it becomes the dialog style;
     * it is separate from the bean's own pendantType.
     */
    public int pendantType;
    /**
     * Passed to setShown only when ensureBubbleController creates the picture controller, so
     * changing it later has no effect on an existing controller.
     */
    public boolean bubbleVisible;
    public WebAdapter webAdapter;
    public ViewGroup webContainer;
    public ViewGroup picContainer;
    public PendantActionListener callback;
    public PendantActionController picController;
    public FragmentActivity activity;
    /**
     * Filled by PendantWebViewBinding.bind when the web client binds its view; while it is null,
     * loads, layout changes and data pushes are skipped.
     */
    public BaseWebView webView;

    public String baseUrl;

    /**
     * Current web size in dp, worked out by updateWebLayout from the bean meta and capped by
     * maxWidth/maxHeight.
     */
    public int webWidth = 0;
    public int webHeight = 0;
    /**
     * Size caps in dp set by setWebSize; updateWebLayout scales larger meta sizes down to fit
     * inside them.
     */
    public int maxWidth = 0;
    public int maxHeight = 0;
    /**
     * Picture size caps in dp set by setPicSize and used in the same way by updatePicLayout.
     */
    public int picWidth = 0;
    public int picHeight = 0;

    public PendantComponentImpl componentImpl;
    public PendantJavascriptInterface jsInterface;
    public PendantBean curWorkingBean;
    public BaseWebClient webClient;

    /**
     * Raw JSON payloads waiting for the next batch tick; they are accessed through the
     * synchronized queueJs, clearPendingJs and getPendingJs.
     */
    public List<String> pendingJs = new ArrayList<String>();
    /**
     * Working copy of one batch, taken so the queue can be emptied before the payloads are parsed.
     */
    public List<String> delayedJsData = new ArrayList<String>();
    /**
     * Set once the first update schedules the batch loop, which then keeps itself running every
     * second; it is cleared when a tick finds the queue empty or when destroy stops the loop.
     */
    public boolean delayUpdateScheduled = false;
    // true while a pendant page requested through loadUrl has not finished loading
    public volatile boolean isPendantLoadUrl = false;
    /**
     * Web URL of the last bubble bean that was loaded; when a load ends it is compared with the
     * current bean's URL.
     */
    public String currentUrl;

    public PendantViewController(FragmentActivity activity, PendantComponentImpl componentImpl, ViewGroup webContainer, ViewGroup picContainer)
    {
        this.activity = activity;
        this.componentImpl = componentImpl;
        this.webContainer = webContainer;
        this.picContainer = picContainer;
    }

    /**
     * The bean's payload is queued rather than sent at once; delivery happens on the next
     * one-second batch tick.
     */
    public void updateData(final PendantBean bean) {
        if (bean == null) {
            return;
        }
        // The add is posted to the handler, so it takes effect after this method returns.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                queueJs(bean.webPendantData);
            }
        });
        // Only the first call after the loop has stopped arms it, so several updates that arrive
        // within one second go out together in one batch.
        if (!delayUpdateScheduled) {
            delayUpdateScheduled = true;
            HandlerUtils.postDelayed(PendantViewController.this, delayUpdateRunnable, 1000);
        }
    }

    /**
     * Each tick drains the queue and sends the payloads as one array; for example, queued strings
     * {"a":1} and {"b":2} are sent as [{"a":1},{"b":2}]. Null entries are skipped, and payloads
     * that fail to parse are logged and left out.
     */
    public Runnable delayUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // An empty queue ends the loop by clearing the flag and returning before the
                // repost, so the next updateData starts it again.
                if(pendingJs.size() == 0) {
                    delayUpdateScheduled = false;
                    return;
                } else {
                    // Snapshot then clear, so each drained payload is sent at most once.
                    delayedJsData.clear();
                    delayedJsData.addAll(getPendingJs());
                    clearPendingJs();
                    JSONArray jsonArray = new JSONArray();
                    boolean isValid = true;
                    for (int i = 0; i < delayedJsData.size(); i++) {
                        if (delayedJsData.get(i) != null) {
                            try {
                                JSONObject jsBean = new JSONObject(delayedJsData.get(i));
                                jsonArray.put(jsBean);
                                // A single payload with a scheme-less redirect sends the whole
                                // batch through the loadUrl path instead of evaluateJavascript.
                                isValid &= isAllRedirectValid(jsBean);
                            }
                            catch (Exception e)
                            {
                                componentImpl.getLog().e(TAG, "Exception " + e.getMessage());
                            }
                        }
                    }
                    // Without a web view the drained payloads are dropped, not put back in the
                    // queue.
                    if(webView != null) {
                        String js = jsonArray.toString();
                        componentImpl.getLog().i(TAG, "mDelayUpdateDataRunnable setActData:\n" + js);
                        if(isValid) {
                            executeJsCallbackNew("setActData", js);
                        } else {
                            executeJsCallback("setActData", js);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                componentImpl.getLog().e(TAG, ex.getMessage());
            }
            //continue schedule after current data has updated
            HandlerUtils.postDelayed(PendantViewController.this, delayUpdateRunnable, 1000);
        }
    };

    /**
     * True only when there is a current bean and its pendantViewId is 2, the same id for which
     * showWebContainerForView plays the scale animation.
     */
    public final boolean isWebBubble() {
        return curWorkingBean != null && curWorkingBean.pendantViewId == 2;
    }

    /**
     * Expects {"data":{"infos":[{"redirect_url":...}]}} and returns false at the first
     * redirect_url whose parsed Uri has no scheme; for example "page/1" fails, while a value that
     * starts with a scheme and a colon passes. A null object, or missing keys (the exception is
     * caught), leaves the result true.
     */
    public final boolean isAllRedirectValid(JSONObject jsonObject) {
        boolean isValidRedirect = true;
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("infos");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String redirectUrl = jsonArray.getJSONObject(i).getString("redirect_url");
                    Uri redirectUri = Uri.parse(redirectUrl);
                    if (TextUtils.isEmpty(redirectUri.getScheme())) {
                        isValidRedirect = false;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValidRedirect;
    }

    @Deprecated
    public final void executeJsCallback(String name, String args) {
        componentImpl.getLog().i(TAG, "onCallJS - javascript:execEventCallback('" + name + "'," + args + ")");
        ((BaseWebView)webClient.getWebAdapter().getWidget().getView()).loadUrl("javascript:execEventCallback('" + name + "'," + args + ")");
    }

    /**
     * Same call as executeJsCallback, but through evaluateJavascript; the returned value reaches
     * handleResult, which does nothing with it.
     */
    public final void executeJsCallbackNew(String name, String args) {
        componentImpl.getLog().i(TAG, "onCallJSNew - execEventCallback('" + name + "'," + args + ")");
        ((BaseWebView)webClient.getWebAdapter().getWidget().getView()).evaluateJavascript("execEventCallback('" + name + "'," + args + ")", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String value) {

            }
        });
    }

    /**
     * Releases the adapter first, then the context provider's web, then the client through
     * closeWeb, and finally drops the listener and stops the batch loop.
     */
    public void destroy() {
        if (webAdapter != null) {
            webAdapter.release();
            webAdapter.onDestroy();
        }

        if (componentImpl != null) {
            componentImpl.getContextProvider().releaseWeb();
        }

        if (webContainer != null) {
            webContainer.clearAnimation();
        }

        closeWeb();

        callback = null;

        // Removes any pending tick and resets the flag, so a later updateData can start the loop
        // again.
        HandlerUtils.removeCallbacks(delayUpdateRunnable);
        delayUpdateScheduled = false;
    }

    public void onPause() {
        if (webAdapter != null) {
            webAdapter.onResume();
        }
    }

    public void onResume() {
        if (webAdapter != null) {
            webAdapter.setScreenMode(1);
            webAdapter.onPause();
        }
    }

    public void onStop() {
        if (webAdapter != null) {
            webAdapter.setScreenMode(0);
            webAdapter.onDestroy();
        }
    }

    /**
     * Calls onPendantDismissed only when a listener is set and the current bean is the web bubble;
     * it runs when the web container is hidden, when hideWebBubble runs and when the picture
     * bubble shows.
     */
    public void notifyWebShown() {
        if (callback != null && isWebBubble())  {
            callback.onPendantDismissed();
        }
    }

    /**
     * Reports the current container height in pixels from getBubbleHeight, under the same listener
     * and bubble guard.
     */
    public void notifyWebHeight() {
        if (callback != null && isWebBubble()) {
            callback.onPendantStateChanged(getBubbleHeight());
        }
    }

    public void setPendantType(int type) {
        pendantType = type;
    }

    public void setCallback(PendantActionListener callback) {
        this.callback = callback;
    }

    /**
     * Stores the caps in dp and applies them to the picture container in pixels.
     */
    public void setPicSize(int width, int height) {
        this.picWidth = width;
        this.picHeight = height;
        setPicLayoutSize(dpToPx(width), dpToPx(picHeight));
    }

    public void setBubbleVisible(boolean visible) {
        this.bubbleVisible = visible;
    }

    /**
     * Stores the web caps in dp and applies them to the web container in pixels.
     */
    public void setWebSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        setWebLayoutSize(dpToPx(width), dpToPx(maxHeight));
    }

    /**
     * Shows the container, then grows it from 0 to 1.05 over 1500 ms and settles it to 1 over 200
     * ms, with a decelerating interpolator.
     */
    public final void playWebScaleAnimation() {
        if (webContainer == null) {
            return;
        }
        // Stops any running animation before it is restarted.
        webContainer.clearAnimation();
        showWebContainer();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(webContainer, "scaleX", 0.0f, 1.05f).setDuration(1500);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(webContainer, "scaleY", 0.0f, 1.05f).setDuration(1500);
        // Pivot at x 0 and y equal to the bubble height, so the scaling grows from the bottom-left
        // corner.
        webContainer.setPivotX(0f);
        webContainer.setPivotY(getBubbleHeight());
        animatorSet.play(scaleX1).with(scaleY1);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(webContainer, "scaleX", 1.05f, 1f).setDuration(200);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(webContainer, "scaleY", 1.05f, 1f).setDuration(200);
        // after(scaleX1) makes the settle step start only when the first growth ends.
        animatorSet.play(scaleX2).with(scaleY2).after(scaleX1);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Type 1 hides the picture bubble and shows the web pendant after 1000 ms; types 2 and 3 hide
     * and close the web and then show the picture. Any other type only becomes the current bean.
     */
    public void showPendant(final PendantBean bean, final long roomId, final long anchorId) {
        if (bean == null) {
            return;
        }
        componentImpl.getLog().i(TAG, "showPendant \n" + bean.toString());
        // Set before branching, so isWebBubble and getBubbleHeight already describe the new bean
        // while the delayed web show is pending.
        curWorkingBean = bean;

        if (bean.pendantType == 1) {
            if (picController != null) {
                picController.hide();
            }
            HandlerUtils.postDelayed(PendantViewController.this, new Runnable() {
                @Override
                public void run() {
                    innerShowWebPendant(bean, roomId, anchorId);
                }
            }, 1000);
        } else if (bean.pendantType == 2 || bean.pendantType == 3) {
            hideWebContainer(true);
            innerShowPicPendant(bean);
        }
    }

    /**
     * If pendantVisible is UNVISIBLE the controller and the container's parent are hidden; if only
     * picVisible is UNVISIBLE nothing changes. Otherwise the container is resized from meta, and
     * the controller is created on demand and shown with the dp caps.
     */
    public final void innerShowPicPendant(PendantBean pendantBean) {
        if (pendantBean.pendantVisible == PendantBean.UNVISIBLE) {
            componentImpl.getLog().i(TAG, "innerShowPicPendant pendantBean.pendantVisible == PendantBean.UNVISIBLE hide");
            if (picController != null) {
                picController.hide();
            }
            ((View) picContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        if (pendantBean.picVisible == PendantBean.UNVISIBLE) {
            componentImpl.getLog().i(TAG, "innerShowPicPendant pendantBean.picVisible == PendantBean.UNVISIBLE do nothing just return");
            return;
        }
        updatePicLayout(pendantBean.meta);
        if (picController == null) {
            ensureBubbleController();
        }
        picController.show(pendantBean, picWidth, picHeight);
    }

    /**
     * Builds the web client if it was closed; the result of initWebWrapper is not checked here.
     */
    public final void innerShowWebPendant(PendantBean pendantBean, long roomId, long anchorId) {
        if (webClient == null || webAdapter == null) {
            componentImpl.getLog().i(TAG, "innerShowWebPendant mWebManager == null || mWebAdapter == null");
            initWebWrapper(false);
        }
        picContainer.setVisibility(View.GONE);
        if (pendantBean.pendantVisible == PendantBean.UNVISIBLE) {
            componentImpl.getLog().i(TAG, "innerShowWebPendant pendantBean.pendantVisible == PendantBean.UNVISIBLE hide close web");
            hideWebContainer(true);
            ((View) webContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        updateWebLayout(pendantBean.meta);
        // No URL is loaded until the binding has supplied the web view.
        if (webView != null) {
            String url = buildWebUrl(pendantBean, roomId, anchorId);
            if (url != null) {
                componentImpl.getLog().i(TAG, "updateActInfo: will call loadUrl, url is " + url);
                if(webClient == null) {
                    componentImpl.getLog().e(TAG, "updateActInfo mWebManager = null");
                    return;
                }
                // Set before loadUrl, so the load-state observer closes the web only when this
                // pendant load fails.
                isPendantLoadUrl = true;
                webClient.loadUrl(url);
                if(isWebBubble()) {
                    currentUrl = pendantBean.webPendantUrl;
                }
            }
        }
        componentImpl.getLog().i(TAG, "show with web load result");
        // The parent stays hidden after the load request; it becomes visible again only through
        // showWebContainer, either directly or through playWebScaleAnimation.
        if (webContainer != null && webContainer.getParent() instanceof View) {
            ((View) webContainer.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * View id 2 gets the scale animation; any other id is shown at once.
     */
    public void showWebContainerForView(long viewId) {
        componentImpl.getLog().i(TAG, "showWebContainerView viewId " + viewId);
        if(viewId == 2) {
            playWebScaleAnimation();
        } else {
            showWebContainer();
        }
    }

    /**
     * Makes both the parent and the container visible, then reports the new height to the
     * listener.
     */
    public final void showWebContainer() {
        componentImpl.getLog().i(TAG, "showWebContainerView");
        if (webContainer != null) {
            if (webContainer.getParent() instanceof View) {
                ((View) webContainer.getParent()).setVisibility(View.VISIBLE);
            }
            webContainer.setVisibility(View.VISIBLE);
            notifyWebHeight();
        }
    }

    public void hideWebBubble() {
        if (picController != null) {
            picController.hide();
        }
        notifyWebShown();
    }

    /**
     * With closeWeb true the web client is also released, so the next web show builds a new one.
     */
    public void hideWebContainer(boolean closeWeb) {
        componentImpl.getLog().i(TAG, "hideWebContainerView");
        if (webContainer != null) {
            webContainer.setVisibility(View.GONE);
            notifyWebShown();
        }
        if (closeWeb) {
            componentImpl.getLog().i(TAG, "hideWebContainerView closeWeb");
            closeWeb();
        }
    }

    /**
     * Sends one bean's payload at once, bypassing the queue, wrapped in a one-element array so the
     * page receives the same shape as a batch. If parsing fails, "[]" is sent through
     * evaluateJavascript because isValid stays true.
     */
    public void updateWebPendantData(PendantBean pendantBean) {
        if (pendantBean == null || TextUtils.isEmpty(pendantBean.webPendantData)) {
            componentImpl.getLog().e(TAG, "pendantBean == null || TextUtils.isEmpty(pendantBean.webPendantData)");
            return;
        }
        if (webView != null) {
            JSONArray jsonArray = new JSONArray();
            boolean isValid = true;
            try {
                JSONObject jsonObject = new JSONObject(pendantBean.webPendantData);
                jsonArray.put(jsonObject);
                isValid = isAllRedirectValid(jsonObject);
            } catch (Exception e) {
                componentImpl.getLog().e(TAG, "SynUpdateWebPendantData JSONException: " + e.getMessage());
            }
            componentImpl.getLog().i(TAG, "SynUpdateWebPendantData setActData:\n" + jsonArray.toString());
            if (isValid) {
                executeJsCallbackNew("setActData", jsonArray.toString());
            } else {
                executeJsCallback("setActData", jsonArray.toString());
            }
        }
    }

    /**
     * Clearing webAdapter and webClient is what makes initWebWrapper build a new client next time;
     * webView is left unchanged.
     */
    public final void closeWeb() {
        if(webClient != null) {
            webClient.release();
        }
        webAdapter = null;
        webClient = null;
    }

    /**
     * Takes pixels and expects the container to already have layout params.
     */
    public final void setPicLayoutSize(int layoutWidth, int layoutHeight) {
        if (picContainer != null) {
            ViewGroup.LayoutParams layoutParams = picContainer.getLayoutParams();
            layoutParams.width = layoutWidth;
            layoutParams.height = layoutHeight;
            picContainer.setLayoutParams(layoutParams);
            picContainer.requestLayout();
        }
    }

    /**
     * Meta width and height are in dp. A zero or missing value falls back to the caps, and if
     * either value exceeds its cap both are divided by the larger ratio, which keeps the aspect.
     * Example: caps 100x50 and meta 150x50 give ratio 1.5, so 100x33, because int /= float
     * truncates. If the meta does not parse, the caps are used.
     */
    public final void updatePicLayout(String json) {
        if (TextUtils.isEmpty(json) || picContainer == null) {
            return;
        }

        int layoutWidth = picWidth;
        int layoutHeight = picHeight;
        try {
            JSONObject jsonObject = new JSONObject(json);
            layoutWidth = jsonObject.optInt("width");
            layoutHeight = jsonObject.optInt("height");
            if (layoutWidth == 0 || layoutHeight == 0) {
                layoutWidth = picWidth;
                layoutHeight = picHeight;
            } else if (layoutWidth > picWidth || layoutHeight > picHeight) {
                if (layoutWidth > picWidth || layoutHeight > picHeight) {
                    float ratio = Math.max(
                            (layoutWidth * 1.0f) / (picWidth * 1.0f),
                            (layoutHeight * 1.0f) / (picHeight * 1.0f));
                    layoutWidth /= ratio;
                    layoutHeight /= ratio;
                }
            }

        } catch (Exception e) {
            componentImpl.getLog().e(TAG, e.toString());
        }
        // Type 3 is widened by 9 dp after capping, so its width can exceed picWidth.
        if (curWorkingBean.pendantType == 3) {
            layoutWidth += 9;
        }
        setPicLayoutSize(dpToPx(layoutWidth), dpToPx(layoutHeight));
    }

    public void setWebLayoutSize(int width, int height) {
        if (webContainer != null) {
            ViewGroup.LayoutParams layoutParams = webContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            webContainer.setLayoutParams(layoutParams);
            webContainer.requestLayout();
        }
    }

    /**
     * Same fitting rule as updatePicLayout, but the result is stored in webWidth/webHeight;
     * example: caps 300x200 and meta 600x100 give ratio 2, so 300x50. The size goes to both the
     * container and the web view, whose params are cast to RelativeLayout.LayoutParams.
     */
    public final void updateWebLayout(String json) {
        if (TextUtils.isEmpty(json) || webView == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            webWidth = jsonObject.optInt("width");
            webHeight = jsonObject.optInt("height");
            if (webWidth == 0 || webHeight == 0) {
                webWidth = maxWidth;
                webHeight = maxHeight;
            } else if (webWidth > maxWidth || webHeight > maxHeight) {
                if (webWidth > maxWidth || webHeight > maxHeight) {
                    float ratio = Math.max((webWidth * 1.0f) / (maxWidth * 1.0f),
                            (webHeight * 1.0f) / (maxHeight * 1.0f));
                    webWidth /= ratio;
                    webHeight /= ratio;
                }
            } else {
                componentImpl.getLog().i(TAG, "updateWebContainerLayout  mWidth " + webWidth + " mHeight " + webHeight);
            }

        } catch (Exception e) {
            componentImpl.getLog().e(TAG, e.toString());
        }

        setWebLayoutSize(dpToPx(webWidth), dpToPx(webHeight));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = dpToPx(webWidth);
        layoutParams.height = dpToPx(webHeight);
        componentImpl.getLog().i(TAG, "updateWebContainerLayout  layoutParams.width " + layoutParams.width + " layoutParams.height " + layoutParams.height);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Returns true at once while an adapter exists. Otherwise it creates the client, registers the
     * script modules on it, takes its adapter and attaches the client to webContainer; the client
     * must exist first because every module is built from it.
     */
    public final boolean initWebWrapper(boolean alwaysNew) {
        if (webAdapter != null) {
            return true;
        }

        registerLoadStateObserver();
        initJsInterfaces();
        webAdapter = webClient.getWebAdapter();
        if (webAdapter == null) {
            componentImpl.getLog().e(TAG, "create wrapper failed");
            return false;
        }
        webClient.attachViews(webContainer, webContainer);
        return true;
    }

    /**
     * Builds the web client (page host, default script module, binding factory), observes its load
     * states and registers it with the context provider.
     */
    public final void registerLoadStateObserver() {
        PageHost pageHost = new PageHost() {
            /**
             * 创建对应的WebConfig
             *
             * @return WebConfig
             */
            @Override
            public WebConfig createWebConfig() {
                return new WebConfig.Builder().build();
            }

            /**
             * 获取当前Web所在的Activity
             *
             * @return 当前Web所在的Activity
             */
            @Override
            public Activity getParentActivity() {
                return activity;
            }

            @Override
            public void closeCurrentPage() {

            }
        };

        webClient = WebClientBuilder.create(baseUrl, pageHost)
                .setJsModule(new DefaultJsModule())
                .setBindingFactory(new WebBindingFactory(this))
                .build();
        webClient.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                componentImpl.getLog().i(TAG, "registerLoadStateObserver update " + o.toString() + " arg " + arg.toString());
                if (!(arg instanceof Integer)) {
                    return;
                }

                switch ((Integer) arg) {
                    case 0: // WebLoadingState.LOAD_START
                        componentImpl.getLog().i(TAG, "update WebLoadingState.LOAD_START");
                        break;
                    case 2: // WebLoadingState.LOAD_FAIL
                        componentImpl.getLog().e(TAG, "update WebLoadingState.LOAD_FAIL");
                        // Only a failure of a pendant load closes the web; any other failure is
                        // only logged.
                        if(isPendantLoadUrl) {
                            componentImpl.getLog().e(TAG, "update WebLoadingState.LOAD_FAIL isPendantLoadUrl close web");
                            hideWebContainer(true);
                            isPendantLoadUrl = false;
                        }
                        break;
                    case 1: // WebLoadingState.LOAD_END
                        componentImpl.getLog().i(TAG, "update WebLoadingState.LOAD_END");
                        // When a load ends the pending flag is cleared and the current bean's data
                        // is pushed at once, without waiting for the batch loop; both branches
                        // below only log.
                        isPendantLoadUrl = false;
                        if(isWebBubble() && currentUrl!= null && currentUrl.equals(curWorkingBean.webPendantUrl)) {
                            componentImpl.getLog().i(TAG, "update WebLoadingState.LOAD_END showEcGoodsBubbleAnimation");
                        }
                        else {
                            componentImpl.getLog().i(TAG, "LOAD_END normal webview show");
                        }
                        updateWebPendantData(curWorkingBean);
                        componentImpl.getLog().i(TAG, "update WebLoadingState.LOAD_END done");
                        break;
                }
            }
        });


        if (componentImpl != null) {
            componentImpl.getContextProvider().addWebClient(webClient);
        }
    }

    /**
     * Returns null for an empty URL, which stops innerShowWebPendant from loading anything.
     * Example: "page.html" with room 5, anchor 7 and view 2 gives
     * "page.html?roomId=5&anchorId=7&view_id=2"; if the URL already has "?", "&" is used instead.
     * Meta pairs follow.
     */
    public final String buildWebUrl(PendantBean bean, long roomId, long anchorId) {
        String originUrl = bean.webPendantUrl;
        long viewId = bean.pendantViewId;
        if (TextUtils.isEmpty(originUrl)) {
            return null;
        }
        originUrl = originUrl.trim();
        StringBuilder allUrl = new StringBuilder(originUrl);
        if(originUrl.contains("?")) {
            allUrl.append("&");
        } else {
            allUrl.append("?");
        }

        // The room id is masked to its low 32 bits, so -1 is written as 4294967295; no value is
        // URL-encoded.
        allUrl.append("roomId=").append(roomId & 0xFFFFFFFFL).append("&anchorId=").append(anchorId).append("&view_id=").append(viewId);
        appendBeanParams(bean, allUrl);
        return allUrl.toString();
    }

    /**
     * Appends every top-level meta key as &key=value, including the width and height used for
     * layout. Malformed meta stops this silently and keeps any pairs already added.
     */
    public final void appendBeanParams(PendantBean bean, StringBuilder builder) {
        if (TextUtils.isEmpty(bean.meta)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(bean.meta);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                builder.append("&").append(key).append("=").append(value);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the report, UI, pendant and external modules on the current client; the pendant
     * module also gets this controller, the web view and the login and toast services from the
     * context provider.
     */
    public void initJsInterfaces() {
        registerJsModule(new ReportJavascriptInterface(webClient));
        registerJsModule(new UIJavascriptInterfaceV2(webClient));
        jsInterface = new PendantJavascriptInterfaceV2(webClient, componentImpl.getLog());
        jsInterface.setLoginServiceInterface(componentImpl.getContextProvider().getLoginService());
        jsInterface.setPendantComponentImpl(componentImpl);
        jsInterface.setPendantViewController(this);
        jsInterface.setWebView(webView);
        jsInterface.setToastInterface(componentImpl.getContextProvider().getToast());

        // Scroll permission requested by the page is forwarded to the component's state listener.
        jsInterface.setWebScrollControlListener(new AppJavascriptInterface.WebScrollControlListener() {
            @Override
            public void onScrollControl(boolean isAllowScroll) {
                PendantComponent.PendantStateListener callback = componentImpl.getCallback();
                if (callback != null) {
                    callback.onStateChanged(isAllowScroll);
                }
            }
        });
        registerJsModule(jsInterface);

        ExternalJavascriptInterface eji = new ExternalJavascriptInterface(webClient);
        eji.setSdkEventInterface(componentImpl.getContextProvider().getLiveProxy());
        registerJsModule(eji);
    }

    /**
     * If a module with the same name is already registered, it is cleared before the provider for
     * the new instance replaces it.
     */
    public final void registerJsModule(final JsModule jsModule) {
        if(webClient.getJsModule().getModule(jsModule.getName()) != null) {
            webClient.getJsModule().getModule(jsModule.getName()).clear();
        }
        webClient.getJsModule().registerModule(jsModule.getName(), new ValueProvider<JsModule>() {
            @Override
            public JsModule get() {
                return jsModule;
            }
        });
    }

    /**
     * Creates the picture controller once and always returns true. A show from the bubble triggers
     * notifyWebShown, and a hide triggers notifyWebHeight.
     */
    public final boolean ensureBubbleController() {
        if (picController != null) {
            return true;
        }
        if (picController == null) {
            picController = new PendantActionController();
            picController.init(activity, picContainer, componentImpl);
            picController.setDialogStyle(pendantType);
            picController.setShown(bubbleVisible);
            picController.setExtraModel(new PendantStateListener() {
                @Override
                public void onPendantShow() {
                    notifyWebShown();
                }

                @Override
                public void onPendantHide() {
                    notifyWebHeight();
                }
            });
        }
        return true;
    }

    /**
     * Null payloads are accepted here and skipped when the batch is built.
     */
    public final synchronized void queueJs(String jsContent) {
        try {
            pendingJs.add(jsContent);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void clearPendingJs() {
        pendingJs.clear();
    }

    /**
     * Returns the live list, not a copy; the batch runnable copies it before calling
     * clearPendingJs.
     */
    public final synchronized List<String> getPendingJs() {
        return pendingJs;
    }

    /**
     * Height in pixels of the container that matches the current bean type, using the layout-param
     * height while the view is not yet measured; returns 0 when there is no bean or no container.
     */
    public final int getBubbleHeight() {
        if (curWorkingBean == null)
            return 0;

        int height = 0;
        View view = null;
        if (curWorkingBean.pendantType == 1) {
            view = webContainer;
            if (view == null) {
                return 0;
            }
            height = view.getMeasuredHeight();
            if (height == 0 && view.getLayoutParams() != null) {
                height = view.getLayoutParams().height;
            }
        } else {
            view = picContainer;
            if (view == null) {
                return 0;
            }
            height = view.getMeasuredHeight();
            if (height == 0 && view.getLayoutParams() != null) {
                height = view.getLayoutParams().height;
            }
        }
        componentImpl.getLog().i(TAG, "getEcGoodsBubbleHeight mCurWorkingBean.pendantType + " + curWorkingBean.pendantType +"  height is " + height);

        return height;
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dip2px(activity, dp);
    }

    /**
     * Rebuilds the web client and the picture controller only if they are missing.
     */
    public void refresh() {
        initWebWrapper(false);
        ensureBubbleController();
    }

    public void hideDialogs() {
        if (jsInterface != null) {
            jsInterface.hideHalfWebViewDialog();
        }
        if (picController != null) {
            picController.dismissDialog();
        }
    }
}
