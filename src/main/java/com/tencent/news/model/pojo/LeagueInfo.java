/*
 * Models a sports league (id, name and team links) as parsed by Gson and kept Serializable, and
 * derives a combined key from the id and name.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.vertical.sports.NbaTeamTagLinkInfo;

import java.io.Serializable;
import java.util.List;

public class LeagueInfo implements Serializable {
    private static final long serialVersionUID = -5649409700006081255L;
    /**
     * Gson maps the JSON keys leagueid and leaguename onto these camel-case fields.
     */
    @SerializedName("leagueid")
    public String leagueId;
    @SerializedName("leaguename")
    public String leagueName;
    public List<NbaTeamTagLinkInfo> leagueTeams;
    public boolean shouldExpand;

    public LeagueInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35715, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Joins id and name with an underscore after passing each through StringUtil.nullToEmpty. For
     * example, id "7" and name "NBA" give "7_NBA".
     */
    public String getLeagueKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35715, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.leagueId) + "_" + StringUtil.nullToEmpty(this.leagueName);
    }
}
