/*
 * Downloads a URL into a temporary file in the app cache directory and then copies it to
 * saveDir/fileName, resuming from an existing temporary file with an HTTP Range header. The
 * constructor picks directories and an optional proxy, and installPlugin and getPluginVersion both
 * run downloadInternal, which calls parseUri, opens an HttpConnection, streams the body and
 * finishes with moveToTarget. The fields are shared state across calls. deletePlugin and
 * stopPlugin only preset saveDir and fileName, so they must be called before a download for it to
 * use those values. Results are int codes: 0 on success, negatives on failure.
 */
package talvarix.internal;

import android.content.Context;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

public final class FileDownloader implements KcLoaderApi
{
    /**
     * Directory of the temporary file, set once in the constructor from the context cache
     * directory.
     */
    public String cacheDir = null;
    /**
     * Directory the finished file is copied into; deletePlugin overwrites it.
     */
    public String saveDir = null;
    public String tempName = null;
    /**
     * Final file name; a value preset through stopPlugin is kept, otherwise downloadInternal takes
     * it from the URL.
     */
    public String fileName = null;
    public URI sourceUri = null;
    /**
     * Set together with proxyHost and proxyPort only when the network type is 3; they are passed
     * straight to HttpConnection.open.
     */
    public boolean useProxy = false;
    public String proxyHost = null;
    public int proxyPort = 0;
    /**
     * Polled before connecting and after each read, so setting it from another thread stops a
     * running download with -3 and leaves the partial temporary file for a later resume.
     */
    public boolean cancelled = false;
    /**
     * Length of the temporary file found when a download starts, used as the resume offset and as
     * the base of the progress count; reset to 0 when the server sends the whole file.
     */
    public long downloadedBytes = 0;
    public int netType = 0;

