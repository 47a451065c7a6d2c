/*
 * Runs an ad landing-page activity: the owning Activity forwards its lifecycle and activity-result
 * callbacks here, and the wrapper reads the launch Intent, builds an AdCorePage (through the
 * pluggable LandingPageHost when one is set) and loads the URL into it. It also answers the page's
 * file-upload requests: picked images are resolved to file paths, large ones are downscaled on the
 * AdDaemon looper, and the Uris go back to the page's upload callback, either directly or through
 * message 2 on the field handler. A ProgressDialog covers this work and is hidden by message 1.
 * onCreate fills the fields that openLandingPage and the upload paths read, so it must run first.
 */
package com.tencent.ams.splash.core;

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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.view.PageServiceHandler;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LandingPageWrapper {
    /**
     * Optional; when null, a plain AdCorePage is built, animations are always applied and no order
     * is read from the intent.
     */
    public LandingPageHost host;
    /**
     * Read once from the app config at construction; onResume detaches it from the activity and
     * onPause attaches it again.
     */
    public PageServiceHandler splashViewHelper =
            AppTadConfig.getInstance().getSplashView();
    public Activity activity;
    public ProgressDialog progressDialog;
    public String url;
    public TadOrder order;
    public AdShareInfo shareInfo;
    public String oid;
    public String soid;
    public String requestId;
    /**
     * Set from the intent or order in parseIntentData, then OR'ed with isQqUrl in onCreate, so a
     * qq.com host can turn it on but never off.
     */
    public boolean useSafeInterface;
    public AdCorePage adCorePage;
    /**
     * Taken from the "landing_page_player" extra; it selects which extras parseIntentData reads
     * and whether onDestroy reports durations.
     */
    public boolean landingPagePlayer;
    public int playedIndex;
    public long playedTime;
    /**
     * Message 1 hides the loading dialog; message 2 carries the ArrayList of paths produced by
     * compressImages and hands them to whichever upload callback the page holds.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoadingDialog();
                    // Both the 3000 ms dialog timeout and the post-compression hide send message
                    // 1, so once the dialog is gone any other pending copy is dropped.
                    removeMessages(1);
                    break;
                case 2:
                    Object obj = msg.obj;
                    if (!(obj instanceof ArrayList<?>)) {
                        break;
                    }
                    ArrayList<String> pathList = (ArrayList<String>) msg.obj;
                    if (pathList.isEmpty() || adCorePage == null) {
                        return;
                    }
                    // The single-Uri callback gets only the first path; the Uri-array callback
                    // gets every path whose file exists, e.g. paths [a, b] with only a on disk
                    // give a one-element array.
                    if (adCorePage.getUploadMessage() != null) {
                        String path = pathList.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                SLog.d("AdLandingPageWrapper", "new File:" + file.length());
                                adCorePage.getUploadMessage().onReceiveValue(Uri.fromFile(file));
                            }
                        }
                        adCorePage.releaseUploadMsg();
                    } else if (adCorePage.getUploadCallbackAboveL() != null) {
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        for (String path : pathList) {
                            File file = new File(path);
                            if (file.exists()) {
                                SLog.d("AdLandingPageWrapper", "new File:" + file.length());
                                uris.add(Uri.fromFile(file));
                            }
                        }
                        // If no file exists the callback receives a zero-length array rather than
                        // null.
                        Uri[] results = new Uri[uris.size()];
                        uris.toArray(results);
                        adCorePage.getUploadCallbackAboveL().onReceiveValue(results);
                        adCorePage.releaseUploadMsg();
                    }

                default:
                    break;
            }
        }
    };

    /**
     * Only stores references; no work happens until onCreate.
     */
    public LandingPageWrapper(Activity activity, LandingPageHost host) {
        this.activity = activity;
        this.host = host;
    }

    @SuppressWarnings("WeakerAccess")
    public void onCreate(Bundle savedInstanceState) {
        // Builds a manufacturer_model string through the privacy-monitor wrappers, used only for
        // the check below.
        String deviceInfo = PrivacyMethodHookHelper.getBuildManufacture() + "_"
                + com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel();
        // Hardware acceleration is enabled above API 10 except for one specific manufacturer_model
        // string.
        if (Build.VERSION.SDK_INT > 10 && !"Meizu_M040".equals(deviceInfo)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        parseIntentData();
        useSafeInterface |= isQqUrl(url);
        applyEnterAnimation();
        // The Handler is bound to the current thread's looper, so openLandingPage runs on a later
        // loop pass after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                openLandingPage();
            }
        });
    }

    public void onResume() {
        if (splashViewHelper != null) {
            splashViewHelper.detachActivity(activity);
        }
    }

    public void onPause() {
        if (splashViewHelper != null) {
            splashViewHelper.attachActivity(activity);
        }
    }

    /**
     * Closes the page and reports load and stay durations for normal landing pages only; then
     * drops every pending handler message so no upload delivery or dialog timeout fires after
     * destroy, and finally hides the dialog.
     */
    public void onDestroy() {
        if (adCorePage != null) {
            adCorePage.closeLandingView();
            if (!landingPagePlayer) {
                AdCoreQuality quality = adCorePage.getAdQuality();
                if (quality != null) {
                    LandingStatReporter.reportLandingDuration(order, quality.getLpLoadDuration(),
                            quality.getLpStayDuration());
                }
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        hideLoadingDialog();
    }

    /**
     * Code 1001 feeds the single-Uri upload path and 1002 the Uri-array path; other request codes
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1001:
                onFileChooseResult(resultCode, intent);
                break;
            case 1002:
                onActivityResultAboveL(resultCode, intent);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isThirdAppIntent(Intent intent) {
        if (activity == null || intent == null) {
            return false;
        }
        final ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        if (componentName != null && componentName.getPackageName() != null) {
            String myPn = activity.getPackageName();
            String intentPn = componentName.getPackageName();
            SLog.d("AdLandingPageWrapper",
                    "checkIntentIsThirdApp -> myPn:" + myPn + "; intentPn:" + intentPn);
            return myPn != null && !myPn.equals(intentPn);
        }
        return false;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean shouldInterceptIntent(Intent intent) {
        String inputUrl = null;
        if (intent.getData() != null) {
            inputUrl = intent.getData().toString();
        }
        boolean byPassed = intent.getBooleanExtra("isOpenApp", false);
        SLog.i("AdLandingPageWrapper", "startActivity: " + inputUrl);
        final boolean shouldBlock = adCorePage != null && !TextUtils.isEmpty(inputUrl)
                && !adCorePage.isAllowJump(inputUrl) && !byPassed;
        if (shouldBlock) {
            SLog.w("AdLandingPageWrapper", "not allow to jump url: " + inputUrl);
        }
        if (isThirdAppIntent(intent)) {
            // setFlags replaces every existing flag on the intent, and this runs whether or not
            // the launch is blocked.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return shouldBlock;
    }

    @SuppressWarnings("WeakerAccess")
    public void notifyLandingPageClosed() {
        applyExitAnimation();
        // The order goes out as a Parcelable extra on a local broadcast, so only receivers
        // registered in this process see it.
        Intent intent = new Intent("AD_LANDING_PAGE_CLOSE");
        intent.putExtra("order", (Parcelable) order);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public final void applyEnterAnimation() {
        // The host may veto the transition separately for player and normal mode; without a host
        // the transition is always applied.
        final boolean shouldSkip = host != null && host.shouldSkipEnterAnimation(landingPagePlayer);
        if (!shouldSkip) {
            activity.overridePendingTransition(
                    LandingAnimations.getSlot1(), LandingAnimations.getSlot2());
        }
    }

    public final void applyExitAnimation() {
        final boolean shouldSkip = host != null && host.shouldSkipExitAnimation(landingPagePlayer);
        if (!shouldSkip) {
            activity.overridePendingTransition(
                    LandingAnimations.getSlot3(), LandingAnimations.getSlot4());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void onActivityResultAboveL(int resultCode, Intent data) {
        if (adCorePage == null || adCorePage.getUploadCallbackAboveL() == null) {
            return;
        }
        // Despite its name, the value 1 is the handler's hide-dialog message.
        final int FILE_NOT_SELECTED = 1;
        if (resultCode != Activity.RESULT_OK) {
            adCorePage.getUploadCallbackAboveL().onReceiveValue(null);
            adCorePage.releaseUploadMsg();
            return;
        }
        Uri[] results = null;
        String cameraFilePath = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            }
            // A data string replaces any clip-data results, so 3 clip items plus a data string
            // yield a single Uri.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The camera fallback runs only when the intent itself is null; a returned intent with no
        // data leaves results null.
        if (results == null && data == null) {
            String path = adCorePage.getCameraFilePath();
            if (!TextUtils.isEmpty(path)) {
                cameraFilePath = path;
                File file = new File(cameraFilePath);
                // The one-element array is created even if the file is missing; filterNonNullUris
                // later turns that [null] into null.
                results = new Uri[1];
                if (file.exists()) {
                    results[0] = Uri.fromFile(file);
                }
            }
        }
        SLog.d("onWebViewBackAboveL:" + results);
        if (results == null) {
            adCorePage.getUploadCallbackAboveL().onReceiveValue(null);
            adCorePage.releaseUploadMsg();
            return;
        }
        String[] imagePaths = null;
        // Camera captures skip path resolution and the size check in this path.
        if (cameraFilePath == null) {
            showLoadingDialog();
            imagePaths = getImagePaths(results);
        }
        boolean canCompress = false;
        if (!AdCoreUtils.isEmpty(imagePaths)) {
            // zooms runs parallel to imagePaths; entries for empty or missing paths stay 0.
            double[] zooms = new double[imagePaths.length];
            int index = -1;
            for (String path : imagePaths) {
                index++;
                SLog.d("Path:" + path);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                if (file.exists()) {
                    // scale factor relative to a 256 KB image
                    double zoom = Math.sqrt((double) file.length() / (256 * 1024L));
                    // Example: a 1 MB file gives sqrt(4) = 2, which triggers compression, while a
                    // 512 KB file gives about 1.41 and does not; the cut-off is files above 576
                    // KB.
                    zooms[index] = zoom;
                    SLog.d("fileSize:" + file.length() + "-" + zoom);
                    if (zoom > 1.5) {
                        canCompress = true;
                    }
                }
            }
            // If any one image is large, every path goes through compressImages, and results
            // arrive later through message 2 with file paths instead of the picked Uris, so direct
            // delivery is skipped.
            if (canCompress) {
                showLoadingDialog();
                compressImages(imagePaths, zooms);
                return;
            }
        }
        // The dialog is hidden 500 ms after delivery.
        handler.sendEmptyMessageDelayed(FILE_NOT_SELECTED, 500);
        adCorePage.getUploadCallbackAboveL().onReceiveValue(filterNonNullUris(results));
        adCorePage.releaseUploadMsg();
    }

    /**
     * Drops null entries and returns null rather than an empty array when nothing remains; the
     * input array itself must not be null.
     */
    public final Uri[] filterNonNullUris(Uri[] uris) {
        List<Uri> targetUris = new ArrayList<Uri>();
        for (Uri uri : uris) {
            if (uri != null) {
                targetUris.add(uri);
            }
        }
        if (targetUris.size() == 0) {
            return null;
        }
        return targetUris.toArray(new Uri[0]);
    }

    /**
     * On the AdDaemon looper each image's bounds are read first, then it is decoded with a sample
     * size and written to a new JPEG beside the source. One path per input is collected in order,
     * the new one or the original if decoding or saving failed, and the list is posted as message
     * 2 followed by a dialog hide 500 ms later.
     */
    public final void compressImages(final String[] imagePaths, final double[] zooms) {
        showLoadingDialog();
        Handler compressHandler = new Handler(AdDaemon.looper());
        compressHandler.post(new Runnable() {
            public void run() {
                ArrayList<String> paths = new ArrayList<String>();
                int index = 0;
                for (String path : imagePaths) {
                    // index advances once per path, skipped ones included, so it stays aligned
                    // with zooms.
                    double zoom = zooms[index];
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    SLog.d("result:" + opts.outHeight + "-" + opts.outWidth);
                    // Undecodable files or files with zero size keep their original path.
                    if (opts.outHeight > 0 && opts.outWidth > 0) {
                        opts.inJustDecodeBounds = false;
                        opts.inSampleSize = (int) (zoom + 0.5f);
                        // The larger of the rounded zoom and longest side / 640 wins: zoom 2.0 on
                        // a 4000x3000 image gives max(2, 6) = 6, and BitmapFactory may round the
                        // sample size down to a power of two.
                        opts.inSampleSize = Math.max(
                                Math.max(opts.outHeight, opts.outWidth) / 640,
                                opts.inSampleSize);
                        try {
                            Bitmap bm = BitmapFactory.decodeFile(path, opts);
                            if (bm != null) {
                                String source = path;
                                // The random number goes before the extension: "dir/pic.jpg"
                                // becomes "dir/pic0.42….jpg", and a name with no dot gets the
                                // number plus ".jpg" appended.
                                int pos = path.lastIndexOf(".");
                                if (pos == -1) {
                                    path += Math.random() + ".jpg";
                                } else {
                                    path = path.substring(0, pos) + Math.random()
                                            + path.substring(pos);
                                }
                                saveBitmapToFile(bm, path);
                                bm.recycle();
                                // A failed save deletes or never creates the file, so the source
                                // path is kept.
                                if (!new File(path).exists()) {
                                    path = source;
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    paths.add(path);
                    SLog.d("result:" + opts.outHeight + "-" + opts.outWidth);
                    index++;
                }
                // Both messages are handled on the field handler's looper, not the AdDaemon
                // thread.
                handler.obtainMessage(2, paths).sendToTarget();
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * Overwrites any file at path; errors while closing the stream are ignored.
     */
    public final void saveBitmapToFile(Bitmap bm, String path) {
        SLog.d("saveBitmap:" + path);
        File tmp = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmp);
            // Writes JPEG at quality 80 whatever the file extension says; a failed write deletes
            // the file.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (Throwable e) {
            tmp.delete();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    public final void showLoadingDialog() {
        // The dialog hides itself after this many milliseconds even if no upload result ever
        // arrives.
        final int TIMEOUT = 3000;
        // At most one dialog is shown at a time; the field is cleared when the dialog is hidden.
        if (progressDialog != null) {
            return;
        }
        progressDialog = ProgressDialog.show(activity, "", "正在加载...");
        // Non-cancellable, so the user cannot dismiss it while paths are resolved or images
        // compressed.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        Window win = progressDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // alpha makes the dialog window translucent, while dimAmount darkens the activity behind
        // it.
        lp.alpha = 0.7f;
        lp.dimAmount = 0.8f;
        win.setAttributes(lp);
        handler.sendEmptyMessageDelayed(1, TIMEOUT);
    }

    public final void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadingDialog creates a
        // new one.
        progressDialog = null;
    }

    /**
     * Queries the MediaStore DATA column for each Uri and keeps non-null paths. Uris with no row
     * or column, or whose query throws, are skipped, so the result can be shorter than the input
     * and indexes may not match. An empty outcome returns null.
     */
    public final String[] getImagePaths(Uri[] results) {
        if (AdCoreUtils.isEmpty(results)) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        for (Uri uri : results) {
            try {
                SLog.d("getImgPath:" + uri);
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(
                        activity.getContentResolver(), uri, proj, null, null, null);
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index > -1 && cursor.moveToFirst()) {
                    String path = cursor.getString(index);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } catch (Throwable t) {
            } finally {
                try {
                    if (cursor != null) {
                        // The cursor is closed after each Uri, since one variable is reused across
                        // the loop.
                        cursor.close();
                    }
                } catch (Throwable t) {
                }
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        String[] imagePaths = new String[paths.size()];
        paths.toArray(imagePaths);
        return imagePaths;
    }

    /**
     * Single-Uri version of onActivityResultAboveL: only the intent's data is read, and here a
     * camera capture goes through the size check too, so it may be compressed.
     */
    public final void onFileChooseResult(int resultCode, Intent data) {
        if (adCorePage == null) {
            return;
        }
        if (adCorePage.getUploadMessage() == null) {
            return;
        }
        final int FILE_NOT_SELECTED = 1;
        if (resultCode != Activity.RESULT_OK) {
            adCorePage.getUploadMessage().onReceiveValue(null);
            adCorePage.releaseUploadMsg();
            return;
        }
        Uri result = null;
        String cameraFilePath = null;
        if (data != null) {
            result = data.getData();
        }
        // As in the array version, the camera file is used only when no intent came back.
        if (result == null && data == null) {
            String path = adCorePage.getCameraFilePath();
            if (!TextUtils.isEmpty(path)) {
                cameraFilePath = path;
                File file = new File(cameraFilePath);
                if (file.exists()) {
                    result = Uri.fromFile(file);
                }
            }
        }
        SLog.d("onWebviewBack:" + result);
        if (result == null) {
            adCorePage.getUploadMessage().onReceiveValue(null);
            adCorePage.releaseUploadMsg();
            return;
        }
        String imagePath = null;
        if (cameraFilePath == null) {
            showLoadingDialog();
            final String[] imagePaths = getImagePaths(new Uri[]{result});
            if (!AdCoreUtils.isEmpty(imagePaths)) {
                imagePath = imagePaths[0];
            }
        } else {
            imagePath = cameraFilePath;
        }
        if (imagePath != null) {
            SLog.d("Path:" + imagePath);
            File file = new File(imagePath);
            if (file.exists()) {
                double zoom = Math.sqrt((double) file.length() / (256 * 1024L));
                SLog.d("fileSize:" + file.length() + "-" + zoom);
                if (zoom > 1.5) {
                    // The compressed path comes back through message 2, which gives the single-Uri
                    // callback only the first path.
                    compressImages(new String[]{imagePath}, new double[]{zoom});
                    return;
                }
            }
        }
        // Small or unresolvable images are delivered as the original Uri, not a file path.
        handler.sendEmptyMessageDelayed(FILE_NOT_SELECTED, 500);
        adCorePage.getUploadMessage().onReceiveValue(result);
        adCorePage.releaseUploadMsg();
    }

    /**
     * Matches "qq.com" itself or any subdomain; "notqq.com" fails because the suffix needs the
     * leading dot, and a null or empty host fails both checks.
     */
    public final boolean isQqUrl(String inputUrl) {
        String host = getHostFromUrl(inputUrl);
        return host != null && (host.equals("qq.com") || host.endsWith(".qq.com"));
    }

    public final String getHostFromUrl(String inputUrl) {
        String host = "";
        if (!TextUtils.isEmpty(inputUrl)) {
            Uri uri = Uri.parse(inputUrl);
            host = uri.getHost();
        }
        return host;
    }

    /**
     * In normal mode the URL comes from the intent or the host's default, the order comes from the
     * host, and ids and share info are copied from that order. In player mode ids, URL and played
     * position are read from their own extras. In both modes a missing shareInfo falls back to the
     * "share_info" extra.
     */
    public final void parseIntentData() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        } else {
            landingPagePlayer = intent.getBooleanExtra("landing_page_player", false);
        }
        if (!landingPagePlayer) {
            url = intent.getStringExtra("AD_LANDING_PAGE_URL");
            if (TextUtils.isEmpty(url) && host != null) {
                url = host.resolveUrl(host.getDefaultUrl());
            }
            // The extra key is used exactly as spelled; the sender must use the same string.
            String orderStr = intent.getStringExtra("AD_LANDING_PAGE_OERDER");
            if (host != null) {
                order = host.getOrderFromIntent(activity, orderStr);
            }
            SLog.d("AdLandingPageWrapper", "getIntentData, order: " + order);
            if (order != null) {
                shareInfo = order.shareInfo;
                oid = order.oid;
                soid = order.soid;
                requestId = order.requestId;
                useSafeInterface = order.useSafeInterface;
                if (host != null) {
                    TadOrder cachedOrder = host.getCachedOrder();
                    // The cached order replaces the field only after ids were copied, so the ids
                    // come from the intent's order while later reports use the cached one.
                    if (cachedOrder != null) {
                        order = cachedOrder;
                    }
                }
            }
        } else {
            oid = intent.getStringExtra("landing_page_oid");
            useSafeInterface = intent.getBooleanExtra("use_safe_interface", false);
            requestId = intent.getStringExtra("request_id");
            url = intent.getStringExtra("AD_LANDING_PAGE_URL");
            playedIndex = intent.getIntExtra("played_index", 0);
            playedTime = intent.getLongExtra("played_time", 0);
        }
        if (shareInfo == null) {
            Serializable serializable = intent.getSerializableExtra("share_info");
            if (serializable instanceof AdShareInfo) {
                shareInfo = (AdShareInfo) serializable;
            }
        }
        SLog.d("AdLandingPageWrapper", "getIntentData, mShareInfo: " + shareInfo);
    }

    /**
     * With a host, the page is built through it and a listener that only acts on onPageFinished;
     * without one, a plain AdCorePage gets a null listener. Ids, played position and share info
     * are set before attaching and loading the URL.
     */
    public final void openLandingPage() {
        if (host != null) {
            adCorePage = host.createAdCorePage(activity, new AdCorePageListener() {
                @Override
                public void onLandingViewWillClose() {
                }

                @Override
                public void onLandingViewWillPresent() {
                }

                @Override
                public void onLandingViewPresented() {
                }

                @Override
                public void onLandingViewClosed() {
                }

                @Override
                public void onCloseButtonClicked() {
                }

                @Override
                public void onPageFinished(String url) {
                    if (host != null) {
                        // adCorePage is read when the callback fires, after the assignment above
                        // has completed.
                        AdCoreQuality quality = adCorePage.getAdQuality();
                        // Reports a load duration of 0 when the page has no quality data.
                        long loadDuration = quality == null ? 0 : quality.getLpLoadDuration();
                        host.reportLandingLoaded(order, url, loadDuration);
                    }
                }
            }, true, useSafeInterface, splashViewHelper, order);
        } else {
            adCorePage = new AdCorePage(activity, null,
                    true, useSafeInterface, splashViewHelper);
        }
        adCorePage.setSoid(soid);
        adCorePage.needStatQuality(playedTime, playedIndex);
        adCorePage.setRequestId(requestId);
        adCorePage.setShareInfo(shareInfo);
        adCorePage.setOid(oid);
        adCorePage.attachToCurrentActivity();
        adCorePage.loadWebView(url);
    }

    /**
     * Customisation points for page creation, URL and order lookup, animation skipping and load
     * reporting; getOrderFromIntent is the one method with a default.
     */
    public abstract static class LandingPageHost {
        public abstract AdCorePage createAdCorePage(Context context,
                                                    AdCorePageListener listener,
                                                    boolean clearBackCallback,
                                                    boolean useSafeInterface,
                                                    PageServiceHandler serviceHandler,
                                                    TadOrder order);

        public abstract void reportLandingLoaded(TadOrder order, String url, long loadDuration);

        public abstract String resolveUrl(String url);

        public abstract String getDefaultUrl();

        public abstract TadOrder getCachedOrder();

        public abstract boolean shouldSkipEnterAnimation(boolean landingPagePlayer);

        public abstract boolean shouldSkipExitAnimation(boolean landingPagePlayer);

        /**
         * Looks in the order cache by key first, then falls back to the Parcelable
         * "AD_LANDING_PAGE_ORDER_ORIGIN" extra on the activity's intent.
         */
        public TadOrder getOrderFromIntent(Activity activity, String orderKey) {
            TadOrder order = TadManager.getInstance().getOrderWithCache(orderKey);
            if (order == null && activity != null) {
                Intent originIntent = activity.getIntent();
                order = originIntent.getParcelableExtra("AD_LANDING_PAGE_ORDER_ORIGIN");
            }
            return order;
        }
    }
}
