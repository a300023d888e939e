package app.auth;

import java.util.LinkedHashSet;

import java.util.List;

/// Known mail domains: the most common ones and, in [allDomains], further providers too.
public abstract class EmailDomains {
   public static final List commonDomains = H5.r_2.r0(new String[]{"gmail.com", "googlemail.com", "yahoo.com", "outlook.com", "hotmail.com", "icloud.com", "proton.me", "protonmail.com", "live.com", "aol.com", "gmx.com", "yandex.com", "fastmail.com", "zoho.com"});
   /**
    * The set starts with commonDomains and then adds the extra list. As a LinkedHashSet, it keeps
    * one copy of each domain in insertion order.
    */
   public static final LinkedHashSet allDomains = H5.M_2.l0(H5.q_2.j1(EmailDomains.commonDomains), (Iterable) H5.m_2.x0(new String[]{"ymail.com", "mail.com", "email.com", "me.com", "mac.com", "msn.com", "hey.com", "pm.me", "gmx.de", "gmx.net", "web.de", "qq.com", "163.com", "naver.com", "duck.com", "tutanota.com", "hotmail.co.uk", "yahoo.co.uk", "live.co.uk", "outlook.fr", "hotmail.fr", "yahoo.fr", "rocketmail.com", "att.net", "comcast.net", "verizon.net", "btinternet.com"}));
}
