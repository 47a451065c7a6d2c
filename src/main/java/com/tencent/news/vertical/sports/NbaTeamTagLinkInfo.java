/*
 * Tag-link data that extends TagLinkInfo with team, league and display fields. The constructor
 * only consults PatchRedirectCenter and leaves every field at its default.
 */
package com.tencent.news.vertical.sports;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TagLinkInfo;

public class NbaTeamTagLinkInfo extends TagLinkInfo {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1198287347198330234L;
    public int focus;
    public String leagueid;
    public String leaguename;
    public int p;
    public int showType;
    public String teamid;

    public NbaTeamTagLinkInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36254, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
