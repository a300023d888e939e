/*
 * Describes the analysis destination as a stateless singleton Route: a name pattern with chain,
 * kind and target query placeholders, and no deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AnalysisRoute implements Route {
    public static final AnalysisRoute INSTANCE = new AnalysisRoute();

    @Override
    public final String name() {
        return "analysis?chain={chain}&kind={kind}&target={target}";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * Every AnalysisRoute equals every other, and the constant hash keeps hashCode consistent with
     * that.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnalysisRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -347761143;
    }

    public final String toString() {
        return "Analysis";
    }
}
