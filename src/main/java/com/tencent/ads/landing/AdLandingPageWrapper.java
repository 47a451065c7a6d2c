/*
 * Hosts an ad landing web page inside a caller's Activity and passes it lifecycle, navigation and
 * file-chooser results. onCreate reads the launch Intent's extras, then posts delayLoad, so the
 * AdCorePage is built, configured and loaded only after onCreate returns. Until then mAdPage is
 * null, and each method that uses it checks for that. onActivityResult sends picked or captured
 * images to the page's upload callback. Along the way it resolves content URIs to file paths and
 * compresses large images on AdDaemon's looper. It then hands the results to mHandler, which also
 * drives one shared progress dialog.
 */
package com.tencent.ads.landing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdLandingPageWrapper
{
    /**
     * Null until the runnable posted in onCreate runs delayLoad, so startActivity, onDestroy and
     * the result handlers all tolerate a null page.
     */
    private AdCorePage mAdPage;
    /**
     * Taken from the global AppAdConfig once, at construction, and passed unchanged to whichever
     * factory builds the page.
     */
    private AdServiceHandler tadServiceHandler;

    private Activity mActivity;
    private String mUrl;
    private String mRequestId;
    private AdShareInfo mShareInfo;
    private boolean useSafeInterface;
    private long adPlayedTime;
    private String oid;
    private int index;
    private AdLandingPageListener mAdLandingPageListener;
    private ProgressDialog mProgressDialog;
    private static final String TAG = "AdLandingPageWrapper";
    private String channel;
    private String seq;
    private String soid;

    /**
     * mHandler is an instance field initializer, so it is created here too, bound to the looper of
     * the thread that calls this constructor.
     */
    public AdLandingPageWrapper(Activity activity, AdLandingPageListener listener)
    {
        tadServiceHandler = AppAdConfig.getInstance().getAdServiceHandler();
        mActivity = activity;
        mAdLandingPageListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        String manufacture = PrivacyMethodHookHelper.getBuildManufacture();

        String phone = DeviceIdentityMonitor.getModel();
        String model = manufacture + "_" + phone;
        // Hardware acceleration is requested only above API 10 and only for devices whose
        // manufacturer_model string differs from the one excluded value.
        if (Build.VERSION.SDK_INT > 10 && !"Meizu_M040".equals(model))
        {
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Must run before the next statement, because getIntentData overwrites useSafeInterface
        // with the Intent extra; the domain check can then only turn it on, never off.
        getIntentData();

        //QQ域名强制使用安全接口
        useSafeInterface = useSafeInterface || isQQDomain(mUrl);

        // Handler() binds to the calling thread's looper, so delayLoad runs on the same thread but
        // only after onCreate has returned.
        Handler handler = new Handler();
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                delayLoad();
            }

        });
    }

    /**
     * Matches by plain suffix, with no dot boundary required, so any host whose name merely ends
     * in those characters also counts; a null or empty URL yields false.
     */
    private boolean isQQDomain(String url)
    {
        String host = getDomain(url);
        boolean isQQDomain = false;
        if (host != null && host.endsWith("qq.com"))
        {
            isQQDomain = true;
        }
        return isQQDomain;
    }

    /**
     * Returns an empty string for a null or empty URL, and Uri.getHost() returns null for URLs
     * without an authority, which is why isQQDomain checks for null.
     */
    private String getDomain(String url)
    {
        String host = "";
        if (!TextUtils.isEmpty(url))
        {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
        }
        return host;
    }

    /**
     * The listener, when present, acts as the page factory. All setters run before
     * attachToCurrentActivity and loadWebView, so the page has its ids, share info and stats
     * settings before the first load starts.
     */
    private void delayLoad()
    {
        if (mAdLandingPageListener != null)
        {
            mAdPage = mAdLandingPageListener.createAdPage(mActivity, null, true, useSafeInterface, tadServiceHandler);
        } else
        {
            mAdPage = new AdCorePage(mActivity, null, true, useSafeInterface, tadServiceHandler);
        }
        mAdPage.setSoid(soid);
        mAdPage.needStatQuality(adPlayedTime, index);
        mAdPage.setRequestId(mRequestId);
        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);
        mAdPage.attachToCurrentActivity();
        mAdPage.loadWebView(mUrl);
    }

    /**
     * With no Intent every field keeps its default, so mUrl stays null and the page is asked to
     * load a null URL.
     */
    private void getIntentData()
    {
        Intent intent = mActivity.getIntent();
        if (null == intent)
        {
            return;
        }
        oid = intent.getStringExtra("landing_page_oid");
        useSafeInterface = intent.getBooleanExtra("use_safe_interface", false);
        mRequestId = intent.getStringExtra("request_id");
        mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");
        index = intent.getIntExtra("played_index", 0);
        adPlayedTime = intent.getLongExtra("played_time", 0);

        // Share info is filled only when none is set yet; an extra of another type, or a missing
        // one, leaves it null.
        if (mShareInfo == null)
        {
            Serializable tmp = intent.getSerializableExtra("share_info");
            if (tmp instanceof AdShareInfo)
            {
                mShareInfo = (AdShareInfo) tmp;
            }
        }
    }

    /**
     * 判断是否拦截该intent的跳转，跳转到其他应用时添加NEW_TASK标记。
     *
     * @param intent 待跳转的intent对象。
     * @return true: 拦截
     * false: 不拦截
     */
    public boolean startActivity(Intent intent) {
        String url = null;
        if (intent.getData() != null) {
            url = intent.getData().toString();
        }
        // 不允许跳转的链接，且不是打开App时拦截
        boolean intercept = false;
        boolean isOpenApp = intent.getBooleanExtra("isOpenApp", false);
        // Interception needs all four conditions: a page exists, the Intent carries a non-empty
        // data URL, the page forbids that URL, and the caller did not mark it as opening an app.
        if (mAdPage != null && !TextUtils.isEmpty(url) && !mAdPage.isAllowJump(url) && !isOpenApp) {
            intercept = true;
        }
        // This runs even when the Intent is intercepted. setFlags replaces any flags already on
        // the Intent with NEW_TASK alone.
        if (checkIntentIsThirdApp(intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intercept;
    }

    /**
     * 判断处理intent的Activity是否属于其他应用
     *
     * @return true 其他应用
     * false 本应用或找不到处理的Activity
     */
    public boolean checkIntentIsThirdApp(Intent intent)
    {
        if (mActivity == null || intent == null)
        {
            return false;
        }
        // When no Activity resolves, comp is null and the method reports false, the same as for
        // this app's own package.
        ComponentName comp = intent.resolveActivity(mActivity.getPackageManager());
        if (comp != null && comp.getPackageName() != null)
        {
            String currPackageName = mActivity.getPackageName();
            String destPackageName = comp.getPackageName();
            if (currPackageName != null && !currPackageName.equals(destPackageName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing every pending message also drops any compressed upload result still queued, so the
     * page's upload callback is not invoked after destruction.
     */
    public void onDestroy()
    {
        if (mAdPage != null)
        {
            mAdPage.closeLandingView();
        }

        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
    }

    public void finish()
    {
    }

    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;
    /**
     * 256 KB. Compression starts when sqrt(length / 256 KB) exceeds 1.5, meaning a file larger
     * than 2.25 × 256 KB = 576 KB.
     */
    private static final double MAX_FILE_SIZE = 256 * 1024.0;
    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case MSG_DISMISS_DIALOG:
                    dismissProgressDialog();
                    removeMessages(MSG_DISMISS_DIALOG);
                    break;
                // Posted by compressBitmap with the compressed paths. The pre-5.0 callback takes
                // only the first path, while the newer callback gets a URI for each path whose
                // file exists. If neither callback is set, the message is ignored.
                case MSG_FILE_UPLOAD:
                    final Object obj = msg.obj;
                    if (!(obj instanceof ArrayList<?>))
                    {
                        return;
                    }
                    final ArrayList<String> imgPaths = (ArrayList<String>) obj;
                    if (imgPaths.isEmpty() || mAdPage == null)
                    {
                        return;
                    }
                    if (mAdPage.getUploadMessage() != null)
                    {
                        String resultPath = imgPaths.get(0);
                        if (!TextUtils.isEmpty(resultPath))
                        {
                            File resultFile = new File(resultPath);
                            if (resultFile != null && resultFile.exists())
                            {
                                mAdPage.getUploadMessage().onReceiveValue(Uri.fromFile(resultFile));
                            }
                        }
                        mAdPage.releaseUploadMsg();
                    } else if (mAdPage.getUploadCallbackAboveL() != null)
                    {
                        ArrayList<Uri> resultUris = new ArrayList<Uri>();
                        for (String resultPath : imgPaths)
                        {
                            File tmpFile = new File(resultPath);
                            if (tmpFile != null && tmpFile.exists())
                            {
                                resultUris.add(Uri.fromFile(tmpFile));
                            }
                        }
                        Uri[] resultUris2 = new Uri[resultUris.size()];
                        resultUris.toArray(resultUris2);
                        mAdPage.getUploadCallbackAboveL().onReceiveValue(resultUris2);
                        mAdPage.releaseUploadMsg();
                    }
            }
        }
    };

    /**
     * 选择图片结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent i)
    {
        // 1001 is handled as the pre-5.0 single-file chooser and 1002 as the newer multi-file
        // chooser; other request codes are ignored.
        if (requestCode == 1001)
        {
            onWebviewBack(resultCode, i);
        } else if (requestCode == 1002)
        {
            onWebViewBackAboveL(resultCode, i);
        }
    }

    /**
     * 5.0以下webview选择或者拍摄完成回调
     */
    private void onWebviewBack(int resultCode, Intent intent)
    {
        if (mAdPage == null)
        {
            return;
        }
        if (mAdPage.getUploadMessage() == null)
        {
            return;
        }
        if (resultCode != Activity.RESULT_OK)
        {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        Uri result = null;
        if (intent != null)
        {
            result = intent.getData();
        }
        // A result with no Intent at all is treated as a camera capture, whose image is the file
        // the page recorded as its camera path.
        boolean mType = (result == null) && (intent == null);
        String mCameraFilePath = null;
        if (mType)
        {
            mCameraFilePath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(mCameraFilePath))
            {
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists())
                {
                    result = Uri.fromFile(cameraFile);
                }
            }
        }
        boolean didCrop = true;
        if (result == null)
        {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        // For a picked item the content URI is resolved to a real file path, so its size can be
        // checked. The dialog covers that lookup and any compression.
        if (!mType)
        {
            createAndShowDialog();
            String[] imgPaths = getImgPath(new Uri[] { result });
            if (!AdCoreUtils.isEmpty(imgPaths))
            {
                mCameraFilePath = imgPaths[0];
            }
        }
        if (mCameraFilePath != null)
        {
            File cameraFile = new File(mCameraFilePath);
            if (cameraFile != null && cameraFile.exists())
            {
                // Example: a 1 MB file gives sqrt(1048576 / 262144) = 2, which is above 1.5. The
                // image is compressed, and the page later gets the new file's URI through
                // MSG_FILE_UPLOAD instead of the original result.
                double sizeScale = Math.sqrt((double) cameraFile.length() / MAX_FILE_SIZE);
                if (sizeScale > 1.5)
                {
                    didCrop = false;
                    compressBitmap(new String[] { mCameraFilePath }, new double[] { sizeScale });
                }
            }
        }
        // When no compression was needed, the original URI goes back at once, and the dialog is
        // dismissed after 500 ms.
        if (didCrop)
        {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            mAdPage.getUploadMessage().onReceiveValue(result);
            mAdPage.releaseUploadMsg();
        }
    }

    /**
     * 5.0以上webview选择或者拍摄完成回调
     */
    @TargetApi(16)
    private void onWebViewBackAboveL(int resultCode, Intent intent)
    {
        if (mAdPage == null)
        {
            return;
        }
        if (mAdPage.getUploadCallbackAboveL() == null)
        {
            return;
        }
        if (resultCode != Activity.RESULT_OK)
        {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        Uri[] results = null;
        if (intent != null)
        {
            String dataString = intent.getDataString();
            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= 16)
            {
                clipData = intent.getClipData();
            }
            // When the Intent has both clip data and a data string, the data string wins and
            // results holds that single URI.
            if (clipData != null)
            {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
            {
                results = new Uri[] { Uri.parse(dataString) };
            }
        }
        boolean mType = (results == null) && (intent == null);
        String mCameraFilePath = null;
        if (mType)
        {
            mCameraFilePath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(mCameraFilePath))
            {
                File cameraFile = new File(mCameraFilePath);
                // If the camera file is missing, the array holds one null entry; filterEmptyUri
                // later turns this into a null result.
                results = new Uri[] { null };
                if (cameraFile.exists())
                {
                    results[0] = Uri.fromFile(cameraFile);
                }
            }
        }
        boolean didCrop = true;
        if (results == null)
        {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        String[] imgPaths = null;
        // Only picked items reach this block; camera captures keep mCameraFilePath set, so they
        // are never resized in this path.
        if (mCameraFilePath == null)
        {
            createAndShowDialog();
            imgPaths = getImgPath(results);
        }
        // imgPaths can be shorter than results, because URIs without a resolvable path are
        // dropped. scales lines up with imgPaths, and a missing file keeps scale 0.
        if (!AdCoreUtils.isEmpty(imgPaths))
        {
            double[] scales = new double[imgPaths.length];
            int i = -1;
            boolean cropInvalid = false;
            for (String mItemCameraFilePath : imgPaths)
            {
                i++;
                if (TextUtils.isEmpty(mItemCameraFilePath))
                {
                    continue;
                }
                File cameraFile = new File(mItemCameraFilePath);
                if (cameraFile != null && cameraFile.exists())
                {
                    double sizeScale = Math.sqrt((double) cameraFile.length() / MAX_FILE_SIZE);
                    scales[i] = sizeScale;
                    if (sizeScale > 1.5)
                    {
                        cropInvalid = true;
                    }
                }
            }
            // Once any one file exceeds the threshold, every resolved path is recompressed, each
            // with its own scale. The callback then receives only these file URIs, not the
            // original results.
            if (cropInvalid)
            {
                didCrop = false;
                createAndShowDialog();
                compressBitmap(imgPaths, scales);
            }
        }
        if (didCrop)
        {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            mAdPage.getUploadCallbackAboveL().onReceiveValue(filterEmptyUri(results));
            mAdPage.releaseUploadMsg();
        }
    }

    /**
     * 过滤掉空的Uri
     */
    private Uri[] filterEmptyUri(Uri[] uris)
    {
        // Returns null rather than an empty array when nothing remains, so the callback receives
        // null for no selection.
        List<Uri> list = new ArrayList<Uri>();
        for (Uri uri : uris)
        {
            if (uri != null)
            {
                list.add(uri);
            }
        }
        if (list.size() == 0)
        {
            return null;
        }
        return list.toArray(new Uri[0]);
    }

    /**
     * 压缩bitmap
     *
     * @param filePaths 图片路径
     * @param sizeScaleArr 每张图片的压缩比例
     */
    private void compressBitmap(final String[] filePaths, final double[] sizeScaleArr)
    {
        // Each image is decoded and written on AdDaemon's looper. The path list is then posted
        // back through mHandler, whose looper is the one the wrapper was built on, and that
        // handler calls the page.
        createAndShowDialog();
        Handler mNewHandler = new Handler(AdDaemon.looper());
        mNewHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<String> imgPaths = new ArrayList<String>();
                for (int i = 0; i < filePaths.length; i++)
                {
                    String filePath = filePaths[i];
                    double sizeScale = sizeScaleArr[i];
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    // The outputs are swapped, but only their maximum is used, so the order does
                    // not affect the sample size.
                    int width = options.outHeight;
                    int height = options.outWidth;
                    if (width > 0 && height > 0)
                    {
                        options.inJustDecodeBounds = false;
                        // inSampleSize is the larger of the rounded scale and longest side / 640.
                        // For 4000×3000 at scale 2: max(6, 2) = 6, which the decoder rounds down
                        // to a power of two, 4.
                        options.inSampleSize = (int) (sizeScale + 0.5);
                        int scale = Math.max(height, width);
                        options.inSampleSize = Math.max(scale / 640, options.inSampleSize);
                        Bitmap mBitmap = null;
                        try
                        {
                            mBitmap = BitmapFactory.decodeFile(filePath, options);
                            if (mBitmap != null)
                            {
                                String de = ".";
                                String newFileName;
                                int index = filePath.lastIndexOf(de);
                                if (index == -1)
                                {
                                    // A random number is inserted before the extension, for
                                    // example photo.png becomes photo0.42….png. The data is
                                    // written as JPEG whatever the extension says.
                                    newFileName = filePath + Math.random() + de + "jpg";
                                } else
                                {
                                    newFileName = filePath.substring(0, index) + Math.random() + filePath.substring(index);
                                }
                                // 上传压缩后的文件
                                saveBitmap(mBitmap, newFileName);
                                filePath = newFileName;
                                mBitmap.recycle();
                                mBitmap = null;
                            }
                        } catch (Throwable mThrowable)
                        {
                        }
                    }
                    // If decoding or saving fails, the original path is still added, so the
                    // result list keeps one entry per input.
                    imgPaths.add(filePath);
                }
                mHandler.obtainMessage(MSG_FILE_UPLOAD, imgPaths).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveBitmap(Bitmap bitmap, String filePath)
    {
        // Writes JPEG at quality 80. On any failure the partly written file is deleted and the
        // error is rethrown wrapped, so the caller keeps the original path.
        File imageFile = new File(filePath);
        FileOutputStream os = null;
        try
        {
            os = new FileOutputStream(imageFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os))
            {
                throw new RuntimeException("compress failed");
            }
            os.flush();
        } catch (Throwable mThrowable)
        {
            imageFile.delete();
            throw new RuntimeException(mThrowable);
        } finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }
            } catch (Throwable mThrowable2)
            {
            }
        }
    }

    private void createAndShowDialog()
    {
        // Only one dialog is shown at a time; later calls reuse it while it is stored, and
        // dismissing it clears the field.
        if (mProgressDialog != null)
        {
            return;
        }
        // The dismiss message sent after 3000 ms is a fallback that closes the dialog even if no
        // result path ever dismisses it.
        mProgressDialog = ProgressDialog.show(mActivity, "", "正在加载...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        final Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3000);
    }

    /**
     * The field is cleared only when the dialog is still showing; calling this with no dialog, or
     * with one already hidden, does nothing.
     */
    private void dismissProgressDialog()
    {
        if (mProgressDialog == null || !mProgressDialog.isShowing())
        {
            return;
        }
        mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    /**
     * 获取文件路径
     */
    private String[] getImgPath(Uri[] uris)
    {
        // Reads the media "_data" column for each URI. URIs that fail, including a null cursor,
        // which throws and is caught, or that have no such column, are skipped. Returns null when
        // none resolve.
        if (AdCoreUtils.isEmpty(uris))
        {
            return null;
        }
        ArrayList<String> paths = new ArrayList<String>();
        for (Uri uri : uris)
        {
            Cursor cursor = null;
            try
            {
                String[] proj = { "_data" };
                Activity activity = mActivity;
                cursor = ContentResolverMonitor.query(activity.getContentResolver(), uri, proj, null, null, null);
                int column_index = cursor.getColumnIndex("_data");
                if (column_index > -1)
                {
                    if (cursor.moveToFirst())
                    {
                        String imgPath = cursor.getString(column_index);
                        if (imgPath != null)
                        {
                            paths.add(imgPath);
                        }
                    }
                }
            } catch (Throwable mThrowable)
            {
            } finally
            {
                try
                {
                    if (cursor != null)
                    {
                        cursor.close();
                        cursor = null;
                    }
                } catch (Throwable mThrowable2)
                {
                }
            }
        }
        if (paths.isEmpty())
        {
            return null;
        }
        String[] imgPaths = new String[paths.size()];
        paths.toArray(imgPaths);
        return imgPaths;
    }





    /**
     * 获取OID
     *
     * @return oid
     */
    public String getOid()
    {
        // Null until onCreate has read the Intent, or if the Intent lacked the oid extra.
        return oid;
    }

    public abstract static class AdLandingPageListener
    {
        /**
         * The default ignores the passed page listener and hasWebView and always builds the page
         * with null and true; subclasses can override it to supply their own page.
         */
        public AdCorePage createAdPage(Context context, AdCorePageListener adCorePageListener, boolean hasWebView,
                                       boolean useSafeInterface, AdServiceHandler tadServiceHandler)
        {
            return new AdCorePage(context, null, true, useSafeInterface, tadServiceHandler);
        }

        public abstract void onOpenAppFailCancelLimit(String logicPkgName, AdItem adItem);

        public abstract void onOpenAppCancel(String logicPkgName, AdItem adItem);

        public abstract void onOpenAppSuccess(String logicPkgName, AdItem adItem, boolean isSdk);
    }


    //landingPage 生命周期回调
    public void onResume() {
    }

    public void onPause() {
    }
}
