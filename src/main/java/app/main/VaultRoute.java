/*
 * A singleton route named "vault" with a single URI. Any two instances are equal, the hash is a
 * fixed constant, and toString gives "Vault".
 */
package app.main;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VaultRoute implements Route {
    public static final VaultRoute INSTANCE = new VaultRoute();
    /**
     * Created once at class load and shared by every uris() call.
     */
    public static final List uris = CollectionsKt.listOf("exampleapp://vault");

    @Override
    public final String name() {
        return "vault";
    }

    @Override
    public final List uris() {
        return uris;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1895097893;
    }

    @Override
    public final String toString() {
        return "Vault";
    }
}
