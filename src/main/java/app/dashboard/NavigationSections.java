package app.dashboard;

import app.collections.ListFactory;
import app.lang.ValuePair;

import java.util.List;

public abstract class NavigationSections {
    public static final List SECTIONS;

    static {
        // Pairs of a section key and its label. The list order follows this array.
        ValuePair[] pairArr = {new ValuePair("account", "Account and sign-in"), new ValuePair("workspace", "Projects and payments"), new ValuePair("trading", "Trading credentials and ledger"), new ValuePair("prism", "Saved investigations and alerts"), new ValuePair("communications", "Mail and notification preferences")};
        SECTIONS = ListFactory.listOf(pairArr);
    }
}
