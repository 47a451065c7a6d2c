/*
 * Keeps a local text file of install and upgrade events, newest first, with one JSON object per
 * line. recordInstall reads the upgrade state and, for anything other than a normal start, fills
 * an Info and hands an InstallLogTask to the task dispatcher. The task reads the file with
 * loadHistory, skips a duplicate or replaces a same-version entry at the top, puts the new line
 * first and rewrites the file. Info.toString writes the JSON line and Info.parseFromJson reads it
 * back, while getDisplayContent renders one entry as text. The static initializer fixes the file
 * path before any method can use it.
 */
package com.tencent.news.shareprefrence;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.utils.NetConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 记录安装历史
 * 每次覆盖安装会以JSON格式存入最前面一行
 */
public class InstallHistory {
    /**
     * Both paths are set once in the static block; they stay null when a redirector is present
     * during class setup.
     */
    public static final String historyDir;
    public static final String historyFile;

    public static void recordInstall() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14986, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        final int startType = AppVersionPrefs.getVersionUpgradeState();
        // State 0 marks a normal start, which is not logged. Any other state is stored as both
        // startFrom and type.
        if (startType == 0) {
            LogFacade.warnMessage("InstallHistory", "start from normal, do not log");
        } else {
            final Info info = new Info();
            info.startFrom = startType;
            info.versionCode = AppEnv.getStartupVersionCode();
            info.versionName = AppEnv.getStartupChannel();
            info.imei = DeviceIdHelper.getImei();
            info.imsi = NetConfig.getImsi();
            info.uuid = PrefsHelper.getLocalizedTextValue();
            info.installTime = AppUtil.getLastUpdateTime();
            info.targetApi = AppUtil.getTargetSdkVersion();
            info.type = startType;

            // The file work runs on the dispatcher rather than on the calling thread.
            TaskBridge.getDispatcher().execute(new InstallLogTask(info));
        }
    }

    /**
     * Returns the file's lines in file order, so index 0 is the newest entry. A missing or
     * unreadable file is logged and yields an empty list, or only the lines read before the error.
     */
    public static List<String> loadHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14986, (short) 4);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 4);
        }
        final List<String> lines = new LinkedList<String>();
        BufferedReader buffer = null;
        try {
            final FileInputStream inputStream = new FileInputStream(new File(historyFile));
            buffer = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while ((str = buffer.readLine()) != null) {
                lines.add(str);
            }
        } catch (FileNotFoundException e) {
            SLog.logException(e);
        } catch (IOException e2) {
            SLog.logException(e2);
        } catch (Exception e3) {
            SLog.logException(e3);
        } finally {
            // Runs on every path, including when buffer is still null because the file failed to
            // open.
            FileUtil2.closeQuietly(buffer);
        }
        return lines;
    }

    /**
     * One history entry. Its public fields are what Gson writes and reads, so renaming a field
     * changes its JSON key, and lines already stored would no longer fill it.
     */
    public static class Info implements Serializable {
        public int startFrom;  //1:新安装   2：包覆盖安装
        public String versionName;
        public int versionCode;
        public String imei;
        public String originImei;
        public String imsi;
        public String uuid;
        public long installTime;
        public int targetApi;
        public int type;

        public Info() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14984, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }

        /**
         * Returns null for null or empty text and for malformed JSON, so callers must check the
         * result; InstallLogTask treats null as no previous entry.
         */
        public static Info parseFromJson(final String json) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14984, (short) 3);
            if (redirector != null) {
                return (Info) redirector.redirect((short) 3, (Object) json);
            }
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return new GsonBuilder().create().fromJson(json, Info.class);
            } catch (JsonSyntaxException e) {
                SLog.logException(e);
                LogFacade.warnMessage("InstallHistory", "parse install history failure, msg = " + e.getMessage());
                return null;
            }
        }

        public String getDisplayContent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14984, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, (Object) this);
            }
            final StringBuilder builder = new StringBuilder();
            final SpannableString typeSpan;
            // Types 1 to 4 pick a label; any other value, including the default 0, shows as
            // Unknown.
            switch (type) {
                case 1:
                    typeSpan = new SpannableString("[New install]");
                    break;
                case 2:
                    typeSpan = new SpannableString("[Update]");
                    break;
                case 3:
                    typeSpan = new SpannableString("[Patch]");
                    break;
                case 4:
                    typeSpan = new SpannableString("[Patch forbid]");
                    break;
                default:
                    typeSpan = new SpannableString("[Unknown]");
                    break;
            }
            typeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, typeSpan.length() - 1,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            final SpannableString timeSpan = new SpannableString(DateUtils2.formatDateTime(installTime));
            timeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, timeSpan.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            // The output starts with the formatted install time and the label, then one line per
            // field. Example: versionName "x" and versionCode 100 give "Version: x(100)".
            builder.append(timeSpan).append(" ").append(typeSpan).append("\n");
            builder.append(String.format(Locale.CHINA, "Version: %s(%d)\n", versionName, versionCode));
            builder.append("TargetAPI: ").append(String.valueOf(targetApi)).append("\n");
            builder.append("UUID: ").append(uuid).append("\n");
            builder.append("IMSI: ").append(imsi).append("\n");
            builder.append("IMEI: ").append(imei).append("\n");
            builder.append("OriginIMEI: ").append(originImei).append("\n");
            return builder.toString();
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14984, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, (Object) this);
            }
            // Gson writes all public fields as one compact JSON object with no line breaks, which
            // is what is stored as a single line of the file.
            return new Gson().toJson(this);
        }
    }

    public static class InstallLogTask implements Runnable {
        /**
         * The entry this task writes; it is set once, by the constructor.
         */
        public Info info;

        public InstallLogTask(Info info) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14985, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this, (Object) info);
            } else {
                this.info = info;
            }
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14985, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this);
                return;
            }
            BufferedWriter writer = null;
            try {
                LogFacade.warnMessage("InstallHistory", "start log: " + info.toString());
                // Makes sure the file and its folders exist before reading and writing. This local
                // variable shadows the static path field.
                final File historyFile = FileUtil2.createFileWithParents(InstallHistory.historyFile);
                final List<String> list = loadHistory();
                // Only the newest line is compared. The same versionCode and the same installTime
                // mean this event is already logged, so nothing is written. The same versionCode
                // with a new installTime replaces that line. Example: top entry v100 at t1 plus
                // new v100 at t2 leaves v100 at t2 on top; a new v101 goes above v100 at t1.
                if (list.size() > 0) {
                    final String lastInstallJson = list.get(0);
                    final InstallHistory.Info lastInfo = InstallHistory.Info.parseFromJson(lastInstallJson);
                    if (lastInfo != null && lastInfo.versionCode == info.versionCode) {
                        if (lastInfo.installTime == info.installTime) {
                            LogFacade.warnMessage("InstallHistory", "install info duplicate!");
                            return;
                        } else {
                            LogFacade.warnMessage("InstallHistory", "override install");
                            list.remove(0);
                        }
                    }
                }
                list.add(0, info.toString());
                // A FileOutputStream opened without append truncates the file, so the whole list
                // is written back with the new entry first.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(historyFile)));
                for (final String str : list) {
                    final String line = str + "\n";
                    writer.write(line, 0, line.length());
                }
                writer.flush();
                LogFacade.warnMessage("InstallHistory", "log install history success");
            } catch (IOException e) {
                SLog.logException(e);
                LogFacade.warnMessage("InstallHistory", "log install history failure");
            } catch (Exception e2) {
                SLog.logException(e2);
                LogFacade.warnMessage("InstallHistory", "log install history failure");
            } finally {
                FileUtil2.closeQuietly(writer);
            }
        }
    }

    /**
     * Only forwards to recordInstall and adds no exception handling of its own.
     */
    public static void recordInstallSafely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14986, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            recordInstall();
        }

    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14986, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            historyDir = null;
            historyFile = null;
        } else {
            // The file path is the folder path with "history" appended directly; no separator is
            // added here.
            historyDir = AppStorageExport.getAppDir("installhistory").getPath();
            historyFile = historyDir + "history";
        }
    }
}
