/*
 * Activity that takes a photo with the camera, lets the user pick an image, or previews a local or
 * remote image, depending on the "action" extra, and returns the chosen image path to its caller.
 * onCreate reads the extras, builds views and listeners, then posts one message to the main-thread
 * handler, which calls capture, pick or preview. Camera and picker results arrive in
 * onActivityResult, which sets imagePath and either shows a preview with a save button or goes
 * straight to background processing. Processing stores its output in resultPath and posts back to
 * the handler, which closes the progress dialog and finishes with RESULT_OK. captureFile is kept
 * in the saved instance state so the camera result can still be found after the activity is
 * recreated.
 */
package com.tencent.news.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.news.R;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.imageupload.ImageUploadHelper;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;

import java.io.File;

/**
 * 聊天界面，相机功能，图片预览页面
 */
@LandingPage(path = "/comment/newsdetail/image/preview")
public class ChatPreviewActivity extends BaseActivity implements ScreenMarker {
    /**
     * Five times the usable screen size, computed once when the class is initialised, so later
     * screen changes do not update these limits.
     */
    public static final int MAX_HEIGHT_FOR_SAVE = ScreenUtils.getUsableHeight() * 5;
    public static final int MAX_WIDTH_FOR_SAVE  = ScreenUtils.getUsableWidth() * 5;

    /**
     * Codes posted to the handler; each one selects a single step in dispatchMessage.
     */
    private static final int MSG_TAKE_PHOTO                = 0x01 ;          //拍照
    private static final int MSG_SELECT_PHOTO              = 0x02 ;          //选取图片
    private static final int MSG_START_PREVIEW_PHOTO       = 0x03 ;          //开始预览界面
    private static final int MSG_SHOW_PREVIEW_PHOTO_LAYOUT = 0x04 ;          //显示预览界面
    private static final int MSG_SAVE_PIC_RESPONSE         = 0x07 ;          //图片处理完成

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PHOTO        = 130;   //拍照
    private static final int PIC_FROM_LOCATION = 134;   //照片墙图片

    /**
     * Dialog id that onCreateDialog recognises; any other id yields null.
     */
    private static final int DIALOG_EXIT_SHOWPHOTO_ID = 6;

    /**
     * imagePath starts as the "path" extra and is later replaced by the camera file or the
     * picker's temp file; resultPath, when non-empty, wins over it in finishWithResult.
     */
    public String imageUrl       = null ;             //图片URL
    public String imagePath      = null ;             //图片地址
    public String resultPath     = null ;             //上传成功后的地址
    public Bitmap bitmap         = null ;             //图片对象
    public String action         = null ;
    public ImageView imageView    ;
    public RelativeLayout contentLayout ;
    public TextView titleView;
    public ImageView cancelButton ;
    public TextView  saveTextView ;
    /**
     * Created in initListener, so processImageInBackground must not run before initListener has
     * run.
     */
    public ProgressDialog          progressDialog ;//请注意关闭loading
    /**
     * When true, a captured photo skips the preview screen and goes straight to background
     * processing.
     */
    public boolean                 noPreview = false         ;
    /**
     * Set by capturePhoto before the camera starts, restored in onCreate from saved state, and
     * read for the TAKE_PHOTO result.
     */
    public File                    captureFile            ;// 保存拍照之后的文件
    public boolean                 immersiveEnabled ;
    /**
     * Created in the constructor with the no-argument Handler, so it uses the looper of the thread
     * that builds the activity, and every step below runs on that thread.
     */
    public Handler                 handler ;

