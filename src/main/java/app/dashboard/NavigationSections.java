/*
 * Builds, once at class load, an ordered list of five key-and-description pairs running from
 * account to communications.
 */
package app.dashboard;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class NavigationSections {
    public static final List SECTIONS;

    static {
        Pair[] pairArr = {new Pair("account", "Account and sign-in"), new Pair("workspace", "Projects and payments"), new Pair("trading", "Trading credentials and ledger"), new Pair("prism", "Saved investigations and alerts"), new Pair("communications", "Mail and notification preferences")};
        // listOf keeps the array's order.
        SECTIONS = CollectionsKt.listOf(pairArr);
    }
}
