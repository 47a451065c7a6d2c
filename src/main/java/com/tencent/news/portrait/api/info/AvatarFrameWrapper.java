/*
 * Adapts a public, mutable AvatarFrameInfo field to AvatarFrameProvider. Each member first asks
 * PatchRedirectCenter for a redirector under key 31349 and its own index (1 for the constructor, 2
 * for the getter). If one is found, it runs instead and the member's own body is skipped.
 */
package com.tencent.news.portrait.api.info;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.AvatarFrameInfo;

import org.jetbrains.annotations.Nullable;

public class AvatarFrameWrapper implements AvatarFrameProvider{
    public AvatarFrameInfo frameInfo;
    public AvatarFrameWrapper(AvatarFrameInfo frameInfo) {
        // hot-patch hook: a registered patch replaces this body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31349, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, frameInfo);
            return;
        }
        this.frameInfo = frameInfo;
    }

    @Nullable
    @Override
    public AvatarFrameInfo getAvatarFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31349, (short) 2);
        if (redirector != null) {
            // Because of this cast, a patch must return an AvatarFrameInfo or null.
            return (AvatarFrameInfo) redirector.redirect((short) 2, this);
        }
        return frameInfo;
    }
}
