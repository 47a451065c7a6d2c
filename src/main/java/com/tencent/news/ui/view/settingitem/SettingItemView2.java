/*
 * Builds a settings row: a RelativeLayout that inflates a layout with a left icon, a left title
 * and optional subtitle, a right description, either a right icon or a switch, and top and bottom
 * dividers. The three-argument constructor reads XML attributes into fields, and init() then
 * inflates the layout, finds the children and pushes those fields into them through the public
 * setters, which callers can use again later. Every method first asks PatchRedirectCenter for a
 * redirector keyed by 28550 and its own index; if one is returned, the call is handed to it and
 * the local body is skipped. Skin changes are followed through SkinHelper bindings made in init
 * and a Skinnable bound while the view is attached. Child view state is saved inside this view's
 * own saved state instead of the container shared by the window.
 */
package com.tencent.news.ui.view.settingitem;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.settings.ArrayIds;
import com.tencent.news.settings.AttrIds;
import com.tencent.news.settings.ColorIds;
import com.tencent.news.settings.DrawableIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.view.ReuseSavedState;
import com.tencent.news.ui.view.ViewHierarchyStateKt;
import com.tencent.news.ui.view.switchbutton.SwitchButton;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.BubbleTipController;

public class SettingItemView2 extends RelativeLayout {
   /**
    * Divider styles for mDivStyleTop and mDivStyleBottom: FULL shows the edge-to-edge divider,
    * WRAP shows the inset one (bottom only), HIDE shows none. The code compares against the
    * literal values, not these names.
    */
   public static final int DIV_STYLE_FULL = 0;
   public static final int DIV_STYLE_HIDE = -1;
   public static final int DIV_STYLE_WRAP = 1;
   private static final int INVALID_VALUE = Integer.MIN_VALUE;
   /**
    * Values of mShowMode; the code tests the literal 1 for switch mode, and any value other than 1
    * behaves like NORMAL_MODE.
    */
   public static final int NORMAL_MODE = 0;
   public static final int SWITCH_MODE = 1;
   /**
    * Created on the first setStateLoading call and reused afterwards, so repeated loading cycles
    * share one animator.
    */
   private ObjectAnimator animator;
   public View mBottomDiv;
   public View mBottomDiv2;
   public Context mContext;
   /**
    * Hold DIV_STYLE_* values; applyDivStyle reads them, and changeDivStyle is the only public way
    * to change them.
    */
   private int mDivStyleBottom;
   private int mDivStyleTop;
   public TextView mLeftBottomDesc;
   public String mLeftBottomDescText;
   public TextView mLeftDesc;
   public String mLeftDescText;
   public AsyncImageView mLeftIcon;
   public int mLeftIconResId;
   private float mLeftBottomDescPaddingTop;
   /**
    * Row height in pixels from the itemHeight attribute; init truncates it to int when applying
    * it, so 48.7 becomes 48.
    */
   private float mItemHeight;
   public TextView mRightDesc;
   public String mRightDescText;
   public ImageView mRightIcon;
   public int mRightIconResId;
   public SwitchButton mRightSwitchBtn;
   public ViewGroup mRoot;
   private Skinnable mSkinUpdate;
   /**
    * Written directly by setShowMode only when the value changes; assigning the public field
    * directly does not update the views.
    */
   public int mShowMode;
   public ViewGroup mWrap;
   public View mTopDiv;
   private String tipsDesc;
   public ThemeSettingsHelper themeSettingsHelper;
   /**
    * Anchored to the switch and created at the end of init, so the tip methods need init to have
    * completed.
    */
   private BubbleTipController tipViewShowHelper;

