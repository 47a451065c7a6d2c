/*
 * Builds a long-video privacy pop-up on top of BaseLongVideoPopDialogFragment. It supplies a
 * layout id, recolors the dialog title, and fills the title and content text views with notice
 * text. Each text is built in a SpannableStringBuilder that is passed through several
 * VideoPrivacyUtils helpers. Every method, the constructor included, first asks
 * PatchRedirectCenter for a redirector keyed by 11427 and its own index; if one exists it handles
 * the call and the local body is skipped. bindData dereferences titleView and contentView, so both
 * must be set before it runs.
 */
package com.tencent.news.video.list.longvideo.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.list.longvideo.utils.VideoPrivacyUtils;

public class LongVideoPrivacyPopDialogFragment extends BaseLongVideoPopDialogFragment {
    public LongVideoPrivacyPopDialogFragment() {
        // Hotfix hook: a patch may take over this member.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11427, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getContentLayoutId() {
        // When patched, the redirector's boxed Integer is unboxed as the layout id, so a null
        // result would throw a NullPointerException.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11427, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return VideoDrawableIds.longVideoPrivacyPopLayout;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11427, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The base setup runs first, and the title color is applied after it.
        super.initViews();
        initPrivacyTextStyle();
    }

    public final void initPrivacyTextStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11427, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Finds the dialogTitle view by id, casts it to TextView and binds its text color to the
        // titleTextColor skin resource through SkinHelper.
        SkinHelper.setTextColorRes((android.widget.TextView) $(ResIds.dialogTitle), ResourceIds.titleTextColor);
    }

    @Override
    public void bindData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11427, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.bindData();
        // The builder starts with this text, and each helper below receives a literal with exactly
        // the same characters, so positions found in that string match positions in the builder.
        String str = "为了更好的保障您的个人权益，在使用本产品前，请您审慎阅读《腾讯视频用户服务协议》、《腾讯视频隐私保护指引》以" + "及 《儿童隐私保护声明》，以了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的相关权利。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        // All three helpers get the same builder in turn, so whatever each adds accumulates on one
        // SpannableStringBuilder.
        VideoPrivacyUtils.addLicensePolicy(this.titleView.getContext(), "为了更好的保障您的个人权益，在使用本产品前，请您审慎阅读《腾讯视频用户服务协议》、《腾讯视频隐私保护指引》以及 《儿童隐私保护声明》，以了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的相关权利。", spannableStringBuilder);
        VideoPrivacyUtils.addPrivacyPolicy(this.titleView.getContext(), "为了更好的保障您的个人权益，在使用本产品前，请您审慎阅读《腾讯视频用户服务协议》、《腾讯视频隐私保护指引》以及 《儿童隐私保护声明》，以了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的相关权利。", spannableStringBuilder);
        VideoPrivacyUtils.addChildrenProtectedPolicy(this.titleView.getContext(), "为了更好的保障您的个人权益，在使用本产品前，请您审慎阅读《腾讯视频用户服务协议》、《腾讯视频隐私保护指引》以及 《儿童隐私保护声明》，以了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的相关权利。", spannableStringBuilder);
        // LinkMovementMethod lets clickable spans in the text react to taps; the built text is
        // then handed to the title view.
        this.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        this.titleView.setText(spannableStringBuilder);
        String str2 = "您可以通过《腾讯视频己收集个人信息清单》和《腾讯视频与第三方共享个人信息清单》了解我们收集和共享您个人信息的情况;此外，" + "您可以通过《腾讯视频接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n" + "如您同意，请点击下方同意按钮使用当前登录腾讯新闻的QQ/微信账号登录对应的腾讯视频账号。";
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        spannableStringBuilder2.append(str2);
        // The body text follows the same pattern: one builder, one repeated string and four
        // helpers, two of which take an extra true argument defined by VideoPrivacyUtils.
        VideoPrivacyUtils.addCollectedDataPolicy(this.contentView.getContext(), "您可以通过《腾讯视频己收集个人信息清单》和《腾讯视频与第三方共享个人信息清单》了解我们收集和共享您个人信息的情况;此外，您可以通过《腾讯视频接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n如您同意，请点击下方同意按钮使用当前登录腾讯新闻的QQ/微信账号登录对应的腾讯视频账号。", spannableStringBuilder2);
        VideoPrivacyUtils.addThirdShareDataList(this.contentView.getContext(), "您可以通过《腾讯视频己收集个人信息清单》和《腾讯视频与第三方共享个人信息清单》了解我们收集和共享您个人信息的情况;此外，您可以通过《腾讯视频接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n如您同意，请点击下方同意按钮使用当前登录腾讯新闻的QQ/微信账号登录对应的腾讯视频账号。", spannableStringBuilder2, true);
        VideoPrivacyUtils.addCollectPermission(this.contentView.getContext(), "您可以通过《腾讯视频己收集个人信息清单》和《腾讯视频与第三方共享个人信息清单》了解我们收集和共享您个人信息的情况;此外，您可以通过《腾讯视频接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n如您同意，请点击下方同意按钮使用当前登录腾讯新闻的QQ/微信账号登录对应的腾讯视频账号。", spannableStringBuilder2);
        VideoPrivacyUtils.addSDKDirectory(this.contentView.getContext(), "您可以通过《腾讯视频己收集个人信息清单》和《腾讯视频与第三方共享个人信息清单》了解我们收集和共享您个人信息的情况;此外，您可以通过《腾讯视频接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n如您同意，请点击下方同意按钮使用当前登录腾讯新闻的QQ/微信账号登录对应的腾讯视频账号。", spannableStringBuilder2, true);
        // As with the title, this lets clickable spans in the body text respond to taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentView.setText(spannableStringBuilder2);
    }
}
