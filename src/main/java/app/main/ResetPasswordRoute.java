/*
 * Models the password reset destination as a stateless singleton Route whose name takes token and
 * email query placeholders.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ResetPasswordRoute implements Route {
    public static final ResetPasswordRoute INSTANCE = new ResetPasswordRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "reset-password?token={token}&email={email}";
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
        if (!(object instanceof ResetPasswordRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1700355;
    }

    public final String toString() {
        return "ResetPassword";
    }

    static {
        // The single web deep link repeats the token and email placeholders under the same names
        // as name(), so the two patterns use matching argument names.
        DEEP_LINKS = CollectionsKt.listOf("https://app.example/auth/reset-password?token={token}&email={email}");
    }
}