   /**
    * Java runs the chained constructor first, so the three-argument body (attribute reading and
    * init) has already finished before this redirector check.
    */
   public SettingItemView2(Context context) {
      this(context, (AttributeSet)null);
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)1);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)1, this, context);
      }
   }

   public SettingItemView2(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)2);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)2, this, context, attrs);
      }
   }

   /**
    * The redirector branch skips attribute reading and init entirely, leaving all child view
    * fields null.
    */
   public SettingItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)3);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
      } else {
         this.themeSettingsHelper = null;
         this.tipViewShowHelper = null;
         // Kept in a field so onAttachedToWindow can bind the same instance each time the view is
         // attached.
         this.mSkinUpdate = new Skinnable() {
            {
               IPatchRedirector innerRedirect = PatchRedirectCenter.getRedirector(28549, (short)1);
               if(null != innerRedirect) {
                  innerRedirect.redirect((short)1, this, SettingItemView2.this);
               }
            }

            @Override
            public void applySkin() {
               IPatchRedirector innerRedirect = PatchRedirectCenter.getRedirector(28549, (short)2);
               if(null != innerRedirect) {
                  innerRedirect.redirect((short)2, this);
               } else {
                  // On a skin change only the switch colors are reapplied. The other colors were
                  // bound through SkinHelper and are expected to follow the skin themselves.
                  SettingItemView2.this.applyShowModeTheme();
               }
            }

            @Override
            public void applyTextFont() {
               // Font changes are not handled; instead this listener unregisters itself from
               // SkinNotifier the first time it is notified of one.
               SkinNotifier.removeListener(this);
            }
         };
         // Attribute defaults: icon ids -1 (setIcon hides them because it only shows ids above 0),
         // show mode 0 (normal), top divider -1 (hidden), bottom divider 1 (wrapped),
         // leftBottomDesc top padding 0.
         TypedArray typedArray = context.obtainStyledAttributes(attrs, ArrayIds.settingItemView2);
         this.mLeftIconResId = typedArray.getResourceId(ArrayIds.leftIcon, -1);
         this.mRightIconResId = typedArray.getResourceId(ArrayIds.rightIcon, -1);
         this.mLeftDescText = typedArray.getString(ArrayIds.leftDesc);
         this.mLeftBottomDescText = typedArray.getString(ArrayIds.leftBottomDesc);
         this.mShowMode = typedArray.getInt(ArrayIds.showMode, 0);
         this.mRightDescText = typedArray.getString(ArrayIds.rightDesc);
         this.mDivStyleTop = typedArray.getInt(ArrayIds.divStyleTop, -1);
         this.mDivStyleBottom = typedArray.getInt(ArrayIds.divStyleBottom, 1);
         this.mItemHeight = typedArray.getDimension(ArrayIds.itemHeight, DimenUtils.getDimenPx(DrawableIds.itemHeight));
         this.mLeftBottomDescPaddingTop = typedArray.getDimension(ArrayIds.leftBottomDescPaddingTop, 0.0F);
         this.tipsDesc = typedArray.getString(ArrayIds.tipsDesc);
         // The TypedArray must be recycled before init; all values init needs have already been
         // copied into fields.
         typedArray.recycle();
         this.init(context);
      }
   }

   @Override
   public void dispatchRestoreInstanceState(SparseArray<Parcelable> parcelableStateHashMap) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)48);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)48, this, parcelableStateHashMap);
      } else {
         this.dispatchThawSelfOnly(parcelableStateHashMap);
      }
   }

   @Override
   public void dispatchSaveInstanceState(SparseArray<Parcelable> parcelableStateHashMap) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)46);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)46, this, parcelableStateHashMap);
      } else {
         this.dispatchFreezeSelfOnly(parcelableStateHashMap);
      }
   }

   /**
    * Switches the right slot between the switch and the right icon. Normal mode forces the icon to
    * VISIBLE (0) whatever its resource, so init calls setRightIcon afterwards to apply the
    * resource id rule.
    */
   private void applyShowMode() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)18);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)18, this);
      } else if(this.mShowMode != 1) {
         ViewUtils.setVisibilityValue(this.mRightSwitchBtn, 8);
         ViewUtils.setVisibilityValue(this.mRightIcon, 0);
      } else {
         ViewUtils.setVisibilityValue(this.mRightSwitchBtn, 0);
         ViewUtils.setVisibilityValue(this.mRightIcon, 8);
      }
   }

   /**
    * Only switch mode sets colors, through attribute ids handed to SwitchButton. Returning to
    * normal mode leaves the switch's colors as they were, which does not matter because the switch
    * is then GONE.
    */
   private void applyShowModeTheme() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)36);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)36, this);
      } else if(this.mShowMode == 1) {
         int thumbColorRes = AttrIds.switchThumbColor;
         int backColorRes = AttrIds.switchBackColor;
         this.mRightSwitchBtn.setThumbColorRes(thumbColorRes);
         this.mRightSwitchBtn.setBackColorRes(backColorRes);
      }
   }

   /**
    * Hides all three dividers first, then shows only what the styles ask for; any value other than
    * 0 or 1 leaves a divider hidden. A top style of 1 also leaves the top hidden, since only 0 is
    * handled there. Needs themeSettingsHelper, which init sets.
    */
   public void applyDivStyle() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)10);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)10, this);
      } else {
         ViewUtils.setVisibilityValue(this.mTopDiv, 8);
         ViewUtils.setVisibilityValue(this.mBottomDiv, 8);
         ViewUtils.setVisibilityValue(this.mBottomDiv2, 8);
         // Example: top -1 and bottom 1 (the defaults) hide mTopDiv and mBottomDiv and show
         // mBottomDiv2 with insets.
         if(this.mDivStyleTop == 0) {
            ViewUtils.setVisibilityValue(this.mTopDiv, 0);
         }

         if(this.mDivStyleBottom == 0) {
            ViewUtils.setVisibilityValue(this.mBottomDiv, 0);
            ViewUtils.setVisibilityValue(this.mBottomDiv2, 8);
         }

         if(this.mDivStyleBottom == 1) {
            ViewUtils.setVisibilityValue(this.mBottomDiv, 8);
            ViewUtils.setVisibilityValue(this.mBottomDiv2, 0);
            // The wrapped divider is inset; its left inset depends on whether the left icon shows.
            if(ViewUtils.isVisible(this.mLeftIcon)) {
               ViewUtils.setLeftMarginFromDimen(this.mBottomDiv2, DrawableIds.dividerMarginWithIcon);
            } else {
               ViewUtils.setLeftMarginFromDimen(this.mBottomDiv2, DrawableIds.dividerMargin);
            }

            ViewUtils.setRightMarginFromDimen(this.mBottomDiv2, DrawableIds.dividerMargin);
         }

         // In night mode hideDivFull hides mTopDiv and mBottomDiv after the steps above, but it
         // does not touch mBottomDiv2, so the wrapped divider still shows.
         if(this.themeSettingsHelper.isNightMode()) {
            this.hideDivFull();
         }
      }

   }

   /**
    * Has no local behaviour; only a redirector acts on this call, although init still calls it.
    */
   public void applyTextScaleSize() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)42);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)42, this);
      }

   }

   /**
    * Sets a plain color on mRoot, which replaces any background already there, including the
    * drawable bound in init.
    */
   public void cancelHighlight() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)41);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)41, this);
      } else {
         // The color is resolved from the context when called, so it matches the skin active at
         // that moment.
         int color = SkinHelper.getContextColor(this.mContext, AttrRes2.itemBgColor);
         this.mRoot.setBackgroundColor(color);
      }
   }

   /**
    * Both styles are stored before applyDivStyle runs, so the two edges are laid out together in a
    * single pass.
    */
   public void changeDivStyle(int divStyleTop, int divStyleBottom) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)11);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)11, new Object[]{this, Integer.valueOf(divStyleTop), Integer.valueOf(divStyleBottom)});
      } else {
         this.mDivStyleTop = divStyleTop;
         this.mDivStyleBottom = divStyleBottom;
         this.applyDivStyle();
      }
   }

   public void enlargeRightDescEms() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)12);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)12, this);
      } else {
         // Caps the right description's width at 12 ems; there is no method to undo it.
         this.mRightDesc.setMaxEms(12);
      }
   }

   /**
    * Read by init, which runs inside the constructor, so an override executes before any subclass
    * field initializers and must not depend on them. The same applies to getRightDescColor and
    * getRootBgDrawable.
    */
   public int getLayoutResourceId() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)9);
      return null != patchRedirect?((Integer)patchRedirect.redirect((short)9, this)).intValue():ColorIds.settingItemLayout;
   }

   public CharSequence getLeftDescText() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)28);
      // Returns an empty string rather than null when the title view is missing.
      return null != patchRedirect?(CharSequence)patchRedirect.redirect((short)28, this):(this.mLeftDesc != null?this.mLeftDesc.getText():"");
   }

   public ImageView getLeftIcon() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)35);
      return null != patchRedirect?(ImageView)patchRedirect.redirect((short)35, this):this.mLeftIcon;
   }

   @ColorRes
   public int getRightDescColor() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)7);
      return null != patchRedirect?((Integer)patchRedirect.redirect((short)7, this)).intValue():AttrRes2.rightDescTextColor;
   }

   public ImageView getRightIcon() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)34);
      return null != patchRedirect?(ImageView)patchRedirect.redirect((short)34, this):this.mRightIcon;
   }

   @DrawableRes
   public int getRootBgDrawable() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)8);
      return null != patchRedirect?((Integer)patchRedirect.redirect((short)8, this)).intValue():ResIdsPrimary.settingItemBackground;
   }

   public TextView getSubDesc() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)32);
      return null != patchRedirect?(TextView)patchRedirect.redirect((short)32, this):this.mLeftBottomDesc;
   }

   public SwitchButton getSwitchBtn() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)26);
      return null != patchRedirect?(SwitchButton)patchRedirect.redirect((short)26, this):this.mRightSwitchBtn;
   }

   public boolean getSwitchState() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)25);
      // Reports false when there is no switch view; the switch's checked state is read even in
      // normal mode.
      return null != patchRedirect?((Boolean)patchRedirect.redirect((short)25, this)).booleanValue():(this.mRightSwitchBtn != null?this.mRightSwitchBtn.isChecked():false);
   }

   /**
    * Hides only the full-width dividers and leaves mBottomDiv2 alone; null checks let it run
    * before the views exist.
    */
   public void hideDivFull() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)43);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)43, this);
      } else {
         if(this.mBottomDiv != null) {
            this.mBottomDiv.setVisibility(8);
         }

         if(this.mTopDiv != null) {
            this.mTopDiv.setVisibility(8);
         }

      }
   }

   public void highlight() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)40);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)40, this);
      } else {
         // Uses the skin's highlight color with 0.23 passed to ColorUtils.withAlpha;
         // cancelHighlight replaces it with the item background color.
         int color = ColorUtils.withAlpha(0.23F, SkinHelper.getContextColor(this.mContext, AttrRes2.highlightColor));
         this.mRoot.setBackgroundColor(color);
      }
   }

   public void init(Context context) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)6);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)6, this, context);
      } else {
         // Everything below depends on the fields read from attributes; called again, it would
         // inflate the layout a second time into this view.
         this.mContext = context;
         this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
         // attachToRoot true adds the inflated layout as a child of this RelativeLayout, so the
         // findViewById lookups below search inside it.
         LayoutInflater.from(this.mContext).inflate(this.getLayoutResourceId(), this, true);
         this.mRoot = (ViewGroup)this.findViewById(ResIds.root);
         this.mWrap = (ViewGroup)this.findViewById(ResIds.wrap);
         this.mLeftIcon = (AsyncImageView)this.findViewById(ResIds.left_icon);
         this.mRightIcon = (ImageView)this.findViewById(ResIds.right_icon);
         this.mLeftDesc = (TextView)this.findViewById(ResIds.left_desc);
         this.mLeftBottomDesc = (TextView)this.findViewById(ResIds.left_bottom_desc);
         this.mRightDesc = (TextView)this.findViewById(ResIds.right_desc);
         this.mBottomDiv = this.findViewById(ResIds.bottom_div);
         this.mBottomDiv2 = this.findViewById(ResIds.bottom_div2);
         this.mTopDiv = this.findViewById(ResIds.top_div);
         this.mRightSwitchBtn = (SwitchButton)this.findViewById(ResIds.right_switch_btn);
         // mLeftDesc and mLeftBottomDesc are used without null checks, so the layout must contain
         // both.
         this.mLeftDesc.setMaxWidth(DimenUtils.getDimenPxInt(ResourceIds.descMaxWidth));
         this.mLeftBottomDesc.setMaxWidth(DimenUtils.getDimenPxInt(ResourceIds.descMaxWidth));
         // Order matters: the show mode runs before setRightIcon so switch mode can hide the right
         // icon, and setLeftIcon runs before changeDivStyle so the divider inset sees the final
         // icon visibility.
         this.applyShowMode();
         this.setLeftIcon(this.mLeftIconResId);
         this.setRightIcon(this.mRightIconResId);
         this.setLeftDesc(this.mLeftDescText);
         this.setSubDesc(this.mLeftBottomDescText);
         this.setRightDesc(this.mRightDescText);
         this.changeDivStyle(this.mDivStyleTop, this.mDivStyleBottom);
         this.applyDivStyle();
         // The colors are bound through SkinHelper by resource id, so they follow skin changes
         // without help from mSkinUpdate.
         SkinHelper.setTextColorRes(this.mLeftDesc, AttrRes2.leftDescTextColor);
         SkinHelper.setTextColorRes(this.mRightDesc, this.getRightDescColor());
         if(this.mRoot != null) {
            SkinHelper.setViewBackgroundRes(this.mRoot, this.getRootBgDrawable());
         }

         SkinHelper.setViewBackgroundRes(this.mTopDiv, AttrRes2.dividerColor);
         SkinHelper.setViewBackgroundRes(this.mBottomDiv, AttrRes2.dividerColor);
         SkinHelper.setViewBackgroundRes(this.mBottomDiv2, AttrRes2.dividerColor);
         this.applyTextScaleSize();
         this.applyShowModeTheme();
         // The height is set on the inflated root's layout params, not on this view, so this view
         // wraps whatever height the root takes.
         ViewUtils.setHeightValueLp(this.mRoot, (int)this.mItemHeight);
         ViewUtils.setPaddingRect(this.mLeftBottomDesc, 0, (int)this.mLeftBottomDescPaddingTop, 0, 0);
         // The bubble tip points at the switch and shows tipsDesc, which may be null when the
         // attribute is absent; the remaining arguments are passed as they stand.
         this.tipViewShowHelper = new BubbleTipController(this.getContext(), 2, this.tipsDesc, this.mRightSwitchBtn, "open_push_notice");
      }
   }

   /**
    * Only the exact value 1 counts; setSwitch, setCheckedNoEvent and setSwitchCheckedListener do
    * nothing unless this returns true.
    */
   public boolean isSwitchMode() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)24);
      return null != patchRedirect?((Boolean)patchRedirect.redirect((short)24, this)).booleanValue():1 == this.mShowMode;
   }

   @Override
   public void onAttachedToWindow() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)4);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)4, this);
      } else {
         super.onAttachedToWindow();
         // Binding on attach and unbinding on detach keep the skin listener registered only while
         // the view is in a window; bindSkin receives mSkinUpdate each time.
         SkinHelper.bindSkin(this, this.mSkinUpdate);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)5);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)5, this);
      } else {
         super.onDetachedFromWindow();
         SkinHelper.unbindSkin(this);
      }
   }

   @Override
   public void onRestoreInstanceState(Parcelable parcelable) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)49);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)49, this, parcelable);
      } else {
         // Any other state type, for example a plain super state, goes straight to the superclass
         // and child states are not restored.
         if(!(parcelable instanceof ReuseSavedState)) {
            super.onRestoreInstanceState(parcelable);
         } else {
            ReuseSavedState state = (ReuseSavedState)parcelable;
            super.onRestoreInstanceState(state.getSuperState());
            SparseArray<Parcelable> childrenStates = state.getChildrenStates();
            // A null children array means nothing was saved for the children, so the restore step
            // is skipped.
            if(childrenStates != null) {
               ViewHierarchyStateKt.restoreChildHierarchyState(this, childrenStates);
            }
         }

      }
   }

   @Override
   @Nullable
   public Parcelable onSaveInstanceState() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)47);
      if(null != patchRedirect) {
         return (Parcelable)patchRedirect.redirect((short)47, this);
      } else {
         // Wraps the superclass state with the child hierarchy state, which pairs with
         // dispatchSaveInstanceState freezing only this view.
         ReuseSavedState state = new ReuseSavedState(super.onSaveInstanceState());
         state.setChildrenStates(ViewHierarchyStateKt.saveChildHierarchyState(this));
         return state;
      }
   }

   public void removeBlueTipView() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)51);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)51, this);
      } else {
         // Relies on tipViewShowHelper from init; in the redirected constructor path it stays
         // null.
         this.tipViewShowHelper.dismiss();
      }
   }

   /**
    * Toggles only the full-width bottom divider; a later applyDivStyle or changeDivStyle
    * recomputes all dividers and overrides this.
    */
   public void setBottomDiv(boolean visible) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)37);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)37, this, visible);
      } else if(visible) {
         this.mBottomDiv.setVisibility(0);
      } else {
         this.mBottomDiv.setVisibility(8);
      }
   }

   /**
    * Same as the two-argument form with animate set to true.
    */
   public void setCheckedNoEvent(boolean checked) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)21);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)21, this, checked);
      } else {
         final boolean checked2 = checked;
         this.setCheckedNoEvent(checked2, true);
      }
   }

   public void setCheckedNoEvent(boolean checked, boolean animate) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)22);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)22, new Object[]{this, Boolean.valueOf(checked), Boolean.valueOf(animate)});
      } else if(this.isSwitchMode()) {
         if(animate) {
            this.mRightSwitchBtn.setCheckedNoEvent(checked);
         } else {
            this.mRightSwitchBtn.setCheckedImmediatelyNoEvent(checked);
         }

      }
   }

   // A positive resource id shows the icon; otherwise it is hidden, keeping its space when keepSpace is set.
   private void setIcon(ImageView view, int resId, boolean keepSpace) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)14);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)14, new Object[]{this, view, Integer.valueOf(resId), Boolean.valueOf(keepSpace)});
      } else if(resId > 0) {
         // VISIBLE (0) is set before the image so the icon appears even if it was hidden by an
         // earlier call.
         view.setVisibility(0);
         SkinHelper.setImageViewRes(view, resId);
      } else if(keepSpace) {
         // INVISIBLE (4) keeps the icon's space in the layout, while GONE (8) below lets
         // neighbouring views take it.
         view.setVisibility(4);
      } else {
         view.setVisibility(8);
      }
   }

   /**
    * An empty or null url leaves the view as it is; a non-empty one loads a small image with the
    * placeholder shown meanwhile.
    */
   private void setIcon(AsyncImageView view, String url) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)15);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)15, this, view, url);
      } else if(!TextUtils.isEmpty(url)) {
         view.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.iconPlaceholder);
      }
   }

   public void setDesc(TextView view, String text) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)16);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)16, this, view, text);
      } else if(view != null) {
         // Null or "" hides the view as GONE, so an empty description takes no space; any other
         // text shows it and replaces its text.
         if(text != null && !"".equals(text)) {
            view.setVisibility(0);
            view.setText(text);
         } else {
            view.setVisibility(8);
         }

      }
   }

   public void setLeftDesc(String text) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)27);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)27, this, text);
      } else {
         final String leftDescText = text;
         final TextView mLeftDesc = this.mLeftDesc;
         this.setDesc(mLeftDesc, leftDescText);
      }
   }

   /**
    * keepSpace is false, so an id of 0 or less removes the left icon from the layout entirely;
    * that visibility then controls the wrapped divider's left inset.
    */
   public void setLeftIcon(int resId) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)17);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)17, this, resId);
      } else {
         final boolean keepSpace = false;
         this.setIcon(this.mLeftIcon, resId, keepSpace);
      }
   }

   public void setLeftIcon(String url, int placeholderResId) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)44);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)44, this, url, placeholderResId);
      } else {
         // An empty url changes nothing, so an icon already hidden stays hidden and an icon
         // already shown keeps its old image.
         if(!TextUtils.isEmpty(url)) {
            this.mLeftIcon.setUrl(url, ImageType.SMALL_IMAGE, placeholderResId);
            this.mLeftIcon.setVisibility(0);
         }

      }
   }

   public void setRightDesc(String text) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)29);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)29, this, text);
      } else {
         final String rightDescText = text;
         final TextView mRightDesc = this.mRightDesc;
         this.setDesc(mRightDesc, rightDescText);
      }
   }

   /**
    * keepSpace is true, so an id of 0 or less leaves an invisible gap that keeps the right
    * description in place.
    */
   public void setRightIcon(int resId) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)19);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)19, this, resId);
      } else {
         boolean keepSpace = true;
         this.setIcon(this.mRightIcon, resId, keepSpace);
         // In switch mode the icon is forced GONE even when the id is valid, because the switch
         // takes the right slot.
         if(this.isSwitchMode()) {
            ViewUtils.setVisibilityValue(this.mRightIcon, 8);
         }

      }
   }

   public void setShowMode(int showMode) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)13);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)13, this, showMode);
      } else if(showMode != this.mShowMode) {
         this.mShowMode = showMode;
         this.applyShowMode();
         this.applyShowModeTheme();
      }

   }

   public void setStateLoading() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)38);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)38, this);
      } else {
         if(this.mLeftIcon != null) {
            if(this.animator == null) {
               // One full turn of 0 to 360 degrees every 500 ms, repeating without end (-1 is
               // ObjectAnimator.INFINITE) until setStateLoadingEnd cancels it.
               this.animator = ObjectAnimator.ofFloat(this.mLeftIcon, "rotation", new float[]{0.0F, 360.0F});
               this.animator.setDuration(500L);
               this.animator.setRepeatCount(-1);
            }

            // Starting an animator that is already running restarts it from 0 degrees.
            this.animator.start();
         }

      }
   }

   public void setStateLoadingEnd() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)39);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)39, this);
      } else {
         if(this.animator != null) {
            // Cancelling stops the icon at whatever angle it has reached, so rotation is reset to
            // 0 below to leave it upright.
            this.animator.cancel();
         }

         if(this.mLeftIcon != null) {
            this.mLeftIcon.setRotation(0.0F);
         }

      }
   }

   public void setSubDesc(String text) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)30);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)30, this, text);
      } else {
         final String leftBottomDescText = text;
         final TextView mLeftBottomDesc = this.mLeftBottomDesc;
         this.setDesc(mLeftBottomDesc, leftBottomDescText);
      }
   }

   public void setSubDescColor(@ColorRes int colorRes) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)33);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)33, this, colorRes);
      } else {
         final int resId = colorRes;
         final TextView mLeftBottomDesc = this.mLeftBottomDesc;
         // Bound through SkinHelper, so the chosen color follows skin changes like the colors set
         // in init.
         SkinHelper.setTextColorRes(mLeftBottomDesc, resId);
      }
   }

   public void setSubDescMaxLine(int maxLines) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)31);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)31, this, maxLines);
      } else {
         if(this.mLeftBottomDesc != null) {
            this.mLeftBottomDesc.setMaxLines(maxLines);
            // Only counts above one turn off single-line mode; a count of one or less leaves the
            // single-line setting as it was.
            if(maxLines > 1) {
               this.mLeftBottomDesc.setSingleLine(false);
            }
         }

      }
   }

   /**
    * Unlike setCheckedNoEvent, this uses SwitchButton.setChecked; in normal mode it does nothing.
    */
   public void setSwitch(boolean checked) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)20);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)20, this, checked);
      } else if(this.isSwitchMode()) {
         this.mRightSwitchBtn.setChecked(checked);
      }
   }

   public void setSwitchCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)23);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)23, this, listener);
      } else if(this.isSwitchMode() && listener != null) {
         this.mRightSwitchBtn.setOnCheckedChangeListener(listener);
      }
   }

   public void showBlueTipView() {
      IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(28550, (short)50);
      if(null != patchRedirect) {
         patchRedirect.redirect((short)50, this);
      } else {
         // Delegates the timing to BubbleTipController; requires init to have created it.
         this.tipViewShowHelper.showWhenLaidOut();
      }
   }

   /**
    * Has no local behaviour; only a redirector acts on this call.
    */
   public void handleGameUnion() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28550, (short)45);
      if (null != redirector) {
         redirector.redirect((short) 45, this);
      }
   }
}
