/*
 * Extracts zip archives to disk in two ways: random access through ZipFile into a caller-given
 * folder, or sequential reading through ZipInputStream into a sibling directory named after the
 * archive plus TEMP_CACHE_SUFFIX. Both resolve each entry's target path and pass it to isWithinDir
 * before writing, stopping at the first entry that resolves outside the destination. The
 * File-based variant reports failure by throwing, while the path-based variant first checks free
 * space via checkSpace and turns any failure into a null result.
 */
package com.tencent.dcl.library.common.utils;

import com.tencent.dcl.library.common.log.impl.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UnZipPackageUtil {
  public static final String TAG = "UnZipPackageUtil";

  /**
   * Chunk size for copying entry bytes in the path-based upZipFile; the File-based variant uses
   * its own 1024-byte buffer.
   */
  public static final int BUFF_SIZE = 1024 * 4; // 4k
  // 硬盘、内存最小需要的缓冲
  public static final int FREE_SAMPLE_SIZE = 3;
  // 临时文件后缀
  public static final String TEMP_CACHE_SUFFIX = "_";

  /**
   * Joins with a plain "/" and no normalization, so ".." segments in an entry name survive until
   * isWithinDir resolves them canonically.
   */
  public static File getRealFileName(String baseDir, String absFileName) {
    File ret = new File(baseDir + "/" + absFileName);
    return ret;
  }

  /**
   * Canonical paths resolve ".." and symlinks; appending the separator keeps a sibling such as
   * "/data/out2" from passing as inside "/data/out", while the directory itself still matches
   * through equals.
   */
  private static boolean isWithinDir(File dir, File target) throws IOException {
    String dirPath = dir.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
    return targetPath.equals(dirPath) || targetPath.startsWith(prefix);
  }

  /**
   * 解压zip文件至指定的文件夹
   * 
   * @return 成功返回0
   */
   @SuppressWarnings("null")
   public static int upZipFile(File zipFile,String folderPath) throws IOException
   {
       ZipFile zfile = new ZipFile(zipFile);
       Enumeration zList = zfile.entries();
       ZipEntry ze = null;
       byte[] buf = new byte[1024];
       while (zList.hasMoreElements()) {
           ze = (ZipEntry) zList.nextElement();
           // Every entry is validated before anything is written for it, so the first escaping
           // name aborts extraction and leaves only earlier entries on disk.
           if (!isWithinDir(new File(folderPath + "/"), getRealFileName(folderPath, ze.getName()))) {
               zfile.close();
               throw new IOException("Invalid zip entry: " + ze.getName());
           }
           if (ze.isDirectory()) {
               String dirstr = folderPath  + ze.getName();

               // Re-decodes the path's ISO-8859-1 bytes as GB2312, so directory names are created
               // with that charset reinterpretation while file entries below use the name
               // unchanged.
               dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
               File f = new File(dirstr);
               f.mkdir();
               continue;
           }
           // Missing parent directories of a file entry are created here; if writing the entry
           // fails, zfile and the streams are closed before the exception propagates.
           File outFile = getRealFileName(folderPath, ze.getName());
           // Creates missing parents for file entries whose directory entry is absent or appears
           // later in the archive.
           outFile.getParentFile().mkdirs();
           // Try-with-resources closes both streams; the catch also closes zfile so the archive
           // handle is not left open when the exception propagates.
           try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze))) {
               int readLen = 0;
               while ((readLen = is.read(buf, 0, 1024)) != -1) {
                   os.write(buf, 0, readLen);
               }
           } catch (IOException e) {
               zfile.close();
               throw e;
           }
       }
       zfile.close();
       return 0;
   }
  /**
   * 解压zip包到 path + TEMP_CACHE_SUFFIX 目录下
   * @param path zip文件路径
   * @return 解压成功返回原zip文件，失败返回null
   */
  public static File upZipFile(String path) {
    // Returns the original archive File on success and null on any failure, so callers must
    // null-check rather than catch.
    File file = new File(path);
    // 解压存放的位置：原路径加上临时后缀
    String destFile = path + TEMP_CACHE_SUFFIX;
    ZipInputStream zip = null;


    try {
      if (!file.exists()) {
        throw new FileNotFoundException("File not Found");
      }
      // Runs before any extraction so an archive that likely won't fit leaves no partial output.
      if (!checkSpace(file.length())) {
        throw new SpaceNotEnoughException("SpaceNotEnough");
      }
      zip = new ZipInputStream(new FileInputStream(path));// 输入源zip路径
      try {
        String szName = "";
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
          szName = entry.getName();
          if (entry.isDirectory()) {
            // 获取部件的文件夹名
            szName = szName.substring(0, szName.length() - 1);
            String filePath = destFile + File.separator + szName;
            File folder = new File(new String(filePath.getBytes("8859_1"), "UTF-8"));
            if (!isWithinDir(new File(destFile), folder)) {
              throw new IOException("Invalid zip entry: " + entry.getName());
            }
            if (!folder.exists()) {
              folder.mkdirs();
            }
          } else {
            File file1 = new File(destFile + File.separator + szName);
            if (!isWithinDir(new File(destFile), file1)) {
              throw new IOException("Invalid zip entry: " + szName);
            }
            File parentFile = file1.getParentFile();
            if (parentFile != null) {
              if (!parentFile.exists()) {
                parentFile.mkdirs();
              }
            }
            FileOutputStream out = null;
            try {
              // Each entry's data is read until zip.read returns no more bytes for that entry,
              // then getNextEntry advances to the next one.
              file1.createNewFile();
              out = new FileOutputStream(file1);
              byte[] buffer = new byte[BUFF_SIZE];
              int len;
              while ((len = zip.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                out.flush();
              }
              out.close();
            } catch (IOException e) {
              e.printStackTrace();
              throw e;
            } finally {
              FileUtils.closeQuietly(out);
            }
          }
        }
        // An archive with no entries creates no destination directory, which is reported as null.
        File destFileCheck = new File(destFile);
        if (!destFileCheck.exists()) {
          return null;
        }
      } catch (FileNotFoundException e1) {
        e1.toString();
        return null;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        e.toString();
        return null;
      } catch (IOException e) {
        e.printStackTrace();
        e.toString();
        return null;
      } catch (Exception e) {
        e.printStackTrace();
        e.toString();
        return null;
      }
      return file;
    } catch (FileNotFoundException e1) {
      e1.toString();
      return null;
    } catch (SpaceNotEnoughException e1) {
      e1.toString();
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      e.toString();
      return null;
    } finally {
      // Runs on every path, including early returns from the inner catches, so the input stream is
      // always released.
      FileUtils.closeQuietly(zip);
    }
  }

  /**
   * 检查存储空间是否够用：SD卡或系统存储中任一处的剩余空间（扣除zip包大小后）大于zip包大小的FREE_SAMPLE_SIZE倍即可。
   * 
   * @return 空间足够返回true
   */
  private static boolean checkSpace(long zipSize) {
    long sdcardSize = FileUtils.getSDCARDAvailableSize();
    long storageSize = FileUtils.getSystemAvailableSize();

    boolean haveEnough;
    // Space counts as enough if either location has more than FREE_SAMPLE_SIZE times the zip size
    // left after subtracting it; for a 100-byte zip, 401 free bytes pass (401 - 100 > 300) but 400
    // do not.
    haveEnough =
        (sdcardSize - zipSize > FREE_SAMPLE_SIZE * zipSize)
            || (storageSize - zipSize > FREE_SAMPLE_SIZE * zipSize);
    return haveEnough;
  }

}
