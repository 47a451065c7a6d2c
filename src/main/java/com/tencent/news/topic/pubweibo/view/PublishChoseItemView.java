/*
 * Builds a horizontal, vertically centred row from an inflated layout, with a leading icon, a text
 * line and a trailing icon. Callers set a default icon and text with setDefaultInfo, then push
 * chosen values through updateContent. After each change, updateRightIcon compares the shown text
 * with the stored default: it shows a choose icon when they match, shows a reset icon when they
 * differ, and hides the icon when editing is off. Row taps reach the choose listener only while
 * editing is allowed. Taps on the trailing icon restore the default text, or act as a row tap when
 * the default is already shown.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.publish.PublishLayoutIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PublishChoseItemView extends LinearLayout {
    private Context mContext;
    public ImageView chooseItemIconView;
    public TextView contentView;
    public ImageView resetIconView;
    public LinearLayout clickLayout;
    /**
     * Starts true; when false, row taps are not forwarded and the trailing icon is hidden.
     */
    private boolean canEdit;
    /**
     * Text that means nothing is chosen yet. It starts empty, so before setDefaultInfo an empty
     * text line counts as the default and gets the choose icon.
     */
    private String defaultContent;

    /**
     * Last image resource that updateRightIcon gave the trailing icon, 0 until it first sets one.
     * It keeps its old value when the icon is hidden.
     */
    public int resetIconRes;

    public PublishChoseItemView(Context context) {
        super(context);
        // When the redirect centre returns a handler, the constructor body is handed to it, and
        // the defaults and init are skipped; every method in this class opens the same way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        canEdit = true;
        defaultContent = "";
        resetIconRes = 0;
        init(context);
    }

    public PublishChoseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        canEdit = true;
        defaultContent = "";
        resetIconRes = 0;
        init(context);
    }

    public PublishChoseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        canEdit = true;
        defaultContent = "";
        resetIconRes = 0;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below search them.
        LayoutInflater.from(context).inflate(WeiboLayoutIds.publishChoseItemView, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        chooseItemIconView = (ImageView) findViewById(WeiboViewIds.chooseItemIcon);
        contentView = (TextView) findViewById(WeiboViewIds.chooseItemContent);
        resetIconView = (ImageView) findViewById(WeiboViewIds.chooseItemResetIcon);
        clickLayout = (LinearLayout) findViewById(WeiboViewIds.chooseItemClickLayout);

    }

    /**
     * 是否可以编辑
     */
    public void setCanEdit(boolean canEdit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canEdit);
            return;
        }
        this.canEdit = canEdit;
        // Refreshes the trailing icon at once, so its visibility matches the new flag without
        // waiting for a content change.
        updateRightIcon();
    }

    public void setChooseClickListener(final OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        // Wraps the caller's listener instead of setting it directly, so canEdit is checked at tap
        // time and a later setCanEdit takes effect without registering again.
        clickLayout.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5292, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, PublishChoseItemView.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5292, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The click-report calls bracket the handling, so the tap is reported even when
                // canEdit is false or the listener is null.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (canEdit && listener != null) {
                    listener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 设置默认的信息
     */
    public void setDefaultInfo(int iconRes, String defaultText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, iconRes, defaultText);
            return;
        }
        chooseItemIconView.setImageResource(iconRes);
        contentView.setText(defaultText);
        // Stored right after the same text is shown, so updateRightIcon finds text and default
        // equal and picks the choose icon.
        defaultContent = defaultText;
        updateRightIcon();
    }

    public void setResetClickListener(final OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        resetIconView.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5293, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, PublishChoseItemView.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(5293, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Example: with default "Add topic" and shown "Travel", the text goes back to "Add
                // topic", the listener runs and the icon becomes the choose icon. If the default
                // is already shown, the tap is passed to the row instead, which opens choosing
                // only while canEdit is true.
                if (defaultContent.equals(contentView.getText().toString())) {
                    clickLayout.performClick();
                } else {
                    contentView.setText(defaultContent);
                    // The caller's listener runs after the default text is restored, so it reads
                    // the reset state; the icon is refreshed after it returns.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    updateRightIcon();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 更新右侧的icon
     */
    private void updateRightIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Returns early when either child view is missing, so the method does nothing if init did
        // not find them.
        if (contentView == null || resetIconView == null) {
            return;
        }
        resetIconView.setVisibility(View.VISIBLE);
        if (canEdit) {
            // Text equal to the default means nothing is chosen, so the choose icon shows. Any
            // other text shows the reset icon, including empty text once the default is non-empty.
            if (defaultContent.equals(contentView.getText().toString())) {
                resetIconRes = PublishLayoutIds.chooseIcon;
                resetIconView.setImageResource(resetIconRes);
            } else {
                resetIconRes = LayoutResIds.resetIcon;
                resetIconView.setImageResource(resetIconRes);
            }
        } else {
            resetIconView.setVisibility(View.GONE);
        }
    }

    public void updateContent(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5294, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, content);
            return;
        }
        // Passing the default text here switches the trailing icon back to the choose icon, the
        // same as a reset.
        contentView.setText(content);
        updateRightIcon();
    }
}
