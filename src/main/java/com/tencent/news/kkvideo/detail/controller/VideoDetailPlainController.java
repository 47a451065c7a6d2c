/*
 * Plain video detail controller that lists items through a VideoTitleAdapter, shows related
 * articles according to the remote isVideoDetailFirstVideoStayOnTop switch, keeps comments enabled
 * and reports page id "4". Each method first checks PatchRedirectCenter under class number 10892
 * and returns the redirector's result when one exists.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.adapter.VideoTitleAdapter;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class VideoDetailPlainController extends BaseVideoDetailController {

    public VideoDetailPlainController(KkVideoDetailDarkModeFragment fragment, Bundle bundle) {
        super(fragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10892, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, bundle);
        }
    }

    @NonNull
    @Override
    public DarkModeDetailAdapter2 createListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10892, (short) 4);
        if (redirector != null) {
            return (DarkModeDetailAdapter2) redirector.redirect((short) 4, this);
        }
        // Unlike the adapters built by the other controllers, this one also receives the base
        // class's detailTitle.
        return new VideoTitleAdapter(this, getHostActivity(), detailViews.pullRefreshView, dataManager, getDarkModeParentView(), detailTitle);
    }

    @Override
    public boolean isRelatedArticleShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10892, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // The remote switch decides whether related articles are shown.
        return ClientExpHelper.isVideoDetailFirstVideoStayOnTop();
    }

    @Override
    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10892, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Comments stay enabled unless a redirector answers otherwise.
        return true;
    }

    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10892, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "4";
    }
}
