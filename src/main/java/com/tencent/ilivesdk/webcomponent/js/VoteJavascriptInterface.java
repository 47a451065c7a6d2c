/*
 * Provides a JavaScript module named "voteplay" for a page hosted in a dialog fragment. One call
 * dismisses that fragment; another shows a native two-button dialog whose clicks are reported back
 * to a page-supplied callback. The container fragment is supplied at construction and may be null,
 * in which case dismissing does nothing.
 */
package com.tencent.ilivesdk.webcomponent.js;

import android.app.Dialog;
import android.graphics.Color;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;

import java.util.Map;

public class VoteJavascriptInterface extends BaseJSModule {


    private static final String TAG = "VoteJavascriptInterface";

    private DialogFragment mDialogContainer;

    public VoteJavascriptInterface(BaseWebClient client, DialogFragment dialogContainer) {
        super(client);
        mDialogContainer = dialogContainer;
    }

    @Override
    public void onJsCreate() {

    }

    @Override
    public void onJsDestroy() {

    }

    @Override
    public String getName() {
        return "voteplay";
    }


    @NewJavascriptInterface
    public void hideHalfScreenWebView(Map<String, String> params) {
        if (mDialogContainer != null) {
            mDialogContainer.dismiss();
        }
    }



    @NewJavascriptInterface
    public void showDialog(final Map<String,String> params) {
        // The page's title becomes the dialog message, and the dialog's own title is left empty.
        String message = params.get("title");
        String buttonLeft = params.get("leftText");
        String buttonRight = params.get("rightText");

        final String callback = params.get("callback");
        CustomizedDialog dialog = DialogFactory.createTwoButtonDialog(mActivity,
                "", message, buttonLeft, buttonRight, new CustomizedDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                        // The first button reports click 0 and the second click 1, with callback
                        // id 0 and async set to false.
                        JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(false).addParam("click", 0).dispatch();
                    }
                }, new CustomizedDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                        JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(false).addParam("click", 1).dispatch();

                    }
                }
        );
        // Colors use Color.parseColor formats such as "#RRGGBB" or "#AARRGGBB". A bad value is
        // caught and printed, and the dialog still shows. If the left color fails, the right one
        // is not applied either.
        try {
            String leftTextColor = params.get("leftTextColor");
            String rightTextColor = params.get("rightTextColor");
            if (leftTextColor != null) {
                dialog.setLeftTextColor(Color.parseColor(leftTextColor));
            }
            if (rightTextColor != null) {
                dialog.setRightTextColor(Color.parseColor(rightTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast requires the host activity to be a FragmentActivity.
        dialog.show(((FragmentActivity)mActivity).getSupportFragmentManager(), "");

    }
}
