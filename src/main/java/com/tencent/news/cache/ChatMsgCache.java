/*
 * Keeps one message list in memory and persists it to a file under StoragePaths.newsmsgPath.
 * loadMsgList reads the file into the msgList field, and setMsgList replaces the field and can
 * queue writeToFileAsync. The queued task reads the file and the list through the static getFile
 * and getMsgList accessors when it runs. Each method and the task defer to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.news.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.NewsMsgGroup;
import com.tencent.news.model.pojo.NewsMsgList;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;

import java.io.File;

public class ChatMsgCache {
    public File file;
    public NewsMsgList msgList;

    public ChatMsgCache(String fileName, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fileName, suffix);
        } else {
            // For example, fileName "chat" and suffix "dat" give newsmsgPath + "chat.dat"; the
            // name and path are joined with no separator added.
            this.file = new File(StoragePaths.newsmsgPath + fileName + "." + suffix);
        }
    }

    public NewsMsgList getOrLoadMsgList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 3);
        if (redirector != null) {
            return (NewsMsgList) redirector.redirect((short) 3, this);
        }
        // Reads from disk on every call rather than returning the msgList already held.
        return loadMsgList();
    }

    public void setMsgList(NewsMsgList msgList, boolean writeBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, msgList, Boolean.valueOf(writeBack)});
            return;
        }
        // The field is replaced even when writeBack is false, so later reads and any write task
        // already queued see this list.
        this.msgList = msgList;
        if (writeBack) {
            writeToFileAsync();
        }
    }

    // Reads the serialized object first and falls back to the JSON file of the same name.
    public final NewsMsgList loadMsgList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 4);
        if (redirector != null) {
            return (NewsMsgList) redirector.redirect((short) 4, this);
        }
        Object list = FileUtil2.readObject(this.file);
        if (list == null) {
            // The fallback reads the text file with the same directory and name and parses it as
            // JSON.
            String str = FileUtil2.readTextFile(StoragePaths.newsmsgPath + this.file.getName());
            if (str != null && str.length() > 0) {
                try {
                    list = GsonProvider.getGsonInstance().fromJson(str, NewsMsgGroup.class);
                } catch (Exception e) {
                    SLog.logThrowable(e);
                }
            }
        }
        // When neither read produces a NewsMsgList, the field keeps its previous value, which may
        // be null, and that value is returned.
        if (list instanceof NewsMsgList) {
            this.msgList = (NewsMsgList) list;
        }
        return this.msgList;
    }

    public final void writeToFileAsync() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            // The list is read when the task runs, not when it is posted, so two quick setMsgList
            // calls with writeBack both write the latest list.
            TaskDispatcher.postToSerialPool(new NamedPriorityTask("ChatMsgCache#write") {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(103, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ChatMsgCache.this, "ChatMsgCache#write");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(103, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else {
                        FileUtil2.writeObject(ChatMsgCache.getFile(ChatMsgCache.this), ChatMsgCache.getMsgList(ChatMsgCache.this));
                    }
                }
            });
        }
    }

    /**
     * These static accessors let the anonymous write task reach the instance's fields; a null
     * cache throws NullPointerException.
     */
    public static File getFile(ChatMsgCache cache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 6);
        if (redirector != null) {
            return (File) redirector.redirect((short) 6, cache);
        }
        return cache.file;
    }

    public static NewsMsgList getMsgList(ChatMsgCache cache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(104, (short) 7);
        if (redirector != null) {
            return (NewsMsgList) redirector.redirect((short) 7, cache);
        }
        return cache.msgList;
    }
}
