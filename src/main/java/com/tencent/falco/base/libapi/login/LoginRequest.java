package com.tencent.falco.base.libapi.login;

/**
 * What the live SDK logs in with: the account kind, its uin (none for a guest), the account id and
 * token the server checks, and whether the user logs in as an anchor.
 */
public class LoginRequest {
    public LoginType loginType;
    public String uin;
    public String id;
    public String token;
    public boolean isAnchor;
}