    public ChatPreviewActivity() {
        handler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                // The default dispatch runs first, then the switch; the background task relies on
                // this handler to bring MSG_SAVE_PIC_RESPONSE back to the UI thread.
                super.dispatchMessage(msg);

                switch (msg.what) {
                    case MSG_TAKE_PHOTO:
                        capturePhoto();
                        break;
                    case MSG_SHOW_PREVIEW_PHOTO_LAYOUT:
                        showPreviewImage();
                        break;
                    case MSG_START_PREVIEW_PHOTO:
                        startPreviewPhoto();
                        break;
                    case MSG_SELECT_PHOTO:
                        pickImageFromGallery();
                        break;
                    case MSG_SAVE_PIC_RESPONSE:
                        // Assumes the dialog was shown by processImageInBackground; the result is
                        // then sent with OK, so resultPath or imagePath goes back to the caller.
                        progressDialog.dismiss();
                        finishWithResult(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows the progress dialog, prepares imagePath on the background pool, writes the output to
     * resultPath, and only then posts MSG_SAVE_PIC_RESPONSE, so the main thread reads resultPath
     * after it is set.
     */
    public final void processImageInBackground() {
        progressDialog.setMessage("图片处理中...");
        progressDialog.show();
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
            @Override
            public void run() {
                // If this yields null or an empty string, finishWithResult falls back to returning
                // imagePath.
                resultPath = ImageUploadHelper.prepareImageForUpload(imagePath, null);
                handler.sendEmptyMessage(MSG_SAVE_PIC_RESPONSE);
            }

        });
    }

    /**
     * Returns null for an empty path; GIF files are decoded through decodeScaledBitmapWithSize and
     * all other formats through loadBitmapFit, both bounded by the given width and height.
     */
    public final Bitmap decodeBitmap(String imagePath, int usableWidth, int usableHeight) {
        if (StringUtil.isEmpty(imagePath)) {
            return null;
        }
        Bitmap resultBitmap = null;
        if (ImageBitmapUtils.isImageFormat(imagePath, ImageFormat.GIF)) {
            resultBitmap = ImageBitmapUtils.decodeScaledBitmapWithSize(imagePath, usableWidth,
                    usableHeight);
        } else {
            resultBitmap = ImageUtil.loadBitmapFit(imagePath, usableWidth, usableHeight);
        }
        return resultBitmap;
    }

    /**
     * A missing string extra leaves its field null, and a missing "no_preview" gives false.
     */
    public final void getIntentData() {
        //获取参数
        Intent internt = getIntent() ;
        imagePath = internt.getStringExtra("path") ;
        imageUrl  = internt.getStringExtra("url" ) ;
        action    = internt.getStringExtra("action") ;
        noPreview = internt.getBooleanExtra("no_preview", false);

        if ((isTakePhotoAction(action) || isSelectAction(action)) && imagePath != null && !"".equals(imagePath))  {

        }
    }

    /**
     * The comparison is made on the literal, so a null action is simply not a match.
     */
    public final boolean isTakePhotoAction(String action) {
        return "take_photo".equals(action);
    }

    public final boolean isSelectAction(String action) {
        return "select_photo".equals(action);
    }

    public final boolean isPreviewAction(String action) {
        return "preview_photo".equals(action);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the setting is in place while the base class sets up.
        disableSlidingLayout(true);

        super.onCreate(savedInstanceState);
        // Only the path is restored; whether the file exists is checked later, in
        // showPreviewImage.
        if (savedInstanceState != null) {
            String savedCapturePath = savedInstanceState.getString("capture_file");
            if (savedCapturePath != null) {
                captureFile = new File(savedCapturePath);
            }
        }
        setContentView(R.layout.activity_chat_preview);

        // Must come before initListener, which reads action to decide whether tapping the image
        // closes the page.
        getIntentData();

        initView();
        initListener();

        //根据参数类型，发出不同的消息
        if (isTakePhotoAction(action)) {
            handler.sendEmptyMessage(MSG_TAKE_PHOTO);
        } else if (isSelectAction(action)) {
            handler.sendEmptyMessage(MSG_SELECT_PHOTO);
        } else if (isPreviewAction(action)) {
            handler.sendEmptyMessage(MSG_START_PREVIEW_PHOTO);
        }

        setEnableImmersiveMode(shouldEnableImmersiveMode());// 沉浸式
        ImmersiveHelper.applyPaddingOnce(contentLayout, this, 3);
    }

    /**
     * 退出结束，并告诉父Activity，是否需要保存图片
     *
     * @param OK 是否需要保存
     */
    public final void finishWithResult(boolean OK) {
        // With OK, "path" gets resultPath when it is non-empty and otherwise imagePath, while
        // "src_path" always gets imagePath; for example, with resultPath null and imagePath
        // "/a.jpg", both extras are "/a.jpg". A cancelled result carries an empty intent.
        Intent returnData = new Intent();

        if (OK) {
            if (resultPath != null && !"".equals(resultPath)) {
                returnData.putExtra("path", resultPath);
            } else {
                returnData.putExtra("path", imagePath);
            }
            returnData.putExtra("src_path", imagePath);
            setResult(RESULT_OK, returnData);
        } else {
            setResult(RESULT_CANCELED, returnData);
        }

        quitActivity();
    }

    /**
     * Cancels like finishWithResult(false) but also applies the preview transition animations;
     * used when the camera or picker returns without RESULT_OK.
     */
    public final void cancelAndExit() {
        finishWithResult(false);
        overridePendingTransition(com.tencent.news.res.R.anim.preview_enter, com.tencent.news.res.R.anim.preview_exit);
    }

    /**
     * Needs setContentView to have run first, since every field here comes from findViewById.
     */
    public final void initView() {
        //初始化视图
        imageView = (ImageView) findViewById(com.tencent.news.res.R.id.preview_photo) ;
        contentLayout = (RelativeLayout) findViewById(com.tencent.news.res.R.id.chat_preview_content_layout);
        titleView = (TextView) findViewById(com.tencent.news.res.R.id.title_label);
        titleView.setText("图片预览");
        cancelButton   = (ImageView) findViewById(com.tencent.news.res.R.id.cancel_button) ;
        saveTextView = (TextView) findViewById(com.tencent.news.res.R.id.chat_preview_save_btn) ;
    }

    public final void initListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(false);
            }
        });

        // The save button below and the camera flow both depend on this dialog existing before
        // processImageInBackground is called.
        progressDialog = new ReportProgressDialog(this, com.tencent.news.res.R.style.progress_dialog);

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processImageInBackground();
            }
        });

        // Only in preview mode does tapping the image close the page, using finish() without
        // setResult, so the caller receives the activity's default cancelled result.
        if (isPreviewAction(action)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public static void logDebug(String msg) {
    }

    /**
     * 开始预览图片
     */
    public final void startPreviewPhoto() {
        // Preview mode hides the save button. A local path takes precedence over the URL, and when
        // both are empty the image view is left blank.
        logDebug("->startPreviewPhoto()");
        contentLayout.setVisibility(View.VISIBLE) ;
        saveTextView.setVisibility(View.GONE) ;
        imageView.setVisibility(View.VISIBLE) ;

        if (imagePath != null && !"".equals(imagePath)) {
            bitmap = loadScaledBitmap(imagePath) ;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else if (imageUrl != null && !"".equals(imageUrl)) {
            loadRemoteImage() ;
        }
    }

    /**
     * 选择照片，转到照片墙
     */
    public final void pickImageFromGallery() {
        // A remote switch picks either the system ACTION_PICK chooser, whose result returns as
        // PIC_FROM_LOCATION, or the in-app comment photo picker.
        if (RemoteConfigValues.isCommentUseNewGallery()) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PIC_FROM_LOCATION);
        } else {
            GalleryUtils.openCommentPhotoPicker(this);
        }
    }

    /**
     * 照相
     */
    public final void capturePhoto() {
        // The photo is written to a timestamped .jpg under the app's internal "take" directory and
        // handed to the camera as a FileProvider content URI, so the camera app can write to a
        // file it could not otherwise reach.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            ContentValues values = new ContentValues();
            File pictureDirectory = new File(getFilesDir(), "take");
            if (!pictureDirectory.exists()) {
                pictureDirectory.mkdirs();
            }
            // Assigned before the camera starts so that onActivityResult and onSaveInstanceState
            // can find it.
            captureFile = new File(pictureDirectory, System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, "com.tencent.news.provider", captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // When no app can handle the capture intent, the method returns without starting
            // anything and the activity stays open.
            if (intent.resolveActivity(getPackageManager()) == null) {
                return;
            }
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
        }
    }

    /**
     * Scales down only, within the same bounds loadScaledBitmap uses, so remote and local images
     * are fitted alike.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        return ImageUtil.scaleBitmapDownOnly(bitmap, ScreenUtils.getUsableWidth(),
                ScreenUtils.getUsableHeight() - DimenUtils.dp(98));
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
    }

    @Override
    public void onResponse(ImageLoader.ImageResult imageResult) {
        if (imageResult.getBitmap() != null) {
            Bitmap bitmap = scaleBitmap(imageResult.getBitmap());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            SkinHelper.setImageViewRes(imageView, com.tencent.news.res.R.drawable.image_load_failed);
        }
    }

    @Override
    public void onError(ImageLoader.ImageResult imageResult) {
        // Any loader error leaves the load-failed drawable in place of the image.
        SkinHelper.setImageViewRes(imageView, com.tencent.news.res.R.drawable.image_load_failed);
    }

    /**
     * 加载远程图片
     */
    public final void loadRemoteImage() {
        // The activity is passed as the callback, so onResponse and onError above update the same
        // view; a bitmap already in the returned result is shown at once, while a null result, or
        // one without a bitmap, shows the failure drawable.
        ImageLoader.ImageResult imageResult = ImageLoader.getInstance().loadImage(imageUrl, imageUrl, ImageType.SMALL_IMAGE,
                this, this);
        if (imageResult != null) {
            if (imageResult.getBitmap() != null) {
                Bitmap newBitmap = scaleBitmap(imageResult.getBitmap());
                if (newBitmap != null) {
                    imageView.setImageBitmap(newBitmap);
                }
            } else {
                SkinHelper.setImageViewRes(imageView, com.tencent.news.res.R.drawable.image_load_failed);
            }
        } else {
            SkinHelper.setImageViewRes(imageView, com.tencent.news.res.R.drawable.image_load_failed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For TAKE_PHOTO the path comes from captureFile, which is why it is saved and restored
        // across recreation; noPreview chooses between the preview screen and immediate
        // processing.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    imagePath = captureFile.getAbsolutePath();

                    if (!noPreview) {
                        handler.sendEmptyMessage(MSG_SHOW_PREVIEW_PHOTO_LAYOUT); // 打开预览
                    } else {
                        processImageInBackground(); // 压缩数据，并上传
                    }
                } else {
                    cancelAndExit();
                }

                break;
            case PIC_FROM_LOCATION: {
                if (resultCode == RESULT_OK) {
                    // The picked URI is copied to a temp file; a non-empty path goes straight to
                    // processing, with no preview.
                    imagePath = ImageUtil.saveUriToTempFile(data.getData());
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (imagePath != null && !"".equals(imagePath)) {
                            // The upload runs in the background and finishes with the result once
                            // it is done.
                            processImageInBackground();
                        } else {
                            onImagePathMissing();
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_SHOW_PREVIEW_PHOTO_LAYOUT);
                    }
                } else {
                    // Any non-OK picker result closes the activity with a cancelled result and the
                    // transition animations.
                    cancelAndExit();
                }

                break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When PermissionUtils reports that it did not handle the result with request code 0, the
        // activity closes.
        if (!PermissionUtils.onRequestPermissionsResult(this, 0, permissions, grantResults)) {
            finish();
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only DIALOG_EXIT_SHOWPHOTO_ID builds a dialog: its "确定" button finishes with an OK
        // result, "取消" only closes the dialog, and touches outside it are ignored.
        switch (id) {

            case DIALOG_EXIT_SHOWPHOTO_ID:
                AlertDialog dialog = DialogBuilder.createDialogBuilder(this)
                        .setTitle("")
                        .setMessage(R.string.activity_chat_preview_exit_dialog_such)
                        .setNegativeButton("确定", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishWithResult(true);
                            }
                        })
                        .setPositiveButton("取消", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                return dialog;
        }

        return null;
    }

    public final void showPreviewImage() {
        // Unlike startPreviewPhoto, this shows the save button, so the user confirms before
        // processing starts.
        contentLayout.setVisibility(View.VISIBLE);
        saveTextView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);

        if (imagePath != null && !"".equals(imagePath)) {
            // A path pointing to a missing file or a directory ends the page with a cancelled
            // result before any decoding.
            File imgFileCheck = getValidImageFile();
            if (imgFileCheck == null) {
                finishWithResult(false);
                return;
            }
            bitmap = loadScaledBitmap(imagePath);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }

        } else {
            onImagePathMissing();
        }

    }

    /**
     * Clears the bitmap reference without recycling it, shows a toast, returns a cancelled result,
     * then logs the error.
     */
    public final void onImagePathMissing() {
        bitmap = null;
        ToastHelper2.getInstance().showDefault("请选择有效图片");
        finishWithResult(false);
        LogFacade.error("ChatPreviewActivity", "image path is null");
    }

    /**
     * Returns a File only when the path is non-empty and names an existing regular file; otherwise
     * it returns null.
     */
    public final File getValidImageFile() {
        // 确保本地图片文件存在且有效
        if (imagePath != null && !"".equals(imagePath)) {
            File imgFileCheck = new File(imagePath);
            if (imgFileCheck.isFile() && imgFileCheck.exists()) {
                return imgFileCheck;
            }
        }
        return null;
    }

    public final Bitmap loadScaledBitmap(String imagePath) {
        int usableWidth = ScreenUtils.getUsableWidth();
        // Example: a usable area of 1080×2000 px at density 3 gives dp(98) = 294, so the bounds
        // are 1080×1706.
        int usableHeight = ScreenUtils.getUsableHeight() - DimenUtils.dp(98);
        Bitmap b = null;
        if (imagePath != null && !"".equals(imagePath)) {
            b = decodeBitmap(imagePath, usableWidth, usableHeight);
        }

        // A null bitmap is logged with its path; callers then leave the image view unchanged.
        if (b == null) {
            LogFacade.error("TAG", "select or take photo error(attain null bitmap), image path is:" + imagePath);
        }
        return b;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            // Stored under "capture_file", the key onCreate reads back.
            outState.putString("capture_file", captureFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        // Only the locally decoded bitmap kept in the field is recycled; scaled remote bitmaps are
        // not stored in it.
        if (bitmap != null) {
            ImageUtil.recycleBitmap(bitmap);
        }
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean shouldEnableImmersiveMode() {
        return true;
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    @Override
    public boolean isSupportTitleBarImmersive() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        // Reflects what setImmersiveStatusBar returned when onCreate enabled immersive mode,
        // rather than only the request itself.
        return immersiveEnabled;
    }

    @Override
    public void setEnableImmersiveMode(boolean set2Immersive) {
        if (set2Immersive) {
            immersiveEnabled = ImmersiveHelper.setImmersiveStatusBar(this);
        } else {
            immersiveEnabled = false;
        }
    }

    /**
     * 是否禁用沉浸式的替换机制
     */
    @Override
    public boolean disableReplace() {
        // The decision is left entirely to ImmersiveChecker.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up, returns a cancelled result, and is consumed so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Interceptors are registered in the shared registry under this activity.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told before and after the default dispatch; the second call carries
        // whether the event was handled.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to EventCollector after the base class has handled
        // them.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
