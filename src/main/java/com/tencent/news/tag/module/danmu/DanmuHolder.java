/*
 * Drives a list cell that scrolls two rows of bullet-style captions over a container, fed by the
 * titles of a news module, with an input line, a send button and a button that cycles the
 * suggested text. bindModel is the entry point: it sets skin colors and the thumbnail, loads the
 * config for the module type, then runs addDanmuList, setSendButtonTitle and setupSendButton in
 * that order, since the later two read danmuTexts filled by the first. List and window callbacks
 * resume, pause or stop the shared DanmuManager, resuming only when isVisibleInList finds the cell
 * on screen. The manager gets CommentHolder views from the supplier built in initDanmuManager, and
 * each CommentHolder binds its background, text and portrait through this holder. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * and skips its own body.
 */
package com.tencent.news.tag.module.danmu;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.core.page.model.SkinColor;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.portrait.api.info.PortraitInfo2;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tag.view.danmu.api.DanmuViewSupplier;
import com.tencent.news.tag.view.danmu.core.DanmuManager;
import com.tencent.news.tag.view.danmu.data.DanmuConfig;
import com.tencent.news.tag.view.danmu.data.DanmuModel;
import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;
import com.tencent.news.tag.view.danmu.view.DanmuViewContainer;
import com.tencent.news.template.R;
import com.tencent.news.utils.adapt.DensityUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fields are filled once in the constructor and reused across rebinds, so each bind must reset
 * whatever depends on the bound item.
 */
public class DanmuHolder extends BaseNewsViewHolder {
    /**
     * Set by bindModel from the module type and read by bindDanmuText for the text color, so it
     * must be set before the manager binds any danmu view.
     */
    public DanmuWuWeiConfig.Data wuWeiConfig;

    /**
     * Page skin colors of the bound item, or null when the page has none; it colors the send
     * button and is copied into each danmu sent from the input as its background color.
     */
    public SkinColor skinColor;

    /**
     * The list last passed to onListShow or onListScrollStateIdle; while it is still null,
     * isVisibleInList returns false and no resume happens.
     */
    public RecyclerView recyclerView;

    /**
     * Built in initDanmuManager during construction and shared by every lifecycle callback,
     * addDanmuList and sendDanmu.
     */
    public DanmuManager danmuManager;

    /**
     * Titles queued by addDanmuList, in list order, skipping empty ones; showNextText cycles them
     * into the input field.
     */
    public List<String> danmuTexts;

    /**
     * Index in danmuTexts of the title now shown in the input; reset to 0 by each addDanmuList.
     */
    public int textIndex;

    /**
     * Used only to pick one thumbnail per queued danmu.
     */
    public Random random;

    public View rootView;

    public TextView inputText;

    public RoundedAsyncImageView thumbnailImage;

    public View sendButton;

    public TextView sendButtonTitle;

    public View changeTextButton;

