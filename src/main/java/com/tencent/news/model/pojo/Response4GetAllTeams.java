/*
 * Plain response holder for followed teams and league lists. Unless PatchRedirectCenter returns a
 * redirector for class id 35843, the constructor sets ret to "0". Both lists start null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vertical.sports.NbaTeamTagLinkInfo;

import java.io.Serializable;
import java.util.List;

public class Response4GetAllTeams implements Serializable {
    private static final long serialVersionUID = 6031041603077555809L;
    public List<NbaTeamTagLinkInfo> focusTeamList;
    public List<LeagueInfo> leagueList;
    public String ret;

    public Response4GetAllTeams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35843, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            this.ret = "0";
        }
    }
}
