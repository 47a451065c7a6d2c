/*
 * Serializable data for a local-expert prompt dialog, holding display texts, images, day and night
 * icons, Lottie references and a jump link. The constructor gives dialogType its default unless a
 * patch redirector takes over.
 */
package com.tencent.news.model.pojo.daren;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class DarenInfo implements Serializable {

    private static final long serialVersionUID = 471621181165915014L;

    public String tipsLocal;           // 本地达人的标签
    public String imgBg;               // 背景图
    public String mainText;            // 主标题
    public String subText;             // 副标题
    public String buttonText;          // 按钮文字
    public String jumpH5Url;           // 跳转的H5链接
    public int dialogType;
    public String userIcon;
    public String nightUserIcon;
    public String daytimeLottieAndroid;
    public String nightLottieAndroid;

    public DarenInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35971, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // This default applies only on the unpatched path; a redirected constructor returns first,
        // leaving dialogType at 0 unless the redirected code sets it.
        dialogType = 1;
    }
}
