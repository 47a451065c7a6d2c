/*
 * Runs a full-screen picker for local media: the user browses albums in a side drawer, selects
 * items into a strip of thumbnails, previews them one at a time and confirms the selection back to
 * the caller. onCreate builds the views, reads the intent extras (or restores saved page state),
 * wires the album list, the title and confirm buttons and the thumbnail strip, then pushes either
 * the single-item preview page or the album grid page through the state manager. The chosen items
 * live in the SelectionManager singleton, which the thumbnail adapter, the preview opening and the
 * confirm handler all read. The album choice is kept in static fields so it outlives one activity
 * instance. Most methods first ask PatchRedirectCenter for a redirector and, when one is returned,
 * forward the call to it and skip their own body.
 */
package com.tencent.news.gallery.app.imp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.StringResIds;
import com.tencent.news.button.TextViewButton;
import com.tencent.news.gallery.app.AlbumCallback;
import com.tencent.news.gallery.app.AlbumController;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.data.source.CameraPaths;
import com.tencent.news.gallery.data.source.LocalMediaSet;
import com.tencent.news.gallery.data.source.LocalMediaUtils;
import com.tencent.news.gallery.data.source.LocalVideo;
import com.tencent.news.gallery.tool.impl.MountHelper;
import com.tencent.news.gallery.ui.GlRootHandler;
import com.tencent.news.gallery.ui.SelectionManager;
import com.tencent.news.gallery.ui.widget.HorizontalListView;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.view.TouchUtils;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册主Activity
 */
@LandingPage(path = "/newsdetail/image/gallery/detail")
public final class Gallery extends GalleryActivity {
    /**
     * Fallback for requestSelectPhotoCount when the launching intent carries no
     * "max_select_media_count" extra.
     */
    public static final int DEFAULT_MAX_SELECT_MEDIA_COUNT = 10000;
    /**
     * Static, so the last opened album path is shared across instances; startDefaultPage defaults
     * it to "/local/0", album clicks set it, and thisAlbumIsEmpty resets it to null.
     */
    private static String mediaPath;
    /**
     * Static title of the album last opened; recomputed by startDefaultPage whenever it is null or
     * the "all" row (index 0) is current.
     */
    private static String albumTitle;
    /**
     * Row index in the album drawer of the album now shown, where row 0 is the "all" entry; a
     * click on this same row is ignored.
     */
    private static int currentAlbumIndex;
    /**
     * Read from the "request_code" extra; it picks the start page (8901 opens the preview) and
     * what the confirm button returns (134 returns one file URI, 8888 and 8901 return a path
     * list). When the activity is restored from saved state readIntentExtras is skipped, so it
     * keeps the 0 set by the constructor and the grid page opens.
     */
    private int requestCode;
    /**
     * Paths handed in by the caller as already selected; addAlreadySelectedPhotos turns them into
     * selections and then clears the list, so later album reloads add nothing twice.
     */
    private ArrayList<String> alreadySelectedPaths;
    /**
     * Created lazily by getHandler and bound to the GL root; page pushes from clicks are posted
     * through it.
     */
    private Handler handler;
    private DrawerLayout drawerLayout;
    private ListView albumList;
    /**
     * Bound to the title text view, not a separate button; tapping it opens the preview at
     * selection index 0, and it is hidden while the preview container is shown.
     */
    private TextView firstPhotoButton;
    private TextView confirmButton;

    private FrameLayout loadingView;
    private HorizontalListView thumbnailList;
    /**
     * Kept so setFocusPhotoIndex can redraw the strip after the focused index changes.
     */
    private ThumbnailAdapter thumbnailAdapter;
    private MediaSet mediaSet;
    /**
     * Loads the album list asynchronously; resumed and paused with the activity and reports back
     * through the AlbumCallback set in setupAlbumList.
     */
    private AlbumController albumController;
    private AlbumListAdapter albumAdapter;
    /**
     * Selection index whose thumbnail shows the focus frame; -1 means no thumbnail is highlighted.
     */
    private int focusPhotoIndex;
    // “全部”相册的媒体数量
    private int folderMediaCount;
    /**
     * Container of the single-item preview page; made visible when that page is pushed and hidden
     * again on exit.
     */
    private FrameLayout photoPageContainer;
    /**
     * Optional serializable extra passed through unchanged into every album grid page bundle.
     */
    private VideoWeibo videoWeibo;
    /**
     * While true, dispatchTouchEvent swallows every touch; set and cleared only by showLoadingView
     * and hideLoadingView.
     */
    private boolean isLoading;

