/*
 * Collection version of the match info view: it inflates its own layout, always reports type 7
 * and, whatever the type, installs a CollectionBottomLayer built from itself and null. The parent
 * constructor's init already calls the overridden getLayoutId, so the collection layout is the one
 * inflated. The parent's setData runs getType, then initController(type), then the controller's
 * setData, so the overrides here decide that whole path.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Description: 短视频专辑 - 底部透出信息
 */
public class VideoCollectionInfoView extends VideoMatchInfoView {

    public VideoCollectionInfoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VideoCollectionInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VideoCollectionInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Called from the parent constructor, before this class's own constructor body runs.
        return com.tencent.news.news.list.R.layout.f_short_vid_collection_info;
    }

    @Override
    public int getShowHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Same dimension as the parent's; show expands the height to this value.
        return DimenUtils.getDimens(R.dimen.match_info_show_height);
    }

    @Override
    public void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Replaces any existing controller; unlike the parent's default branch, it is not given
        // the bound video cell.
        controller = new CollectionBottomLayer(this, null);
    }

    @Override
    public void initController(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        // Ignores type, so the parent's type 4 branch never applies here.
        initController();
    }

    @Override
    public int getType(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27579, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, item);
        }
        // Always 7, whatever match info the item has.
        return 7;
    }
}
