/*
 * Constants shared by the dependency annotations: a project root path, three codes that pick how a
 * file is checked (MD5, CRC or length), and the package name.
 */
package com.tencent.rely;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AnnoConst {
    public static final String PROJECT_APP_ROOT = "projects/demo/";//业务根目录
    public static final int TYPE_MD5 = 0;//文件校验使用MD5
    public static final int TYPE_CRC = 1;//文件校验使用CRC
    public static final int TYPE_LENTH = 2;//文件校验使用长度

    public static final String PACKAGE_NAME = "com.tencent.rely";

    public AnnoConst() {
        // The constructor asks the patch center for a redirector for this class id and index. Only
        // when one is returned does the constructor pass itself on to it. Otherwise it does
        // nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39253, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