    static {
        // Static initialiser: when no redirector exists, the shared album state starts on the
        // "all" album with nothing resolved.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54);
        } else {
            mediaPath = null;
            albumTitle = null;
            currentAlbumIndex = 0;
        }
    }

    public Gallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults for a fresh instance; requestCode stays 0 unless readIntentExtras overwrites
        // it.
        requestCode = 0;
        mountDialog = null;
        // Receiver for storage mount broadcasts: once MountHelper can find a mount target, the
        // warning dialog is closed and the receiver unregistered through dismissMountDialog.
        mediaMountReceiver = new BroadcastReceiver() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6518, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6518, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context, intent);
                    return;
                }
                // A broadcast alone is not enough; the dialog stays up until a usable mount target
                // actually exists.
                if (null != MountHelper.getMountTarget(Gallery.this)) {
                    dismissMountDialog();
                }
            }
        };
        // Only the media-mounted action is listened for; unmount events do not reach the receiver.
        mediaMountFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        focusPhotoIndex = -1;
        folderMediaCount = 0;
        isLoading = false;
    }

    /*
    ************************************************************************************************
     *                                    以下生命周期相关
     ************************************************************************************************
     */

    /**
     * 生命周期OnCreate
     * 初始化相关的Layout和View
     * 1、初始化Layout, 2、初始化View
     * 3.1、有缓存时、读取缓存参数进入相册; 3.2、【常规模式】无缓存时、解析intent初始化Intent数据
     * 4、初始化相册列表
     * 5、初始化单张预览页面按钮状态
     * 6、初始化缩略图列表
     * 7.1、【预览模式】起始页面设置为单张预览
     * 7.2、【常规模式】起始页面设置为相册九宫格
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // The order matters: views must exist before the state is restored or read, and
        // setupAlbumList creates albumController, which onResume and onPause use.
        super.onCreate(savedInstanceState);
        setContentView(GalleryLayoutIds.galleryActivity);
        initViews();
        // A saved state restores the page stack as it was; only a fresh launch parses the intent
        // extras.
        if (savedInstanceState != null) {
            if (getStateManager() != null) {
                getStateManager().restoreState(savedInstanceState);
            }
        } else {
            readIntentExtras();
        }
        // Album list, buttons and thumbnail strip are wired before any page is pushed, so the
        // first page finds its adapters and listeners in place.
        setupAlbumList();
        setupPhotoPageButtons();
        setupThumbnailList();
        // Request code 8901 opens straight into the preview of the passed-in items; every other
        // code starts on the album grid.
        if (requestCode == 8901) {
            startPreviewPage(getIntent());
        } else {
            startDefaultPage(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onDestroy();
    }

    /**
     * OnResume恢复时,
     * 判断页面栈中是否有相册页面
     * 3.1、有相册页面时、恢复自动扫描任务
     * 3.2、无相册页面时、直接关闭相册
     */
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onResume();
        // An empty page stack means there is nothing left to show, so the activity closes instead
        // of resuming the album scan.
        if (getStateManager() != null && getStateManager().getStackSize() == 0) {
            finish();
        } else {
            albumController.resume();
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onPause();
        // Stops album loading while the activity is not in the foreground; resumed in onResume.
        albumController.pause();
    }

    /**
     * 生命周期OnStart
     * 存储路径不可用时弹出提示框并监听存储卡挂载
     */
    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.onStart();
        // With a valid saved storage path the method returns early, so no dialog is shown and no
        // receiver is registered.
        String path = MountHelper.getSavedPath();
        if ((path != null) && MountHelper.isValidPath(path)) {
            return;
        }
        // Cancelling the dialog, by back key or by the cancel button below, closes the whole
        // activity.
        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6519, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            public void onCancel(DialogInterface dialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6519, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialog);
                    return;
                }
                finish();
            }
        };
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6520, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            // The cancel button cancels the dialog, which triggers the cancel listener above and
            // so finishes the activity.
            public void onClick(DialogInterface dialog, int which) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6520, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialog, which);
                    return;
                }
                dialog.cancel();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(StringResIds.mountDialogTitle)
                .setMessage(StringResIds.mountDialogMessage)
                .setNegativeButton(android.R.string.cancel, onClick)
                .setOnCancelListener(onCancel);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // A non-null mountDialog doubles as the flag that the receiver is registered; onStop and
        // dismissMountDialog test it before unregistering.
        mountDialog = builder.show();
        // Register for mount/unmount notifications.
        BroadcastReceiverMonitor.registerReceiver(this, mediaMountReceiver, mediaMountFilter);
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onStop();
        // Unregister the mount/unmount event receiver and dismiss the dialog.
        if (mountDialog != null) {
            // Unregistering only when the dialog is still set keeps the receiver from being
            // unregistered twice if dismissMountDialog already ran.
            BroadcastReceiverMonitor.unregisterReceiver(this, mediaMountReceiver);
            mountDialog.dismiss();
            mountDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Back first closes an open album drawer; only a second press reaches the default back
        // handling.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 11);
        if (redirector != null) {
            // Results are passed straight to the parent class; this activity adds no handling of
            // its own.
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 生命周期 configurationChanged
     * 通知栈顶页面配置变化
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, config);
            return;
        }
        super.onConfigurationChanged(config);
        // Forwards the configuration change to the page on top of the stack, if any, so it can
        // relayout.
        if (getStateManager() != null && getStateManager().getTopPage() != null) {
            getStateManager().getTopPage().onConfigurationChanged(config);
        }
        EventCollector.getInstance().onActivityConfigurationChanged(this, config);
    }

    /**
     * 实现触摸事件派发
     *
     * @param ev,触摸事件
     * @return true表示已处理, false表示没有处理, 需要最终父类进行分发处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this, ev);
        }
        // The event collector is told about each touch twice, before dispatch and again afterwards
        // with the final processed flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean processed;
        // While the loading view is up, touches are reported as handled and never reach the views
        // beneath.
        if (isLoading) {
            // 加载中时直接消耗触摸事件
            processed = true;
        } else {
            // 触摸事件派发, 退出全屏
            if (TouchUtils.isTouchEvent(ev) && getStateManager() != null && getStateManager().getTopPage() instanceof PhotoPreviewPage) {
                GalleryUtils.setFullScreen(this, false);
            }
            processed = super.dispatchTouchEvent(ev);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, processed, false);
        return processed;
    }

    /**
     * 生命周期,
     * mountReceiver 挂载卡状态变化监听器
     */
    private BroadcastReceiver mediaMountReceiver;
    /**
     * Dialog shown by onStart when the storage path is unusable; null when none is showing.
     */
    private AlertDialog mountDialog;
    private IntentFilter mediaMountFilter;

    // 隐藏存储卡挂载dialog
    public void dismissMountDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Guarded by the null check so dismiss and unregister run at most once per shown dialog,
        // even if both the receiver and onStop reach it.
        if (mountDialog != null) {
            mountDialog.dismiss();
            mountDialog = null;
            BroadcastReceiverMonitor.unregisterReceiver(this, mediaMountReceiver);
        }
    }

    /*
    ****************************************************************************************************
     *                                      以下为View对象创建和初始化相关
     ****************************************************************************************************
     */

    // 初始化相关View Object
    private void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        drawerLayout = (DrawerLayout) findViewById(ResIds.drawerLayout);
        albumList = (ListView) findViewById(GalleryViewIds.albumList);
        photoPageContainer = (FrameLayout) findViewById(GalleryViewIds.photoPageContainer);
        thumbnailList = (HorizontalListView) findViewById(GalleryViewIds.thumbnailList);
        // Applies the gallery styles to the title bar, title text, selection bar, thumbnail strip
        // and album list before anything is bound to them.
        GalleryUtils.applyStyle(this, findViewById(GalleryViewIds.titleBar));
        GalleryUtils.applyTitleStyle(this, (TextView) findViewById(GalleryViewIds.titleText));
        GalleryUtils.applyScrollStyle(this, findViewById(GalleryViewIds.selectionBar));
        GalleryUtils.applyScrollStyle(this, thumbnailList);
        GalleryUtils.applyScrollStyle(this, albumList);
        // For media type 2 the selection bar with the thumbnail strip is hidden entirely.
        if (MEDIA_TYPE == 2) {
            findViewById(GalleryViewIds.selectionBar).setVisibility(View.GONE);
        }
        // The title and confirm views are handed to the SelectionManager singleton so it can
        // update them as the selection changes.
        SelectionManager.getInstance().bindTitleView((TextView) findViewById(GalleryViewIds.titleText));
        SelectionManager.getInstance().bindConfirmButton((TextViewButton) findViewById(GalleryViewIds.confirmButton));
        loadingView = (FrameLayout) findViewById(GalleryViewIds.loadingView);
        // Starts with the loading view hidden, which also resets isLoading to false.
        hideLoadingView();
    }

    /**
     * 解析相册入口Intent中的Extra属性
     */
    private void readIntentExtras() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        Intent intent = getIntent();
        // Each missing extra falls back: the maximum count to DEFAULT_MAX_SELECT_MEDIA_COUNT, the
        // request code to 0 and the preview index to 0.
        requestSelectPhotoCount = intent.getIntExtra("max_select_media_count", DEFAULT_MAX_SELECT_MEDIA_COUNT);
        requestCode = intent.getIntExtra("request_code", 0);
        mediaSource = intent.getStringExtra("scene");
        alreadySelectedPaths = intent.getStringArrayListExtra("already_select_photo_list");
        // A missing list becomes an empty one, so later loops over it need no null check.
        if (alreadySelectedPaths == null) {
            alreadySelectedPaths = new ArrayList<String>();
        }
        photoIndex = intent.getIntExtra("preview_index", 0);
        // Only a present extra is cast, leaving videoWeibo null otherwise.
        if (intent.getSerializableExtra("video_weibo") != null) {
            videoWeibo = (VideoWeibo) intent.getSerializableExtra("video_weibo");
        }
    }

    /**
     * 打开默认相册网格页面
     */
    public void startDefaultPage(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, intent);
            return;
        }
        // Copies the intent extras into a new bundle so the keys added below do not change the
        // intent itself; with no extras an empty bundle is used.
        Bundle data = (intent.getExtras() != null) ? new Bundle(intent.getExtras()) : new Bundle();
        // Without a chosen album the grid opens on "/local/0", the same path the "all" row in the
        // drawer uses.
        if (mediaPath == null) {
            mediaPath = "/local/0";
        }
        data.putString("media-path", mediaPath);
        // The title is resolved again for the "all" album, for example after thisAlbumIsEmpty
        // resets the statics to null and 0.
        if (albumTitle == null || currentAlbumIndex == 0) {
            albumTitle = resolveAlbumTitle(0, null);
        }
        data.putString("scene", mediaSource);
        data.putString("album-title", albumTitle);
        data.putSerializable("video_weibo", videoWeibo);
        if (getStateManager() != null) {
            // Pushes the album grid with the path, title, scene and videoWeibo in its bundle.
            getStateManager().pushPage(AlbumGridPage.class, data);
        }
    }

    /**
     * 单独预览的时候
     */
    public void startPreviewPage(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, intent);
            return;
        }
        // The passed-in paths are selected first, so openPhotoPage does not find an empty
        // selection; isOpen false shows the page at once instead of posting it.
        addAlreadySelectedPhotos();
        openPhotoPage(photoIndex, false);
    }

    // 进入单张预览页面时显示预览容器
    public void enterPhotoPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        if (getStateManager() != null) {
            // The container is only shown if the preview page is really on the stack.
            if (getStateManager().isOnPage(PhotoPreviewPage.class)) {
                photoPageContainer.setVisibility(View.VISIBLE);
            }
        }
        if (firstPhotoButton != null) {
            // The title view doubles as the open-preview button, so it is hidden while the preview
            // is shown.
            firstPhotoButton.setVisibility(View.GONE);
        }
    }

    // 退出单张预览页面时隐藏预览容器
    public void exitPhotoPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        // Hides the preview container unconditionally and shows the title view again.
        photoPageContainer.setVisibility(View.GONE);
        if (firstPhotoButton != null) {
            firstPhotoButton.setVisibility(View.VISIBLE);
        }
    }

    // 设置已选图片缩略图列表
    private void setupThumbnailList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        thumbnailAdapter = new ThumbnailAdapter(this);
        // Registers the adapter as a selection listener so the strip can refresh when the
        // selection changes.
        SelectionManager.getInstance().addListener(thumbnailAdapter);
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6526, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6526, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, parent, view, Integer.valueOf(position), Long.valueOf(id));
                    return;
                }
                EventCollector.getInstance().onItemClickBefore(parent, view, position, id);
                if (getStateManager() != null) {
                    // What a thumbnail tap does depends on the top page: on the grid it opens the
                    // preview at that index (posted), on the preview it removes that item and
                    // moves the focus there, and on the multi-select page it selects the item and
                    // moves the focus only if that selection succeeds.
                    if (getStateManager().isOnPage(AlbumGridPage.class)) {
                        openPhotoPage(position, true);
                    } else if (getStateManager().isOnPage(PhotoPreviewPage.class)) {
                        ((PhotoPreviewPage) getStateManager().getTopPage()).removeItem(position);
                        setFocusPhotoIndex(position);
                    } else if (getStateManager().isOnPage(MultiSelectPage.class)) {
                        if (((MultiSelectPage) getStateManager().getTopPage()).selectItem(position)) {
                            setFocusPhotoIndex(position);
                        }
                    }
                }
                EventCollector.getInstance().onItemClick(parent, view, position, id);
            }
        });
    }

    // 设置首页标题及选择按钮, 首页TitleBar(第一张|选择按钮)
    private void setupPhotoPageButtons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        firstPhotoButton = (TextView) findViewById(GalleryViewIds.titleText);
        confirmButton = (TextView) findViewById(GalleryViewIds.confirmButton);
        // Styles the confirm button before its click listener is set.
        GalleryUtils.applyConfirmStyle(this, confirmButton);
        firstPhotoButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6524, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            public void onClick(View arg0) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6524, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, arg0);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(arg0);
                // Always opens the preview at the first selected item; an empty selection only
                // shows the tip inside openPhotoPage.
                openPhotoPage(0, true);
                EventCollector.getInstance().onViewClicked(arg0);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6525, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            public void onClick(View arg0) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6525, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, arg0);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(arg0);
                // Shows the empty-selection tip when the total count minus the selected count is
                // zero, and otherwise confirms.
                if (SelectionManager.getInstance().getTotalCount() - SelectionManager.getInstance().getSelectedCount() == 0) {
                    showToast(getResources().getString(StringResIds.emptySelectionTip));
                } else {
                    // 设置已选数据进入最后容器
                    SelectionManager.getInstance().confirmSelection();
                    if (requestCode == 134) {
                        Intent intent = new Intent();
                        MediaPath path = SelectionManager.getInstance().getPathAt(0);
                        MediaItem item = SelectionManager.getInstance().getItemAt(path);
                        intent.setData(Uri.parse("file://" + item.getFilePath()));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (requestCode == 8888 || requestCode == 8901) {
                        Intent intent = new Intent();
                        MediaPath path = null;
                        int count = SelectionManager.getInstance().getTotalCount();
                        ArrayList<String> mediaPathList = new ArrayList<String>();
                        for (int i = 0; i < count; i++) {
                            path = SelectionManager.getInstance().getPathAt(i);
                            MediaItem item = SelectionManager.getInstance().getItemAt(path);
                            if (item != null) {
                                mediaPathList.add(item.getFilePath());
                            }
                        }
                        intent.putStringArrayListExtra("result_select_photo_for_weibo", mediaPathList);
                        setResult(Activity.RESULT_OK, intent);
                        // Only media types 1 and 255 publish the paths and close; for other types
                        // the result is set but the activity stays open.
                        if (MEDIA_TYPE == 1 || MEDIA_TYPE == 255) {
                            com.tencent.news.gallery.GalleryUtils.publishSelectedPhotos(mediaPathList);
                            finish();
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(arg0);
            }
        });
    }

    // 设置相册列表项
    private void setupAlbumList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // The album controller scans the top-level "/local" media set.
        mediaSet = getDataManager().getMediaSet("/local");
        albumController = new AlbumController(this, mediaSet);
        albumController.setCallback(new AlbumCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6521, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Gallery.this);
                }
            }

            @Override
            public void onAlbumsLoaded(boolean isComplete) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6521, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, isComplete);
                    return;
                }
                // Each load callback replaces the drawer entries with the controller's current
                // list and redraws it.
                ArrayList<AlbumController.AlbumEntry> albums = albumController.getEntries();
                albumAdapter.setAlbums(albums);
                albumAdapter.notifyDataSetChanged();
                // For request codes 134 and 8888 the passed-in paths are selected once albums are
                // available; because that call clears the list, later callbacks select nothing
                // more.
                if (requestCode == 134 || requestCode == 8888) {
                    addAlreadySelectedPhotos();
                }
            }

            @Override
            public void onAlbumsFailed() {
                // Failure is ignored here when no redirector exists; the drawer keeps its previous
                // entries.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6521, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                }
            }
        });
        albumAdapter = new AlbumListAdapter(getApplicationContext());
        // The drawer starts locked closed, so it cannot be opened until drawerEnable(true) is
        // called.
        drawerEnable(false);
        albumList.setAdapter(albumAdapter);
        // Album clicks go through AlbumItemClickListener, which swaps the grid page for the tapped
        // album.
        albumList.setOnItemClickListener(new AlbumItemClickListener(this));
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * 将入口传入的已选图片加入选择集合
     */
    private void addAlreadySelectedPhotos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Turns each passed-in file path into a MediaPath and selects it in the SelectionManager.
        int count = alreadySelectedPaths.size();
        for (int i = 0; i < count; i++) {
            String path = alreadySelectedPaths.get(i);
            // Empty strings and files that no longer exist are skipped without error.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File f = new File(path);
            if (!f.exists()) {
                continue;
            }
            // The parent directory is hashed and the file name URI-encoded to build
            // "/local/item/<hash>/<name>"; for "/sdcard/DCIM/a b.jpg" that is "/local/item/" +
            // hashKey("/sdcard/DCIM") + "/a%20b.jpg".
            String fileName = f.getParent();
            String itemName = f.getName();
            try {
                itemName = Uri.encode(itemName);
            } catch (Throwable e) {
                SLog.e(e);
            }
            MediaPath dirPath = MediaPath.fromString("/local/item/" + CameraPaths.hashKey(fileName) + "/" + itemName);
            SelectionManager.getInstance().select(dirPath);
        }
        // Clearing the list makes the method idempotent: a second call selects nothing.
        alreadySelectedPaths.clear();
    }

    // 懒加载绑定GL根视图的Handler
    public Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 23);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 23, this);
        }
        // Built on first use, so getGLRoot must already return the root by the first call; the
        // same handler is reused afterwards.
        if (handler == null) {
            handler = new GlRootHandler(getGLRoot());
        }
        return handler;
    }

    /**
     * 设置当前预览的图片索引
     */
    public void setFocusPhotoIndex(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, index);
            return;
        }
        focusPhotoIndex = index;
        // Redraws the whole strip so the focus frame moves from the old index to the new one.
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * 打开单张预览页面, isOpen为true时延后到Handler中执行
     */
    private void openPhotoPage(final int index, final boolean isOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, new Object[]{this, Integer.valueOf(index), Boolean.valueOf(isOpen)});
            return;
        }
        // With nothing selected, a tip is shown and no page opens.
        if (SelectionManager.getInstance().getTotalCount() == 0) {
            showToast(getResources().getString(StringResIds.emptySelectionTip));
            return;
        }
        // 查看照片中...
        if (getStateManager() != null && getStateManager().isOnPage(PhotoPreviewPage.class)) {
        } else if (isOpen) {
            // Posting to the GL handler defers the push until the current click handling has
            // finished.
            getHandler().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6527, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, Gallery.this, index);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6527, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    showPhotoPage(index);

                }
            });
        } else {
            // The direct path, used by startPreviewPage during onCreate.
            showPhotoPage(index);
        }
    }

    // 单张预览页面开启
    private void showPhotoPage(int photoIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, photoIndex);
            return;
        }
        // Looks the item up by its position in the selection, the same index the thumbnail strip
        // uses.
        MediaPath path = SelectionManager.getInstance().getPathAt(photoIndex);
        MediaItem mediaItem = (LocalVideo) SelectionManager.getInstance().getItemAt(path);
        // getUri不为null, 才开启详情
        if (mediaItem != null && mediaItem.getUri() != null) {
            Bundle data = new Bundle();
            // The preview page receives the index, the "/selection" set path and the item URI, so
            // it pages through the selected items.
            data.putInt("index-hint", photoIndex);
            data.putString("media-set-path", "/selection");
            data.putString("media-item-path", mediaItem.getUri().toString());
            if (getStateManager() != null) {
                getStateManager().pushPage(PhotoPreviewPage.class, data);
            }
            // Highlights the matching thumbnail and shows the container once the page is pushed.
            setFocusPhotoIndex(photoIndex);
            photoPageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, title);
            return;
        }
        // Routes every toast through the shared gallery tip helper.
        com.tencent.news.gallery.GalleryUtils.showTip(title);
    }

    private String resolveAlbumTitle(int index, AlbumController.AlbumEntry entry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this, index, entry);
        }
        String albumTitle = "";
        // Row 0 or a missing entry gets the default album name.
        if (index == 0 || entry == null) {
            albumTitle = LocalMediaUtils.getDefaultAlbumName(null, 0);
        } else {
            String mediaSetName = entry.mediaSet.getName();
            // Without a set name, the last segment of the set path is used, but only if that path
            // exists as a file; for an existing "/a/b" the title becomes "b".
            if (mediaSetName == null && entry.mediaSet.getPath() != null) {
                File file = new File(entry.mediaSet.getPath().toString());
                if (file != null && file.exists()) {
                    mediaSetName = file.getName();
                }
            }
            // If no name could be found, a fixed literal title is used, so the result is never
            // null.
            albumTitle = mediaSetName == null ? "媒体目录" : mediaSetName;
        }
        return albumTitle;
    }

    public void drawerEnable(boolean Enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, Enabled);
            return;
        }
        // true unlocks the drawer; false locks it closed so swipes cannot open it.
        drawerLayout.setDrawerLockMode(Enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void openDrawer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Opens the drawer from the start edge; works even when the drawer is locked.
        drawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        drawerLayout.closeDrawers();
    }

    // 更新相册项媒体数量, folderId为0时更新“全部”相册
    public void updateFolderMediaItemCount(int folderId, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, Integer.valueOf(folderId), Integer.valueOf(count)});
            return;
        }
        // Folder id 0 stores the count shown by the "all" row; any other id is matched against the
        // albums' media type flags.
        if (folderId == 0) {
            folderMediaCount = count;
        } else if (albumAdapter != null) {
            albumAdapter.updateAlbumMediaCount(folderId, count);
        }
        // The list is redrawn in both cases so the new count appears.
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }
    }


    // 缩略图列表列表适配器
    private class ThumbnailAdapter extends BaseAdapter {
        /**
         * Context used only to inflate the item layout.
         */
        private Context context;

        public ThumbnailAdapter(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6529, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, Gallery.this, context);
                return;
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6529, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            int count = 0;
            // One thumbnail per selected path, so the strip length always follows the
            // SelectionManager total.
            count = SelectionManager.getInstance().getTotalCount();
            return count;
        }

        @Override
        public Object getItem(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6529, (short) 3);
            if (redirector != null) {
                return redirector.redirect((short) 3, this, position);
            }
            // Returns the MediaPath at that selection index.
            return SelectionManager.getInstance().getPathAt(position);
        }

        @Override
        public long getItemId(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6529, (short) 2);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 2, this, position);
            }
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6529, (short) 5);
            if (redirector != null) {
                return (View) redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            View view = null;
            // A recycled row is reused; otherwise the thumbnail item layout is inflated.
            if (convertView != null) {
                view = convertView;
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                view = layoutInflater.inflate(GalleryLayoutIds.thumbnailItem, null);
            }
            FrameLayout frameLayout = (FrameLayout) view.findViewById(GalleryViewIds.thumbnailFocusFrame);
            // Only the row at focusPhotoIndex shows the focus frame; with -1 every frame is
            // hidden.
            if (focusPhotoIndex == position) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
            // The bitmap comes from the SelectionManager by position and is stretched to the view
            // with FIT_XY.
            Bitmap bitmap = SelectionManager.getInstance().getThumbnail(position);
            ImageView imageView = (ImageView) view.findViewById(GalleryViewIds.thumbnailImage);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return view;
        }
    }

    // 相册列表适配器
    private class AlbumListAdapter extends BaseAdapter {
        /**
         * Entries from the AlbumController; null until setAlbums is first called. Row 0 of the
         * list is not in this list.
         */
        private ArrayList<AlbumController.AlbumEntry> albums;
        private Context context;

        public AlbumListAdapter(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, Gallery.this, context);
                return;
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 7);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 7, this);
            }
            // Row 0 is the "all" entry, so the count is one more than the albums; 3 albums give 4
            // rows, and no albums still give 1.
            int count = 1;
            if (albums != null) {
                count += albums.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 6);
            if (redirector != null) {
                return redirector.redirect((short) 6, this, position);
            }
            // Row 0 has no entry and returns null; other rows shift down by one, so row 2 returns
            // albums[1].
            if (position == 0) {
                return null;
            } else if (albums != null) {
                return albums.get(position - 1);
            }
            return null;
        }

        /**
         * Takes an index into the albums list, not a row index; out-of-range indexes are ignored.
         */
        public void removeAlbumAt(int index) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, index);
                return;
            }
            if (albums != null) {
                if (index >= 0 && index < albums.size()) {
                    albums.remove(index);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 5);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 5, this, position);
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 8);
            if (redirector != null) {
                return (View) redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            View view = null;
            // Reuses a recycled row when given; otherwise inflates the album item layout.
            if (convertView != null) {
                view = convertView;
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                view = layoutInflater.inflate(GalleryLayoutIds.albumItem, null);
            }
            TextView album_name = (TextView) view.findViewById(ResIds.nameText);
            GalleryUtils.applyAlbumItemStyle(Gallery.this, album_name);
            // Album names are kept to a single line.
            album_name.setLines(1);
            AlbumController.AlbumEntry album_entry = (AlbumController.AlbumEntry) getItem(position);
            String name = resolveAlbumTitle(position, album_entry);
            // The "all" row appends its count only when nonzero, for example "name(12)"; other
            // rows always append their mediaCount, even 0.
            if (position == 0) {
                album_name.setText(name + (folderMediaCount == 0 ? "" : "(" + folderMediaCount + ")"));
            } else {
                album_name.setText(name + "(" + album_entry.mediaCount + ")");
            }
            GalleryUtils.applyStyle(Gallery.this, view.findViewById(GalleryViewIds.albumItemContainer));
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return view;
        }

        // 设置Albums
        public void setAlbums(ArrayList<AlbumController.AlbumEntry> albums) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, albums);
                return;
            }
            if (this.albums == null) {
                this.albums = new ArrayList<AlbumController.AlbumEntry>();
            }
            // A null or empty list leaves the previous entries in place instead of clearing them.
            if (albums != null && albums.size() > 0) {
                this.albums.clear();
                this.albums.addAll(albums);
            }
        }

        // 更新相册项媒体数量
        public void updateAlbumMediaCount(int bucketId, int count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6528, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(bucketId), Integer.valueOf(count)});
                return;
            }
            if (albums != null) {
                for (int i = 0; i < albums.size(); i++) {
                    AlbumController.AlbumEntry entry = albums.get(i);
                    // The bucket id is compared with the set's media type flags; only the first
                    // matching entry is updated.
                    if (((LocalMediaSet) entry.mediaSet).getMediaTypeFlags() == bucketId) {
                        entry.mediaCount = count;
                        return;
                    }
                }
            }
        }
    }

    // 当前相册已空时移除该相册并回到默认页面
    public void thisAlbumIsEmpty(final int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, id);
            return;
        }
        // Id 0 is the "all" album and is never removed.
        if (id == 0)
            return;
        if (getStateManager() != null) {
            // Drops the current top page without a result before the default grid is pushed again
            // below.
            getStateManager().finishPage(getStateManager().getTopPage(), false);
        }
        // Resets the shared album state so startDefaultPage reopens the "all" album with a fresh
        // title.
        mediaPath = null;
        albumTitle = null;
        currentAlbumIndex = 0;
        // 局部更新相册Adapter
        int delIndex = -1;
        if (albumAdapter != null) {
            // Scans the rows for the album whose media type flags match id; row 0 returns null and
            // is skipped.
            for (int i = 0; i < albumAdapter.getCount(); i++) {
                AlbumController.AlbumEntry entry = (AlbumController.AlbumEntry) albumAdapter.getItem(i);
                if (entry == null) {
                    continue;
                }
                // 检索同类型
                if (((LocalMediaSet) entry.mediaSet).getMediaTypeFlags() == id) {
                    delIndex = i;
                    break;
                }
            }
            // 删除同类型相册, 列表第0项为“全部”, 相册下标需减一
            if (delIndex >= 0) {
                // Row indexes are one ahead of the albums list, so a match at row 2 removes
                // albums[1].
                albumAdapter.removeAlbumAt(delIndex - 1);
                albumAdapter.notifyDataSetChanged();
            }
        }
        // Returns to the "all" album grid.
        startDefaultPage(getIntent());
    }


    // 相册项点击处理
    class AlbumItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Holds the activity explicitly so the posted AlbumSelectTask can reach its state manager.
         */
        private final Gallery gallery;

        public AlbumItemClickListener(Gallery gallery) {
            this.gallery = gallery;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6523, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, gallery);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6523, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, adapterView, view, Integer.valueOf(position), Long.valueOf(id));
                return;
            }
            EventCollector.getInstance().onItemClickBefore(adapterView, view, position, id);
            // The drawer closes on every tap, including a tap on the row already shown.
            drawerLayout.closeDrawers();
            // Tapping the current album does nothing more; a different row records its index
            // before building the page bundle.
            if (position != currentAlbumIndex) {
                currentAlbumIndex = position;
                Bundle data = new Bundle();
                if (position == 0) {
                    // The "all" row always maps to "/local/0".
                    mediaPath = "/local/0";
                    data.putString("media-path", mediaPath);
                    albumTitle = resolveAlbumTitle(position, null);
                    data.putString("album-title", albumTitle);
                } else {
                    AlbumController.AlbumEntry albumEntry = (AlbumController.AlbumEntry) albumAdapter.getItem(position);
                    // A missing entry or media set stops the switch, and only the click event is
                    // still reported.
                    if (albumEntry == null) {
                        EventCollector.getInstance().onItemClick(adapterView, view, position, id);
                        return;
                    }
                    LocalMediaSet mediaSet = (LocalMediaSet) albumEntry.mediaSet;
                    if (mediaSet == null) {
                        EventCollector.getInstance().onItemClick(adapterView, view, position, id);
                        return;
                    }
                    // Other albums are addressed by their media type flags, so flags 4 give
                    // "/local/4".
                    mediaPath = "/local/" + mediaSet.getMediaTypeFlags();
                    data.putString("media-path", mediaPath);
                    albumTitle = resolveAlbumTitle(position, albumEntry);
                    data.putString("album-title", albumTitle);
                }
                data.putString("scene", mediaSource);
                data.putSerializable("video_weibo", videoWeibo);
                // The page switch is posted so it runs after the drawer close and the click
                // handling.
                getHandler().post(new AlbumSelectTask(this, data));
            }
            EventCollector.getInstance().onItemClick(adapterView, view, position, id);
        }

    }

    // 相册项点击在下一个循环中处理
    class AlbumSelectTask implements Runnable {

        /**
         * Its gallery field supplies the activity whose page stack is changed.
         */
        private final AlbumItemClickListener clickListener;
        private final Bundle bundle;

        public AlbumSelectTask(AlbumItemClickListener clickListener, Bundle bundle) {
            this.clickListener = clickListener;
            this.bundle = bundle;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6522, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, clickListener, bundle);
            }
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6522, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            if (clickListener.gallery.getStateManager() != null) {
                // Replaces the page on top with a new album grid built from the prepared bundle,
                // so the stack does not grow with each album switch.
                clickListener.gallery.getStateManager().finishPage(clickListener.gallery.getStateManager().getTopPage(), false);
                clickListener.gallery.getStateManager().pushPage(AlbumGridPage.class, bundle);
            }
        }

    }

    @Override
    public boolean isCacheObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Always reports true when no redirector exists.
        return true;
    }

    /**
     * 通过这里注册滑动转场拦截器
     *
     * @param call 滑动转场拦截器对象
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor call) {
        // Registers the interceptor under this activity so slide-out transitions can consult it.
        SlideInterceptorRegistry.addSlideInterceptor(this, call);
    }

    /**
     * 移除滑动转场拦截器
     */
    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor call) {
        // Removes an interceptor registered by addSlideCaller.
        SlideInterceptorRegistry.removeSlideInterceptor(this, call);
    }

    @Override
    public boolean disableReplace() {
        // The result follows the immersive check for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    public void showLoadingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        // Showing the loading view also makes dispatchTouchEvent swallow all touches until
        // hideLoadingView runs.
        loadingView.setVisibility(View.VISIBLE);
        isLoading = true;
    }

    public void hideLoadingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6530, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        // Hides the overlay and lets touches through again; initViews calls this so every launch
        // starts unblocked.
        loadingView.setVisibility(View.GONE);
        isLoading = false;
    }

}
