/*
 * Builds a horizontal row of sub-medals for one medal, with one MedalContainer per entry of its
 * sub_medal_list. Neighbouring containers are separated by a skinned image. The entry whose
 * medal_id matches the bound medal gets the medium style, and every other entry gets the small
 * style. Tapping a container asks the dialog given to setMedalContainer to render that sub-medal;
 * without a dialog, the tap only reports the click event. Unlike the sibling views, every
 * constructor returns after handing off to a redirector, skipping init.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.medal.view.MedalContainer;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 包含多个子勋章的View
 */
public class SubMedalView extends LinearLayout {

    /**
     * Receiver for taps, set through setMedalContainer; it may stay null, in which case taps do
     * nothing.
     */
    private MedalDetailDialog mMedalDetailDialog;

    public SubMedalView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public SubMedalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public SubMedalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setOrientation(HORIZONTAL);
    }

    private void initListener(@NonNull final MedalContainer medalContainer,
                              @NonNull final MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, medalContainer, medalInfo);
            return;
        }
        // Each container's listener captures its own sub-medal, so a tap renders that entry rather
        // than the bound parent medal.
        medalContainer.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4569, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SubMedalView.this, medalInfo);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4569, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The dialog is read when the tap happens rather than when binding, so
                // setMedalContainer may be called before or after bindData.
                if (mMedalDetailDialog != null) {
                    mMedalDetailDialog.renderMedal(medalInfo, true);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void bindData(@Nullable MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, medalInfo);
            return;
        }
        // A null medal or a null sub-list returns before removeAllViews, so the previously bound
        // row stays on screen.
        if (medalInfo == null) {
            return;
        }
        List<MedalInfo> sub_medal_list = medalInfo.sub_medal_list;
        if (sub_medal_list == null) {
            return;
        }
        // Children are cleared only when a list exists, so rebinding replaces the row and an empty
        // list leaves it blank.
        removeAllViews();
        int size = sub_medal_list.size();
        for (int i = 0; i < size; i++) {
            MedalContainer medalContainer = new MedalContainer(getContext());
            MedalInfo subMedalInfo = sub_medal_list.get(i);
            // The bound medal's medal_id must be non-null, because it is the receiver of equals.
            if (medalInfo.medal_id.equals(subMedalInfo.medal_id)) {
                //是当前点击的勋章
                medalContainer.setMediumSubMedalViewStyle(subMedalInfo);
                addView(medalContainer);
            } else {
                //不是当前点击的勋章
                medalContainer.setSmallSubMedalViewStyle(subMedalInfo);
                addView(medalContainer);
            }
            initListener(medalContainer, subMedalInfo);
            // A separator follows every container except the last; three sub-medals give three
            // containers and two images, for five children in total.
            if (i != size -1) {
                ImageView imageView = new ImageView(getContext());
                SkinHelper.setImageViewRes(imageView, UserAttrIds.userAttrA04);
                // The separator is square, sized from one dimension resource, with equal left and
                // right margins from another.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtils.getDimensionPixel(ResourceIds.resId074),
                        DimenUtils.getDimensionPixel(ResourceIds.resId074));
                layoutParams.setMargins(DimenUtils.getDimensionPixel(ResourceIds.resId070),
                        0, DimenUtils.getDimensionPixel(ResourceIds.resId070), 0);
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
            }

        }
    }

    public void setMedalContainer(MedalDetailDialog medalDetailDialog){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4570, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, medalDetailDialog);
            return;
        }
        this.mMedalDetailDialog = medalDetailDialog;
    }
}
