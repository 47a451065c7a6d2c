/*
 * A list row that shows one TTS voice model's name and highlights it when its id matches the
 * stored model id. A click stores that id, shows a toast naming the model, and then forwards the
 * click to an optional outside listener. setData installs the click handler on the row itself.
 * setClickListener only stores the outside listener, and the handler reads it at click time, so
 * the two can be called in either order. Each method first asks PatchRedirectCenter for a
 * redirector; if one is returned, the call is handed to it and the method's own body is skipped.
 */
package com.tencent.news.audio.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.list.pojo.WxTtsModelList;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentRes;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class WxTtsModelItemView extends FrameLayout {

    private TextView mModelName;
    private View mDivider;

    private OnClickListener mListener;

    public WxTtsModelItemView(@NonNull Context context) {
        super(context);
        // When a redirector is returned, inflation and view lookup are skipped, so mModelName and
        // mDivider are not assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22977, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Passing true for attachToRoot makes the inflated views children of this FrameLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(AudioLayoutIds.LAYOUT_AUDIO_VIEW_MODEL_ITEM, this, true);
        mModelName = (TextView) findViewById(AudioViewIds.MODEL_NAME);
        mDivider = findViewById(ResIds.divider);
    }

    public void hideDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22977, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden divider also gives up its space in the layout.
        ViewUtils.setVisibleOrGone(mDivider, false);
    }

    public void setClickListener(@Nullable OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22977, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, onClickListener);
            return;
        }
        // The listener is stored, not set on the view, because setData installs its own handler,
        // which calls this listener after the choice is saved.
        this.mListener = onClickListener;
    }

    public void setData(final WxTtsModelList.Data data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22977, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // data and its model_id must be non-null, since equals is called on modelId.
        String modelId = data.model_id;
        String modelName = data.model_name;
        mModelName.setText(modelName);
        // Highlight the currently selected TTS model
        if (modelId.equals(WxTtsModelList.getWxTtsModelId(getContext()))) {
            SkinHelper.setViewBackgroundRes(mModelName, ResIdsPrimary.BACKGROUND_WX_TTS_MODEL_ITEM);
            SkinHelper.setTextColorRes(mModelName, AttrRes2.TEXT_COLOR_SELECTED);
        }else {
            // Both branches set the background and the text color, so a row rebound from the
            // selected model to another one drops the highlight.
            SkinHelper.setViewBackgroundRes(mModelName, ComponentRes.BACKGROUND_WX_TTS_MODEL_ITEM_NORMAL);
            SkinHelper.setTextColorRes(mModelName, AttrRes2.TEXT_COLOR_NORMAL);
        }
        // Each setData call replaces the previous handler; this handler keeps the modelId and
        // modelName of that call.
        setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22976, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, WxTtsModelItemView.this, modelId, modelName);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(22976, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The choice is saved before the toast and the outside listener run, so a listener
                // that rereads the stored id sees the new value.
                WxTtsModelList.setWxTtsModel(getContext(), modelId);
                // The toast says the switch to this model takes effect from the next article.
                ToastHelper2.getInstance().showDefault("将在下一篇为您切换到" + modelName);
                if (mListener != null) {
                    mListener.onClick(view);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

}
