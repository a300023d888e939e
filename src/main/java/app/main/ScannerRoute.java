/*
 * Models the scanner destination as a stateless singleton Route named "scanner" that declares no
 * deep links, so uris() returns an empty list.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ScannerRoute implements Route {
    public static final ScannerRoute INSTANCE = new ScannerRoute();

    @Override
    public final String name() {
        return "scanner";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * Every instance equals every other, consistent with the constant hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScannerRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1794242865;
    }

    public final String toString() {
        return "Scanner";
    }
}