    public FileDownloader(Context context, int neType)
    {
        // When PatchRedirectCenter returns a redirector for this class id and method index, the
        // call is handed to it and none of the local code below runs; every method here starts
        // this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, context, neType);
            return;
        }
        this.netType = neType;
        // Network work on the main looper thread is refused unless NetworkUtil.isTargetSdkBelow10
        // reports true; the thread ids are compared to detect the main thread.
        if (!NetworkUtil.isTargetSdkBelow10(context, neType) && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId())
        {
            throw new NetworkOnMainThreadException();
        }
        this.cacheDir = context.getCacheDir().getAbsolutePath();
        // saveDir becomes the cache directory when FileUtils.isSdCardMounted is true, otherwise
        // the internal files directory.
        if (FileUtils.isSdCardMounted())
        {
            this.saveDir = this.cacheDir;
        } else
        {
            this.saveDir = context.getFilesDir().getAbsolutePath();
        }
        if (NetworkUtil.getNetworkType(context, neType) == 3)
        {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            this.proxyHost = proxyHost;
            this.proxyPort = proxyPort;
            this.useProxy = true;
        }
    }

    /**
     * Copies cacheDir/tempName to saveDir/fileName in 1 KB chunks and returns 0, or -7001 if no
     * temporary file exists; open or copy failures are thrown as DownloadException rather than
     * returned. tempName and fileName must already be set by downloadInternal.
     */
    public final int moveToTarget() throws DownloadException
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 8);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 8, this);
        }
        File file = null;
        byte[] buffer = new byte[1024];
        // stays -7001 when there is no temporary file to move
        int errCode = -7001;
        FileInputStream fr = null;
        FileOutputStream fw = null;
        try
        {
            file = new File(this.cacheDir, this.tempName);
            if (file.exists())
            {
                File target = new File(this.saveDir + File.separator + this.fileName);
                // An existing target is deleted first; a new one needs its parent directories
                // created, so a destination in a missing folder still works.
                if (target.exists())
                {
                    target.delete();
                    fw = new FileOutputStream(target);
                } else
                {
                    target.getParentFile().mkdirs();
                    target.createNewFile();
                    fw = new FileOutputStream(target);
                }
                fr = new FileInputStream(file);
                do
                {
                    int n = fr.read(buffer);
                    if (n == -1)
                    {
                        break;
                    }
                    fw.write(buffer, 0, n);
                } while (true);
                errCode = 0;
            }
        } catch (FileNotFoundException e)
        {
            // FileNotFoundException is caught before IOException because it is a subclass, giving
            // a missing or unopenable file its own code.
            throw new DownloadException(-7001, e.getMessage());
        } catch (IOException e)
        {
            throw new DownloadException(-7056, e.getMessage());
        } catch (Exception e)
        {
            throw new DownloadException(-7000, e.getMessage());
        } finally
        {
            if (fr != null)
            {
                try
                {
                    fr.close();
                } catch (IOException e)
                {
                    // A failed close is returned as -7000 only when the copy itself finished
                    // without throwing.
                    errCode = -7000;
                }
            }
            if (fw != null)
            {
                try
                {
                    fw.close();
                } catch (IOException e)
                {
                    errCode = -7000;
                }
            }
            // The temporary file is removed even when the copy failed, so the next download starts
            // from zero instead of resuming.
            if (file != null && file.exists())
            {
                file.delete();
            }
        }
        return errCode;
    }

    /**
     * Streams source into the temporary file and returns 0, -3 when cancelled, -3000 for a status
     * other than 200 or 206 or any exception, -4000 when no positive size is known, -7 when the
     * file length does not match the size, or moveToTarget's code. The listener gets onStart,
     * onProgress on each whole-percent change, and onFinish.
     */
    public final int downloadInternal(Context context, String source, InstallListener l, int netType)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 7);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 7, this, context, source, l, Integer.valueOf(netType));
        }
        long size = 0;
        int progress = 0;
        int errCode = 0;
        Bundle headers = new Bundle();
        InputStream is = null;
        FileOutputStream fo = null;
        byte[] buffer = new byte[8192];
        long count = 0;
        HttpConnection httpConn = null;
        try
        {
            // parseUri returns 0 or throws, and a throw lands in the catch below, giving -3000.
            errCode = parseUri(source);
            if (cancelled)
            {
                return -3;
            }
            if (sourceUri == null)
            {
                return -3000;
            }
            httpConn = HttpConnection.open(context, source, useProxy, proxyHost, proxyPort, netType);
            String name = null;
            if (TextUtils.isEmpty(null))
            {
                String path = Uri.decode(source);
                if (path != null)
                {
                    // 63 is the '?' character; a '?' at index 0 is not stripped because the test
                    // is greater than zero.
                    int sepIndex = path.indexOf(63);
                    if (sepIndex > 0)
                    {
                        path = path.substring(0, sepIndex);
                    }
                    if (!path.endsWith("/"))
                    {
                        int result = path.lastIndexOf('/') + 1;
                        if (result > 0)
                        {
                            name = path.substring(result);
                        }
                    }
                }
                name = name == null ? null : name;
                if (name == null)
                {
                    name = "downloadfile";
                }
            }
            this.tempName = name + ".tmp";
            if (this.fileName == null)
            {
                this.fileName = name;
            }
            File ff = new File(this.cacheDir, this.tempName);
            String rangeValue = null;
            // An existing temporary file is resumed by asking for the bytes after its current
            // length, e.g. "bytes=4096-" for a 4096-byte file; the header is sent only when the
            // underlying HttpURLConnection exists.
            if (ff.exists())
            {
                this.downloadedBytes = ff.length();
                rangeValue = "bytes=" + this.downloadedBytes + "-";
                if (rangeValue != null)
                {
                    HttpURLConnection connection = httpConn.httpConnection;
                    if (connection != null)
                    {
                        connection.setRequestProperty("Range", rangeValue);
                        httpConn.headers.put("Range", rangeValue);
                    }
                }
            } else
            {
                if (!ff.getParentFile().exists())
                {
                    ff.getParentFile().mkdirs();
                }
                ff.createNewFile();
            }
            httpConn.connect(context);
            int nStatus = httpConn.responseCode;
            if (nStatus == 200 || nStatus == 206)
            {
                String range = httpConn.getHeader("Content-Range");
                String contentLen = httpConn.getHeader("Content-Length");

                if (range != null)
                {
                    // The total comes from the part after "/", so "bytes 4096-9999/10000" gives
                    // 10000; Content-Length is used only when there is no Content-Range.
                    size = Long.parseLong(range.split("/")[1]);
                } else if (contentLen != null)
                {
                    size = Long.parseLong(contentLen);
                }
                if (size <= 0)
                {
                    return -4000;
                }
                // A 200 reply carries the whole file, and an offset at or past the total cannot be
                // resumed, so both restart from zero by deleting the temporary file.
                if (nStatus == 200 || this.downloadedBytes >= size)
                {

                    this.downloadedBytes = 0;
                    ff.delete();
                }

                if (l != null)
                {
                    l.onStart(size);
                }

                is = httpConn.getInputStream();

                // Appends when resuming and truncates otherwise, so the file holds the old bytes
                // plus the new ones.
                fo = new FileOutputStream(ff, downloadedBytes == 0 ? false : true);
                while (true)
                {
                    int read = is.read(buffer, 0, buffer.length);
                    if (read <= 0)
                    {
                        break;
                    }
                    if (cancelled)
                    {
                        return -3;
                    }

                    fo.write(buffer, 0, read);
                    count += read;
                    if (l != null)
                    {
                        // Progress counts resumed bytes too: with 4096 already on disk, 904 read
                        // and a size of 10000, (4096 + 904) / 10000 * 100 gives 50.
                        int percent = (int) (((float) (count + this.downloadedBytes) / size) * 100.0F);
                        if (progress != percent)
                        {
                            progress = percent;
                            l.onProgress(size, progress);
                        }
                    }
                }
                // The whole temporary file must match the reported total before it is moved.
                if (ff.length() != size)
                {
                    return -7;
                }
                errCode = moveToTarget();
                if (errCode != 0)
                {
                    return errCode;
                }
                if (l != null)
                {
                    l.onFinish(size);
                }
            } else
            {
                return -3000;
            }
        } catch (Exception e)
        {
            // Any exception, including one thrown by moveToTarget, becomes -3000; the temporary
            // file is kept for a resume.
            errCode = -3000;
        } finally
        {
            // a close failure only changes the result when no return inside the try has already fixed it
            if (httpConn != null)
            {
                httpConn.disconnect();
            }
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    errCode = -7000;
                }
            }
            if (fo != null)
            {
                try
                {
                    fo.close();
                } catch (IOException e)
                {
                    errCode = -7000;
                }
            }
        }
        return errCode;
    }

    /**
     * Stores the parsed URI in sourceUri and returns 0; a malformed string throws
     * DownloadException with -1053 and leaves the previous sourceUri in place.
     */
    public final int parseUri(String uri) throws DownloadException
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 6);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 6, this, uri);
        }
        URI sourceUri = null;
        try
        {
            sourceUri = new URI(uri);
        } catch (URISyntaxException e)
        {
            throw new DownloadException(-1053, e.getMessage());
        }
        this.sourceUri = sourceUri;
        return 0;
    }

    @Override
    public final int getPluginVersion(Context context, String uri)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 4);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 4, this, context, uri);
        }
        return downloadInternal(context, uri, null, this.netType);
    }

    @Override
    public final void deletePlugin(String path)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, path);
            return;
        }
        this.saveDir = path;
    }

    @Override
    public final void stopPlugin(String name)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, name);
            return;
        }
        this.fileName = name;
    }

    @Override
    public final int installPlugin(Context context, String uri, InstallListener l)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38955, (short) 5);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 5, this, context, uri, l);
        }
        return downloadInternal(context, uri, l, this.netType);
    }

}
