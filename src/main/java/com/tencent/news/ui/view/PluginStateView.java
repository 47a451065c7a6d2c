/*
 * Drives a plugin install overlay: a download confirmation showing the size, a circular download
 * progress, download-error and low-storage screens with an action button, and a loading or
 * network-error view from LoadingAnimView. The caller sets name, icon and confirm text, either
 * directly or from a Bundle, and registers an ActionListener, then switches screens with the show*
 * methods. All show* methods except showLoading set the private state, and confirm, download-error
 * and low-storage also refresh texts and icon before toggling the info group (button, description,
 * icon) against the progress view. Clicks on the action button are routed by that state to
 * download, retry or clear-space callbacks, while the network-error view reports retries through
 * RetryClickListener. Each method and constructor first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.plugin.bridge.PluginBridgeIdsB;
import com.tencent.news.plugin.bridge.PluginBridgeIdsC;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Locale;

/**
 * Inflates its children into itself in init, so the child view fields are only non-null after init
 * has run.
 */
public class PluginStateView extends RelativeLayout {
    public static final String TAG = "PluginStateView";

    /**
     * Error codes for ActionListener.onClickRetry; the action button only ever sends
     * ERROR_DOWNLOAD, other codes arrive through the argument of showNetworkError.
     */
    public static final int ERROR_DOWNLOAD = 0;          //下载出错
    public static final int ERROR_FETCH_CONFIG = 1;      //拿配置失败
    public static final int ERROR_LOAD_PLUGIN = 2;       //加载插件失败

    /**
     * Screen states read by the click handler, setActionText and setDescText; STATE_CONFIRM is 0,
     * so a new view starts in the confirm state.
     */
    private static final int STATE_CONFIRM = 0;          //空闲中（置灰中）
    private static final int STATE_DOWNLOADING = 1;      //下载中
    private static final int STATE_DOWNLOAD_ERROR = 2;   //下载失败
    private static final int STATE_NET_ERROR = 3;        //网络错误
    private static final int STATE_SPACE_ERROR = 4;      //存储空间不足

    private CircleProgressView progressView;   //下载时进度
    private TextView actionButton;             //操作按钮
    private TextView descText;                 //描述提示
    private ImageView channelIcon;             //频道图标
    private ThemeSettingsHelper themeSettingsHelper;
    private LoadingAnimView loadingAnimView;

    /**
     * showLoading leaves this unchanged; every other show* method overwrites it before anything
     * reads it.
     */
    private int state;                                    //当前状态
    /**
     * Size in bytes as passed to showConfirm; turned into megabytes only when the button label is
     * built.
     */
    private long totalSize;                               //插件需要下载的总大小
    private String mPluginName = "";                      //插件名称，频道名称
    /**
     * 0 means no icon, in which case setChannelIcon leaves the ImageView's current image
     * untouched.
     */
    @DrawableRes
    private int mPluginIcon;                              //插件icon
    /**
     * Shown only in the confirm state; can be null when taken from a Bundle without the key.
     */
    private String mPluginConfirmText = "";               //插件的确认Text

    /**
     * May stay null; both click paths check it and then do nothing.
     */
    private ActionListener actionListener;

