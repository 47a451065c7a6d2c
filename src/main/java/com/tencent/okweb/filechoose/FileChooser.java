package com.tencent.okweb.filechoose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class FileChooser {
    /**
     * getActivity returns null once the activity has been collected.
     */
    public final WeakReference<Activity> activityRef;
    public ValueCallback<Uri[]> multiCallback;
    public ValueCallback<Uri> singleCallback;

    public FileChooser(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final Activity getActivity() {
        return this.activityRef.get();
    }

    public void chooseFile(ValueCallback<Uri> callback, String mime) {
        this.singleCallback = callback;
        startChooser(new String[]{mime}, false);
    }

    public void chooseFiles(ValueCallback<Uri[]> callback, String[] mime, boolean allowMultiple) {
        this.multiCallback = callback;
        startChooser(mime, allowMultiple);
    }

    public void onActivityResult(int resultCode, Intent intent) {
        // The single callback takes priority; if both are set, the multi callback stays stored for
        // a later result.
        if (this.singleCallback != null) {
            handleSingleResult(resultCode, intent);
        } else if (this.multiCallback != null) {
            handleMultiResult(resultCode, intent);
        }
    }

    public final void handleSingleResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, answers null and clears the
        // callback.
        if (resultCode != -1) {
            this.singleCallback.onReceiveValue(null);
            this.singleCallback = null;
            return;
        }
        Uri uri = intent.getData();
        this.singleCallback.onReceiveValue(uri);
        this.singleCallback = null;
    }

    public final void handleMultiResult(int resultCode, Intent intent) {
        Uri[] uris = null;
        // A single data Uri takes precedence, and ClipData items are used only without one. A
        // cancel, or a result with neither, delivers null.
        if (resultCode == -1 && intent != null) {
            String data = intent.getDataString();
            if (data != null) {
                uris = new Uri[]{Uri.parse(data)};
            } else {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
            }
        }
        this.multiCallback.onReceiveValue(uris);
        this.multiCallback = null;
    }

    public final void startChooser(String[] acceptTypes, boolean allowMultiple) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        if (acceptTypes != null && acceptTypes.length != 0) {
            ArrayList<String> acceptedMimeTypes = new ArrayList<>();
            for (String type : acceptTypes) {
                if (!(type == null || "".equals(type) || "NULL".equalsIgnoreCase(type))) {
                    acceptedMimeTypes.addAll(Arrays.asList(type.trim().split(",")));
                }
            }
            String[] acceptedMimeTypesArray = new String[acceptedMimeTypes.size()];
            intent.putExtra("android.intent.extra.MIME_TYPES", acceptedMimeTypes.toArray(acceptedMimeTypesArray));
        } else {
            // When no accept types are given, the chooser is limited to images.
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
        }
        // The multiple-selection extra is set only on API 18 and above.
        if (allowMultiple && Build.VERSION.SDK_INT >= 18) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        // The host must match this request code before routing the result to onActivityResult.
        activity.startActivityForResult(Intent.createChooser(intent, "文件选择器"), 60001);
    }
}
