/*
 * Drives a corner label on list items: the label view is created and cached by createCornerView_2,
 * and a lazily built CountCornerLogic binds an Item to it. CornerLabelLogic.setData clears the
 * view, switches to the long-video scene when the item qualifies, then lets applyScene pick a
 * binder by showType, and falls back to an image-count badge when no scene handled it. showType,
 * the cached view and the cached logic are shared state on the outer label, which the inner logic
 * reads and may change. Each method first asks PatchRedirectCenter for a redirector under its id
 * pair; when one is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.ui.listitem.view.cornerlabel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBinder;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.listitem.ListItemLabelBinder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class ModuleCornerLabel extends CornerLabel {
    /**
     * Holds one of the SCENE_ constants and selects the binder in applyScene; it starts as
     * SCENE_DEFAULT and persists across binds.
     */
    private int showType;
    /**
     * Set only by createCornerView_2, so calcWidth and reset need that call to have run first.
     */
    private CornerView cornerLabelView;
    /**
     * Built once on the first getCornerLogic call and reused after that.
     */
    private CornerLabelLogic cornerLabelLogic;

    public static final int SCENE_DEFAULT = 1;
    public static final int SCENE_HOT_SPOT_V6 = 2;
    public static final int SCENE_HOT_SPOT_V7 = 3;
    public static final int SCENE_HOT_SPOT_IMAGE_TEXT = 4;
    public static final int SCENE_ORIGINAL_CHOICE_VB = 5;
    public static final int SCENE_NBA = 6;
    public static final int SCENE_LONG_VIDEO = 7;
    public static final int SCENE_HOT_SPOT_V9 = 8;
    public static final int SCENE_HOT_SPOT_V12 = 9;


    public ModuleCornerLabel(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        showType = SCENE_DEFAULT;
    }

    public ModuleCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        showType = SCENE_DEFAULT;
    }

    public ModuleCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        showType = SCENE_DEFAULT;
    }

    public void setShowType(int showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, showType);
            return;
        }
        this.showType = showType;
    }

    public int getShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return showType;
    }

    @NonNull
    @Override
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 11);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 11, this);
        }
        // Delegates so that the created view is also stored in cornerLabelView, which calcWidth
        // and reset read.
        return createCornerView_2();
    }

    public int calcWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Width comes from the view's own measurement and is 0 when the view is not visible.
        return cornerLabelView.calcWidth();
    }


    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        cornerLabelView.resetData();
    }

    @NonNull
    @Override
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 10);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 10, this, cornerView);
        }
        // The cast requires the view to implement CornerView, which holds for views made by
        // createCornerView_2; any other CornerLabelView would throw ClassCastException.
        return getCornerLogic((CornerView) cornerView);
    }

    @NonNull
    public CornerView createCornerView_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 4);
        if (redirector != null) {
            return (CornerView) redirector.redirect((short) 4, this);
        }
        // The outer label is passed as the parent, so the view's show or hide calls act on this
        // whole label.
        cornerLabelView = new ModuleCornerLabelViewV2(this);
        return cornerLabelView;
    }

    @NonNull
    public CornerLabelBindable getCornerLogic(CornerView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27531, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, this, cornerView);
        }
        // Caches on the first call, so a later call with a different view still returns logic
        // bound to the first view.
        if (cornerLabelLogic == null) {
            cornerLabelLogic = new CountCornerLogic(cornerView);
        }

        return cornerLabelLogic;
    }

    /**
     * Binds an Item to the corner view. The scene comes from the outer label's showType, and
     * numbers are formatted by formatNumber.
     */
    public class CornerLabelLogic implements CornerLabelBindable {
        public CornerLabelView cornerView;

        public CornerLabelLogic(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27529, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ModuleCornerLabel.this, view);
                return;
            }
            cornerView = view;
        }

        @Override
        public void setData(Item simpleCell) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27529, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, simpleCell);
                return;
            }
            // Clears the text, colors and divider left from the previous item before anything new
            // is bound.
            cornerView.resetData();
            if (ItemClassifier.isLongVideo(simpleCell)) {
                // The scene change is written to the outer label and is never reverted here, so
                // later non-long-video items bound through this label keep SCENE_LONG_VIDEO.
                ModuleCornerLabel.this.setShowType(SCENE_LONG_VIDEO);
            }

            if (this.applyScene(simpleCell)) {
                return;
            }

            // Reached only when applyScene returned false, so the image count is the fallback
            // badge.
            this.updateImageCount(simpleCell, cornerView);
        }

        public final void updateImageCount(Item item, CornerLabelView cornerView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27529, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, item, cornerView);
                return;
            }
            // The count is parsed with 0 as the fallback value. For example, "12" becomes 12 and
            // shows "12" with the type 3 (image) icon, while a count of 0 or less hides the whole
            // label.
            int count = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
            if (count > 0) {
                cornerView.updateData(formatNumber(count));
                cornerView.updateType(3);
                cornerView.setVisibility(true);
            } else {
                cornerView.setVisibility(false);
            }
        }

        // 返回 true 表示当前场景已处理标签
        public final boolean applyScene(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27529, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, item);
            }
            // SCENE_HOT_SPOT_IMAGE_TEXT, SCENE_ORIGINAL_CHOICE_VB and SCENE_HOT_SPOT_V7 return
            // what their binder returns, so a false result lets setData fall through to the image
            // count.
            if (showType == SCENE_HOT_SPOT_IMAGE_TEXT) {
                return ListItemLabelBinder.bindVideoDuration(cornerView, item);
            } else if (showType == SCENE_ORIGINAL_CHOICE_VB || showType == SCENE_HOT_SPOT_V7) {
                return ListItemLabelBinder.bindLiveOrDuration(cornerView, item);
            } else if (showType == SCENE_NBA) {
                // SCENE_NBA and SCENE_LONG_VIDEO always report handled, so the image-count
                // fallback is never used for them.
                ListItemLabelBinder.bindCountLabel(cornerView, item);
                return true;
            } else if (showType == SCENE_LONG_VIDEO) {
                ListItemLabelBinder.bindBottomLabel(cornerView, item);
                return true;
            }

            // Only SCENE_HOT_SPOT_V9 changes the text size before taking the default path.
            // resetData does not restore the size, so it stays until it is set again.
            if (showType == SCENE_HOT_SPOT_V9) {
                cornerView.setLabelTextSize(DimenUtils.getDimensionPixelSize(R.dimen.hot_spot_v9_label_text_size));
            }

            // Default path for SCENE_DEFAULT, SCENE_HOT_SPOT_V6, SCENE_HOT_SPOT_V9,
            // SCENE_HOT_SPOT_V12 and any unlisted value.
            return ListItemLabelBinder.bindLiveOrCount(cornerView, item);
        }

        @Override
        public void bind(CornerLabelEntity entity) {
            // Entity-based binding is handed to the shared CornerLabelBinder with this logic as
            // the target.
            CornerLabelBinder.bind(this, entity);
        }

        // 由子类实现
        public CharSequence formatNumber(int count) {
            throw null;
        }


    }


    /**
     * Concrete logic used by getCornerLogic; it renders the image count as a plain decimal string.
     */
    public class CountCornerLogic extends CornerLabelLogic {
        public CountCornerLogic(CornerLabelView cornerView) {
            super(cornerView);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27530, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ModuleCornerLabel.this, cornerView);
            }
        }

        @Override
        public CharSequence formatNumber(int num) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27530, (short) 2);
            if (redirector != null) {
                return (CharSequence) redirector.redirect((short) 2, this, num);
            }
            // For example, 7 becomes "7", with no grouping or abbreviation.
            return "" + num;
        }
    }
}