    public PluginStateView(Context context) {
        super(context);
        // When a redirector is returned it receives the constructor arguments and init is not run,
        // so the child view fields stay unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public PluginStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public PluginStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * 隐藏按钮，图标，提示
     */
    private void hideInfo(boolean animated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, animated);
            return;
        }
        // The animated path fades button, description and icon together over 300 ms, but only the
        // button's animator carries the listener that then marks all three INVISIBLE, keeping
        // their layout space, unlike the GONE used by the immediate path.
        if (animated) {
            ObjectAnimator action = ObjectAnimator.ofFloat(actionButton, "alpha", 1f, 0f);
            action.setDuration(300);
            action.addListener(new AnimatorCallbackListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25226, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PluginStateView.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25226, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    actionButton.setVisibility(View.INVISIBLE);
                    descText.setVisibility(View.INVISIBLE);
                    channelIcon.setVisibility(View.INVISIBLE);
                }
            });
            action.start();

            ObjectAnimator desc = ObjectAnimator.ofFloat(descText, "alpha", 1f, 0f);
            desc.setDuration(300);
            desc.start();

            ObjectAnimator icon = ObjectAnimator.ofFloat(channelIcon, "alpha", 1f, 0f);
            icon.setDuration(300);
            icon.start();
        } else {
            descText.setVisibility(View.GONE);
            channelIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏进度
     */
    private void hideProgress(boolean animated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, animated);
            return;
        }
        if (!animated) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Order matters: the layout is inflated and the child views looked up before the click
        // listener and the text setters touch them.
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        LayoutInflater.from(this.getContext()).inflate(PluginBridgeIdsC.bridge_plugin_overlay_view, this);

        actionButton = (TextView) this.findViewById(PluginBridgeIdsB.plugin_action);
        descText = (TextView) this.findViewById(ResIds.plugin_desc);
        channelIcon = (ImageView) this.findViewById(ResIds.plugin_icon);
        progressView = (CircleProgressView) this.findViewById(PluginBridgeIdsB.plugin_progress_view);
        loadingAnimView = (LoadingAnimView) this.findViewById(ResIds.loading_anim_view);

        actionButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25224, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PluginStateView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25224, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The click is reported to EventCollector both before and after the listener call.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (actionListener != null) {
                    // Only three states react: confirm asks for a download, download error asks
                    // for a retry with ERROR_DOWNLOAD, low storage asks to clear space; clicks
                    // while downloading or on network error do nothing.
                    if (state == STATE_CONFIRM) {
                        actionListener.onClickDownload();
                    } else if (state == STATE_DOWNLOAD_ERROR) {
                        actionListener.onClickRetry(ERROR_DOWNLOAD);
                    } else if (state == STATE_SPACE_ERROR) {
                        actionListener.onClickClearSpace();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Runs while state is still STATE_CONFIRM and totalSize is 0, so the button gets the plain
        // download label, the description gets the confirm text, still empty here, and the icon is
        // skipped because mPluginIcon is 0.
        setActionText();
        setDescText();
        setChannelIcon();

        progressView.setVisibility(View.GONE);
        applyTheme();
    }

    /**
     * 设置按钮文字
     */
    private void setActionText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (actionButton == null) {
            return;
        }

        // Labels exist only for download error, confirm and low storage; in any other state the
        // button keeps its previous text.
        if (state == STATE_DOWNLOAD_ERROR) {
            actionButton.setText("重试");
        } else if (state == STATE_CONFIRM) {
            // Bytes to megabytes: 5,242,880 bytes gives 5.0, formatted with one decimal as
            // 下载（5.0M）; Locale.CHINA fixes the decimal separator to a point.
            float size = totalSize * 1f / 1024 / 1024;  //计算文件大小，以MB显示
            String downloadText = "下载";
            // Below 0.01 MB, about 10,485 bytes or fewer including 0 or a negative size, the size
            // is left out of the label.
            if (size < 0.01f) {
                actionButton.setText(downloadText);
            } else {
                actionButton.setText(String.format(Locale.CHINA, " 下载（%.1fM）", size));
            }
        } else if (state == STATE_SPACE_ERROR) {
            actionButton.setText("清理缓存");
        }
    }

    /**
     * 设置频道图标
     */
    private void setChannelIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (channelIcon == null) {
            return;
        }

        // Only a non-zero id is applied, through SkinHelper so the image follows the skin; a zero
        // id keeps whatever image is already there.
        if (themeSettingsHelper != null && mPluginIcon != 0) {
            SkinHelper.setImageViewRes(channelIcon, mPluginIcon);
        }
    }

    /**
     * 设置描述文字
     */
    private void setDescText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (descText == null) {
            return;
        }

        // Error states build their own text, the low-storage text embedding the plugin name;
        // otherwise confirm shows mPluginConfirmText and every other state clears the text.
        String descTextString = "";
        if (state == STATE_SPACE_ERROR) {
            descTextString = "发现手机存储空间不足，点击清理缓存\n探索" + mPluginName + "更多有趣内容";
        } else if (state == STATE_DOWNLOAD_ERROR) {
            descTextString = "请点击重试";
        }

        if (!StringUtil.isEmpty(descTextString)) {
            descText.setText(descTextString);
        } else {
            if (state == STATE_CONFIRM) {
                descText.setText(mPluginConfirmText);
            } else {
                descText.setText("");       //如果是空闲状态，显示确认文案；如果是其他状态，默认为空
            }
        }
    }

    /**
     * 显示按钮，图标，提示
     */
    private void showInfo(boolean animated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, animated);
            return;
        }
        if (!animated) {
            descText.setVisibility(View.VISIBLE);
            channelIcon.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示进度
     */
    private void showProgress(boolean animated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, animated);
            return;
        }
        // The fade from 0 to 1 starts after the 200 ms delay set below, and the view is switched
        // to VISIBLE only in onAnimationStart, so it appears when the fade begins.
        if (animated) {
            ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressView, "alpha", 0f, 1f);
            progressAnim.setDuration(300);
            progressAnim.addListener(new AnimatorCallbackListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25225, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PluginStateView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25225, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    super.onAnimationStart(animation);
                    progressView.setVisibility(View.VISIBLE);
                }
            });
            progressAnim.setStartDelay(200);
            progressAnim.start();
        } else {
            progressView.setVisibility(View.VISIBLE);
        }
    }
    //---------------------------------------------------------------------------------------------
    // public 方法区
    //---------------------------------------------------------------------------------------------

    /**
     * 应用主题
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        // Re-applies the icon, description colour and button background through SkinHelper, then
        // lets the progress view apply its own theme; calling it also picks up an icon set after
        // the last show* call.
        if (themeSettingsHelper != null) {
            setChannelIcon();
            SkinHelper.setTextColorRes(descText, AttrRes2.desc_text_color);
            SkinHelper.setViewBackgroundRes(actionButton, ResIdsPrimary.action_button_bg);
        }
        if (progressView != null) {
            progressView.applyTheme();
        }
    }

    /**
     * Callbacks for the button actions; onClickRetry receives ERROR_DOWNLOAD from the action
     * button, or the code given to showNetworkError from the error view.
     */
    public interface ActionListener {
        /**
         * 点击下载
         */
        void onClickDownload();

        /**
         * 点击重试
         */
        void onClickRetry(int errorCode);

        /**
         * 点击清理空间
         */
        void onClickClearSpace();
    }

    public String getState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        // Reflects only the loading view's visibility, not the screen state field; any visibility
        // other than VISIBLE, INVISIBLE included, yields "gone".
        return loadingAnimView.getVisibility() == View.VISIBLE ? "visible" : "gone";
    }

    /**
     * Replaces any earlier listener; passing null turns every click into a no-op.
     */
    public void setActionListener(ActionListener actionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, actionListener);
            return;
        }
        this.actionListener = actionListener;
    }

    /**
     * 设置展示的参数
     *
     * @param bundle bundle
     *               key：
     *               "plugin_name", name,
     *               "plugin_icon", iconResId,
     *               "plugin_confirm_text", confirmText
     *
     * @return bundle不为null，填充参数后返回本身；bundle为null，直接返回本身
     */
    public PluginStateView setLoadingParams(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 9);
        if (redirector != null) {
            return (PluginStateView) redirector.redirect((short) 9, this, bundle);
        }
        if (bundle == null) {
            return this;
        }

        // Missing keys fall back to Bundle defaults, null strings and icon 0, so a missing icon
        // leaves the image unchanged; the values reach the screen only at the next showConfirm,
        // showDownloadError, showNoEnoughSpace or, for the icon, applyTheme.
        setPluginName(bundle.getString("plugin_name"))
                .setPluginIcon(bundle.getInt("plugin_icon"))
                .setPluginConfirmText(bundle.getString("plugin_confirm_text"));
        return this;
    }

    /**
     * 设置确认页的描述文字
     */
    public PluginStateView setPluginConfirmText(String confirmText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 12);
        if (redirector != null) {
            return (PluginStateView) redirector.redirect((short) 12, this, confirmText);
        }
        // Stored as given; setDescText reads it only in the confirm state.
        this.mPluginConfirmText = confirmText;
        return this;
    }

    /**
     * 设置频道图标
     */
    public PluginStateView setPluginIcon(@DrawableRes int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 11);
        if (redirector != null) {
            return (PluginStateView) redirector.redirect((short) 11, this, res);
        }
        mPluginIcon = res;
        return this;
    }

    /**
     * 设置频道名称
     */
    public PluginStateView setPluginName(String pn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 10);
        if (redirector != null) {
            return (PluginStateView) redirector.redirect((short) 10, this, pn);
        }
        // Null becomes empty through StringUtil.nullToEmpty before the name is embedded in the
        // low-storage text.
        this.mPluginName = StringUtil.nullToEmpty(pn);
        return this;
    }

    /**
     * 设置进度
     *
     * @param percent 百分比进度
     */
    public void setProgress(int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, percent);
            return;
        }
        // Passed straight to the progress view; nothing here makes it visible, so updates are seen
        // only after showDownload has shown it.
        progressView.setPercent(percent);
    }

    /**
     * 显示下载确认
     */
    public void showConfirm(long size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, size);
            return;
        }
        // totalSize must be stored before setActionText reads it for the size label.
        state = STATE_CONFIRM;
        totalSize = size;

        setDescText();
        setActionText();
        setChannelIcon();

        // Every show* method other than showLoading and showNetworkError switches the loading view
        // to showBackgroundOnly, so leaving the loading or network-error view goes through these
        // calls.
        loadingAnimView.showBackgroundOnly();

        showInfo(false);

        hideProgress(false);
    }

    public void showDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // No texts are refreshed here: the info group is hidden and the progress appears at once
        // without a fade.
        state = STATE_DOWNLOADING;

        loadingAnimView.showBackgroundOnly();
        showProgress(false);

        hideInfo(false);
    }

    public void showDownloadError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // State is set first because setDescText and setActionText branch on it.
        state = STATE_DOWNLOAD_ERROR;

        setDescText();
        setActionText();
        setChannelIcon();

        loadingAnimView.showBackgroundOnly();
        hideProgress(false);
        showInfo(false);
    }

    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // The state field is not changed, so the next show* call decides what the action button
        // does.
        loadingAnimView.showLoading();

        hideInfo(false);
        hideProgress(false);
    }

    public void showNetworkError(int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, errorCode);
            return;
        }
        state = STATE_NET_ERROR;

        // The retry code is captured in a new RetryClickListener, so a retry from the error view
        // reports the code given in this call.
        loadingAnimView.showError(new RetryClickListener(errorCode));

        hideProgress(false);
        hideInfo(false);
    }

    public void showNoEnoughSpace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25229, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Switches the button label and its click route to clear-space, and the description to the
        // storage text that names the plugin.
        state = STATE_SPACE_ERROR;

        setDescText();
        setActionText();
        setChannelIcon();

        loadingAnimView.showBackgroundOnly();
        hideProgress(false);
        showInfo(false);
    }

    /**
     * Inner class so it reads the outer actionListener at click time; a listener set after
     * showNetworkError is still used.
     */
    public class RetryClickListener implements View.OnClickListener {
        public int errorCode = 0;
        public RetryClickListener(int errorCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25228, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PluginStateView.this, errorCode);
                return;
            }
            this.errorCode = errorCode;
        }
        @Override
        public void onClick(View v) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25228, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, v);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(v);
            // Unlike the action button, no state is checked: every click with a listener set
            // reports the stored code.
            if (actionListener != null) {
                actionListener.onClickRetry(errorCode);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    }
}