    /**
     * initDanmuManager runs before the child views are looked up, so the manager exists before any
     * bind. Only the change-text listener is set here; the send and thumbnail listeners depend on
     * bound data and are set during binding.
     */
    public DanmuHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.danmuTexts = new ArrayList<>();
        this.textIndex = 0;
        this.random = new Random();
        this.rootView = view;
        initDanmuManager(view);
        this.inputText = (TextView) view.findViewById(R.id.input_dm_et);
        this.thumbnailImage = (RoundedAsyncImageView) view.findViewById(R.id.danmu_thumbnail_img);
        this.sendButton = view.findViewById(R.id.dm_send_btn_container);
        this.sendButtonTitle = (TextView) view.findViewById(R.id.dm_send_btn_title);
        this.changeTextButton = view.findViewById(R.id.change_random_text);
        this.changeTextButton.setOnClickListener(v -> onChangeTextClick(v));
    }

    /**
     * Advances the input to the next queued title, placed between the collector's before and after
     * click calls so the click is reported around the change.
     */
    private void onChangeTextClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        showNextText();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Static pass-throughs that let CommentHolder and the anonymous send listener reach this
     * holder's members; each one only forwards the call after its redirector check.
     */
    public static void accessBindDanmuText(DanmuHolder danmuHolder, DanmuModel danmuModel, TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, danmuHolder, danmuModel, textView);
            return;
        }
        danmuHolder.bindDanmuText(danmuModel, textView);
    }

    public static void accessBindPortrait(DanmuHolder danmuHolder, DanmuModel danmuModel, PortraitView portraitView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, danmuHolder, danmuModel, portraitView);
            return;
        }
        danmuHolder.bindPortrait(danmuModel, portraitView);
    }

    public static TextView accessInputText(DanmuHolder danmuHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 25);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 25, danmuHolder);
        }
        return danmuHolder.inputText;
    }

    public static void accessSendDanmu(DanmuHolder danmuHolder, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, danmuHolder, text);
            return;
        }
        danmuHolder.sendDanmu(text);
    }

    public static void accessShowNextText(DanmuHolder danmuHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, danmuHolder);
            return;
        }
        danmuHolder.showNextText();
    }

    /**
     * Opens the item's scheme through the router; with an empty or null scheme the click is only
     * reported and nothing opens.
     */
    private void onThumbnailClick(Item item, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, item, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (!TextUtils.isEmpty(item.getScheme())) {
            RouterFacade.requestFromString(getContext(), item.getScheme()).start();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    @CallSuper
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Attaching alone does not resume the scroll: isVisibleInList must also pass, and that
        // needs a list already recorded by onListShow or onListScrollStateIdle.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, viewHolder);
            return;
        }
        super.onAttachedToWindow(viewHolder);
        if (isVisibleInList()) {
            DanmuManager danmuManager = this.danmuManager;
            if (danmuManager != null) {
                danmuManager.resume();
            }
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Pauses without a visibility check; only onListDestroy calls stop, so a later attach or
        // show can resume the same manager.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, viewHolder);
            return;
        }
        super.onDetachedFromWindow(viewHolder);
        DanmuManager danmuManager = this.danmuManager;
        if (danmuManager != null) {
            danmuManager.pause();
        }
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String str) {
        // The list is going away, so the manager is stopped rather than paused.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, recyclerView, str);
            return;
        }
        super.onListDestroy(recyclerView, str);
        DanmuManager danmuManager = this.danmuManager;
        if (danmuManager != null) {
            danmuManager.stop();
        }
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String str) {
        // Hiding the list always pauses, whatever the cell's position.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, recyclerView, str);
            return;
        }
        super.onListHide(recyclerView, str);
        DanmuManager danmuManager = this.danmuManager;
        if (danmuManager != null) {
            danmuManager.pause();
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String str) {
        // The list is stored before the visibility check because isVisibleInList measures the cell
        // against its height; scrolling settling is when a cell that scrolled into view gets
        // resumed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, recyclerView, str);
            return;
        }
        super.onListScrollStateIdle(recyclerView, str);
        this.recyclerView = recyclerView;
        if (isVisibleInList()) {
            DanmuManager danmuManager = this.danmuManager;
            if (danmuManager != null) {
                danmuManager.resume();
            }
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String str) {
        // Same order as the idle callback: record the list first, then resume only if the cell is
        // on screen.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, recyclerView, str);
            return;
        }
        super.onListShow(recyclerView, str);
        this.recyclerView = recyclerView;
        if (isVisibleInList()) {
            DanmuManager danmuManager = this.danmuManager;
            if (danmuManager != null) {
                danmuManager.resume();
            }
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        // Expects the list item to be a DanmuItemModel; any other ListItemHolder fails the cast.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, listItemHolder);
            return;
        }
        bindModel((DanmuItemModel) listItemHolder);
    }

    /**
     * The exposure report runs on every call, whether or not the button ends up shown.
     */
    public final void setupSendButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.sendButton, "em_item_danmu").report();
        if (!CollectionUtils.isEmpty(this.danmuTexts)) {
            ViewUtils.setVisible(this.sendButton, true);
            // Each bind installs a new listener that replaces the previous one, so the listener
            // always acts on this holder's current state.
            ViewUtils.setOnClickListener(this.sendButton, new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21195, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DanmuHolder.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21195, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The input is read at click time, so the sent text is whatever showNextText
                    // or the user last put there; empty text sends nothing and does not advance.
                    CharSequence text = DanmuHolder.accessInputText(DanmuHolder.this).getText();
                    if (!StringUtil.isEmpty(text)) {
                        // Sending first and advancing second sends the title being shown and then
                        // moves on; with three titles and index 1, title 1 is sent and index
                        // becomes 2.
                        DanmuHolder.accessSendDanmu(DanmuHolder.this, text.toString());
                        DanmuHolder.accessShowNextText(DanmuHolder.this);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            return;
        }
        // With no titles there is nothing to send or cycle, so both the button and the input are
        // hidden.
        ViewUtils.setVisible(this.sendButton, false);
        ViewUtils.setVisible(this.inputText, false);
    }

    /**
     * The danmu queue, danmuTexts and textIndex are reset first, so a rebind queues and cycles
     * only the current titles.
     */
    public final void addDanmuList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        if (this.danmuManager != null && this.danmuManager.dataSource != null) {
            this.danmuManager.dataSource.clear();
        }
        this.danmuTexts.clear();
        this.textIndex = 0;
        // Items with an empty title are skipped for both the manager and danmuTexts, so danmuTexts
        // holds only titled items, in list order.
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                DanmuModel danmuModel = new DanmuModel();
                if (!TextUtils.isEmpty(item.getTitle())) {
                    danmuModel.mText = item.getTitle();
                    // nextInt(length) gives 0 to length - 1, so with three thumbnails the avatar
                    // is index 0, 1 or 2; with none the avatar stays unset.
                    if (item.getThumbnails_qqnews() != null && item.getThumbnails_qqnews().length > 0) {
                        danmuModel.mAvatarUrl = item.getThumbnails_qqnews()[this.random.nextInt(item.getThumbnails_qqnews().length)];
                    }
                    this.danmuManager.addModel(danmuModel);
                    this.danmuTexts.add(item.getTitle());
                }
            }
        }
    }

    /**
     * A danmu with isMysef set hides its portrait (GONE); any other shows it, cropped and rounded,
     * with the default portrait as placeholder and mAvatarUrl passed through the builder's
     * setTitle. A null portraitView is tolerated in both branches.
     */
    public final void bindPortrait(DanmuModel danmuModel, PortraitView portraitView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, danmuModel, portraitView);
            return;
        }
        if (danmuModel.isMysef) {
            if (portraitView != null) {
                portraitView.setVisibility(8);
                return;
            }
            return;
        }
        if (portraitView != null) {
            portraitView.setVisibility(0);
            portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
            portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP);
            portraitView.getPortrait().setCornerRadius(ResourceIds.dimenSelfDanmu);
            portraitView.setPortraitImageHolder(ResIdsPrimary.defaultPortrait);
            portraitView.setData(PortraitInfo2.PortraitInfoBuilder.create().setTitle(danmuModel.mAvatarUrl).build());
        }
    }

    /**
     * A null model changes nothing. Text and color are set only when mText is non-empty, so an
     * empty model leaves the recycled view's previous text; the size is set in either case, chosen
     * from two dimension resources by isMysef.
     */
    public final void bindDanmuText(DanmuModel danmuModel, TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, danmuModel, textView);
            return;
        }
        if (danmuModel != null) {
            if (!TextUtils.isEmpty(danmuModel.mText)) {
                ViewUtils.setText(textView, danmuModel.mText);
                ViewUtils.setTextColor(textView, ColorUtils.parseColorSafe(this.wuWeiConfig.danmu_text_color));
            }
            if (danmuModel.isMysef) {
                ViewUtils.setTextSizePx(textView, DimenUtils.getDimension(ResourceIds.dimenSelfDanmu));
            } else {
                ViewUtils.setTextSizePx(textView, DimenUtils.getDimension(ResourceIds.dimenDanmuText));
            }
        }
    }

    /**
     * Also advances the input, so after a bind with two or more titles the input shows
     * danmuTexts[1], not [0]; with one title, (0 + 1) % 1 = 0 keeps the only one. It relies on
     * addDanmuList having run first.
     */
    public final void setSendButtonTitle(CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, charSequence);
            return;
        }
        showNextText();
        ViewUtils.setText(this.sendButtonTitle, charSequence);
    }

    /**
     * Lower bound for the cell's window position in isVisibleInList.
     */
    public int getUsableScreenHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return ScreenUtils.getUsableHeight();
    }

    /**
     * Configures the manager with duration 340, speed and gap from dimension resources, and two
     * rows.
     */
    public final void initDanmuManager(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        this.danmuManager = new DanmuManager(new DanmuConfig.DanmuConfigBuilder().setDuration(340).setSpeed(view.getResources().getDimensionPixelSize(ResourceIds.dimenDanmuSpeed)).setGap(view.getResources().getDimensionPixelSize(ResourceIds.dimenDanmuGap)).setRowCount(2).build());
        this.danmuManager.setViewProvider(new DanmuViewSupplier() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21194, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DanmuHolder.this);
                }
            }

            @Override
            public AbstractDanmuView getDanmuView() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21194, (short) 2);
                if (redirector != null) {
                    return (AbstractDanmuView) redirector.redirect((short) 2, this);
                }
                // The supplier inflates a new comment layout each time the manager asks, and fills
                // the CommentHolder's three view fields through its static setters before
                // returning it.
                View inflate = LayoutInflater.from(DanmuHolder.this.getContext()).inflate(R.layout.layout_danmu_comment_item, null);
                CommentHolder commentHolder = new CommentHolder(inflate);
                CommentHolder.setContainer(commentHolder, inflate.findViewById(R.id.danmu_comment_container));
                CommentHolder.setTextView(commentHolder, (TextView) inflate.findViewById(ResIds.danmuTitleId));
                CommentHolder.setPortraitView(commentHolder, (PortraitView) inflate.findViewById(R.id.danmu_comment_portrait_view));
                return commentHolder;
            }
        });
        // The manager is initialized only when the layout has a danmu container; without one it
        // exists but is never given a container.
        DanmuViewContainer danmuViewContainer = (DanmuViewContainer) view.findViewById(R.id.danmuContainer);
        if (danmuViewContainer != null) {
            this.danmuManager.init(view.getContext(), danmuViewContainer);
        }
    }

    // Whether the holder is currently on screen within its list, so the danmu can run.
    public boolean isVisibleInList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        // Needs a recorded list, item logic and isShowing; then the root must be visible, overlap
        // the list vertically (bottom at or below 0, top not past the list height), and sit no
        // lower in the window than the usable screen height.
        if (this.recyclerView != null && getItemLogic() != null && isShowing()) {
            if (!ViewUtils.isVisible(this.rootView)) {
                return false;
            }
            int top = this.rootView.getTop();
            // For a list 1000 px high, a root with top 1200 fails here and returns false without
            // the window check.
            if (this.rootView.getBottom() >= 0 && top <= this.recyclerView.getHeight()) {
                int[] iArr = new int[2];
                // getLocationInWindow fills x then y; only y, index 1, is compared with the usable
                // screen height.
                this.rootView.getLocationInWindow(iArr);
                return iArr[1] <= getUsableScreenHeight();
            }
        }
        return false;
    }

    public void bindModel(DanmuItemModel danmuItemModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, danmuItemModel);
            return;
        }
        // The whole item is shown only when model, item and news module all exist; otherwise it is
        // set to GONE.
        if (danmuItemModel != null && danmuItemModel.getItem() != null && danmuItemModel.getItem().getNewsModule() != null) {
            Item item = danmuItemModel.getItem();
            // With no page skin or no skin color, the fields and send button keep whatever an
            // earlier bind set.
            PageSkinRes pageSkin = ItemClassifier.getPageSkinRes(item);
            if (pageSkin != null) {
                SkinColor skinColor = pageSkin.getSkinColor();
                this.skinColor = skinColor;
                if (skinColor != null) {
                    SkinHelper.setViewBackgroundColors(this.sendButton, skinColor.getDayInt(), this.skinColor.getNightInt());
                }
            }
            // Only the first thumbnail is shown; the click listener captures this item, so it is
            // replaced on every bind with thumbnails.
            if (CollectionUtils.isEmptyArray(item.getThumbnails_qqnews())) {
                this.thumbnailImage.setVisibility(8);
            } else {
                this.thumbnailImage.setVisibility(0);
                this.thumbnailImage.setUrl(item.getThumbnails_qqnews()[0], ImageType.LIST_IMAGE, 0);
                this.thumbnailImage.setOnClickListener(view -> onThumbnailClick(item, view));
            }
            ViewUtils.setVisibility(this.itemView, 0);
            NewsModule newsModule = item.getNewsModule();
            // This order matters: the config must exist before danmu views bind text, and
            // addDanmuList must fill danmuTexts before the send button title and setup read it.
            this.wuWeiConfig = DanmuWuWeiConfig.getConfig(newsModule.moduleType);
            addDanmuList(newsModule.getNewslist());
            setSendButtonTitle(newsModule.getModuleBarTitle());
            setupSendButton();
            return;
        }
        ViewUtils.setVisibility(this.itemView, 8);
    }

    /**
     * Queues a danmu marked isMysef with the current skinColor, which CommentHolder turns into its
     * background; it is not added to danmuTexts and nothing happens without a manager.
     */
    public final void sendDanmu(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, text);
            return;
        }
        if (this.danmuManager != null) {
            DanmuModel danmuModel = new DanmuModel();
            danmuModel.mText = text;
            danmuModel.isMysef = true;
            danmuModel.bgColor = this.skinColor;
            this.danmuManager.addModel(danmuModel);
        }
    }

    public final void showNextText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The empty check keeps the modulo from dividing by zero. With three texts and index 2, (2
        // + 1) % 3 = 0 shows the first title again.
        if (!CollectionUtils.isEmpty(this.danmuTexts)) {
            this.textIndex = (this.textIndex + 1) % this.danmuTexts.size();
            ViewUtils.setText(this.inputText, this.danmuTexts.get(this.textIndex));
        }
    }

    /**
     * Returns false unless the redirector answers instead.
     */
    public boolean isDefaultEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21198, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }

    /**
     * One scrolling danmu view created by the supplier in initDanmuManager; its three view fields
     * are set right after construction, and onModelBound uses them each time the manager binds a
     * model.
     */
    public final class CommentHolder extends AbstractDanmuView {

        public View container;

        public TextView textView;

        public PortraitView portraitView;

        public CommentHolder(View view) {
            super(view);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, DanmuHolder.this, view);
            }
        }

        /**
         * Each static setter stores the view on the given holder and returns that same view.
         */
        public static View setContainer(CommentHolder commentHolder, View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 5);
            if (redirector != null) {
                return (View) redirector.redirect((short) 5, commentHolder, view);
            }
            commentHolder.container = view;
            return view;
        }

        public static PortraitView setPortraitView(CommentHolder commentHolder, PortraitView portraitView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 7);
            if (redirector != null) {
                return (PortraitView) redirector.redirect((short) 7, commentHolder, portraitView);
            }
            commentHolder.portraitView = portraitView;
            return portraitView;
        }

        public static TextView setTextView(CommentHolder commentHolder, TextView textView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 6);
            if (redirector != null) {
                return (TextView) redirector.redirect((short) 6, commentHolder, textView);
            }
            commentHolder.textView = textView;
            return textView;
        }

        /**
         * A rounded shape with an 18 dp radius in the given color, then alpha 51 of 255 (about 20
         * percent opacity) on the whole drawable, so the skin color shows faintly.
         */
        public final Drawable createBackground(int color) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 4);
            if (redirector != null) {
                return (Drawable) redirector.redirect((short) 4, this, color);
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.Companion.dpToPx(18));
            gradientDrawable.setColor(color);
            gradientDrawable.setAlpha(51);
            return gradientDrawable;
        }

        public final void bindBackground(DanmuModel danmuModel, View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, danmuModel, view);
                return;
            }
            // Three cases: a self danmu with a skin color gets day and night shapes from that
            // color, a self danmu without one gets the fixed self background, and every other
            // danmu gets the common background.
            if (danmuModel.isMysef) {
                SkinColor skinColor = danmuModel.bgColor;
                if (skinColor != null) {
                    // Both drawables are built before the provider is made, so the provider only
                    // hands back prebuilt shapes when SkinHelper asks for the day or night one.
                    final Drawable dayDrawable = createBackground(skinColor.getDayInt());
                    final Drawable nightDrawable = createBackground(danmuModel.bgColor.getNightInt());
                    SkinHelper.setViewDrawable(view, new SkinHelper.DrawableProvider() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21196, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, CommentHolder.this, dayDrawable, nightDrawable);
                            }
                        }

                        @Override
                        public Drawable getDayDrawable() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21196, (short) 2);
                            if (redirector1 != null) {
                                return (Drawable) redirector1.redirect((short) 2, this);
                            }
                            return dayDrawable;
                        }

                        @Override
                        public Drawable getNightDrawable() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21196, (short) 3);
                            if (redirector1 != null) {
                                return (Drawable) redirector1.redirect((short) 3, this);
                            }
                            return nightDrawable;
                        }
                    });
                    return;
                }
                SkinHelper.setViewBackgroundRes(view, R.drawable.self_danmu_item_bg);
                return;
            }
            SkinHelper.setViewBackgroundRes(view, R.drawable.danmu_item_bg);
        }

        @Override
        public void onModelBound(DanmuModel danmuModel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21197, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, danmuModel);
                return;
            }
            // A null model leaves the view unbound. Otherwise the background goes on the
            // container, then text and portrait are bound through the outer holder, which needs
            // wuWeiConfig already set by bindModel.
            if (danmuModel == null) {
                return;
            }
            bindBackground(danmuModel, this.container);
            DanmuHolder.accessBindDanmuText(DanmuHolder.this, danmuModel, this.textView);
            DanmuHolder.accessBindPortrait(DanmuHolder.this, danmuModel, this.portraitView);
        }
    }
}
