package com.tencent.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * Registered as the CommandFactory service, so the router hands out this class to callers asking
 * for that interface.
 */
@Service(service = CommandFactory.class)
public class CommandServiceImpl implements CommandFactory {public CommandServiceImpl(){IPatchRedirector $pr=PatchRedirectCenter.getRedirector((int) 14370,(short) 1);if( $pr != null){$pr.redirect((short) 1, this);}else{}}

  /**
   * Returns null unless a patch redirector supplies a command, so every caller must cope with a
   * null result.
   */
  @Override
  public CommandResult buildCommand(TNRequest request) {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14370, (short) 2);
    if ($pr != null) {
      return (CommandResult) $pr.redirect((short) 2, this, request);
    }

    return null;
  }

}
