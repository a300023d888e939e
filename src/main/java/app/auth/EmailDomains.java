package app.auth;

import java.util.LinkedHashSet;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/// Known mail domains: the most common ones and, in [ALL_DOMAINS], further providers too.
public abstract class EmailDomains {
   public static final List<String> COMMON_DOMAINS = CollectionsKt.listOf(new String[]{"gmail.com", "googlemail.com", "yahoo.com", "outlook.com", "hotmail.com", "icloud.com", "proton.me", "protonmail.com", "live.com", "aol.com", "gmx.com", "yandex.com", "fastmail.com", "zoho.com"});
   /**
    * The set starts with COMMON_DOMAINS and then adds the extra list. As a LinkedHashSet, it keeps
    * one copy of each domain in insertion order.
    */
   public static final LinkedHashSet<String> ALL_DOMAINS = (LinkedHashSet<String>) SetsKt.plus(CollectionsKt.toSet(EmailDomains.COMMON_DOMAINS), (Iterable<String>) ArraysKt.asList(new String[]{"ymail.com", "mail.com", "email.com", "me.com", "mac.com", "msn.com", "hey.com", "pm.me", "gmx.de", "gmx.net", "web.de", "qq.com", "163.com", "naver.com", "duck.com", "tutanota.com", "hotmail.co.uk", "yahoo.co.uk", "live.co.uk", "outlook.fr", "hotmail.fr", "yahoo.fr", "rocketmail.com", "att.net", "comcast.net", "verizon.net", "btinternet.com"}));
}
