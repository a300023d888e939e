/*
 * Models the case detail destination as a stateless singleton Route whose name carries a caseId
 * path placeholder, with one deep link using the same placeholder.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CaseDetailRoute implements Route {
    public static final CaseDetailRoute INSTANCE = new CaseDetailRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "case/{caseId}";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Instances are all equal, consistent with the fixed hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CaseDetailRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 296331150;
    }

    public final String toString() {
        return "CaseDetail";
    }

    static {
        // The single pattern spells the {caseId} placeholder exactly as name() does.
        DEEP_LINKS = CollectionsKt.listOf("exampleapp://case/{caseId}");
    }
}
