/*
 * Bridges a JavaScript module named "topic" to a host listener for label selection. openLiveTag
 * hides the soft keyboard and hands the page's callback name to the listener. topicSelected stores
 * a non-empty label and forwards it. callbackH5 lets the host send a chosen label back to a
 * callback asynchronously.
 */
package com.tencent.ilivesdk.webcomponent.js;

import android.text.TextUtils;

import com.tencent.falco.utils.InputMethodUtils;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;

import java.util.Map;

public class TopicJsModule extends BaseJSModule {

    private OnSelectLabelListener onSelectLabelListener;
    /**
     * Last label stored, either from the page through topicSelected or by the host through
     * setSelectTopics.
     */
    private String mSelectTopics;

    public TopicJsModule(BaseWebClient client, OnSelectLabelListener onSelectLabelListener) {
        super(client);
        this.onSelectLabelListener = onSelectLabelListener;
    }

    @Override
    public void onJsCreate() {

    }

    @Override
    public void onJsDestroy() {

    }

    @Override
    public String getName() {
        return "topic";
    }

    @NewJavascriptInterface
    public void openLiveTag(Map<String, String> params) {
        // The soft keyboard is hidden before control passes to the listener, even when no listener
        // is set.
        InputMethodUtils.hideInputMethod(mActivity);
        String callback = params.get("callback");
        if(onSelectLabelListener != null) {
            onSelectLabelListener.onOpenLiveTag(callback);
        }
    }

    @NewJavascriptInterface
    public void topicSelected(Map<String, String> params) {

        if (params == null) {
            return;
        }

        // A missing key and an empty or null value are both ignored, leaving the stored label and
        // the listener untouched.
        if (!params.containsKey("label") || TextUtils.isEmpty(params.get("label"))) {
            return;
        }
        mSelectTopics = params.get("label");
        if(onSelectLabelListener != null) {
            onSelectLabelListener.onTopicSelected(mSelectTopics);
        }
    }

    public void setSelectTopics(String topic){
        mSelectTopics = topic;
    }

    public void callbackH5(String callback, String labelTag){
        // Sends the label to the page under the key "label", with callback id 0 and async set to
        // true.
        JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).addParam("label", labelTag).dispatch();
    }

    public interface OnSelectLabelListener {
        void onOpenLiveTag(String callback);
        void onTopicSelected(String label);
    }
}
