/*
 * An immutable value that pairs a SealKind with whether the device is secure. Equality, hashing
 * and text are all defined over both fields.
 */
package app.main;

import app.preferences.SealKind;

public final class SessionProtection {
    public final boolean deviceSecure;
    public final SealKind seal;

    public SessionProtection(SealKind seal, boolean deviceSecure) {
        this.deviceSecure = deviceSecure;
        this.seal = seal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionProtection)) {
            return false;
        }
        SessionProtection sessionProtection = (SessionProtection) obj;
        if (this.deviceSecure != sessionProtection.deviceSecure) {
            return false;
        }
        // Seals are compared with ==, so two null seals count as equal.
        return this.seal == sessionProtection.seal;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the boolean's hash, plus the seal's hash, with a null seal adding
        // 0. For example, true gives 1231 × 31 = 38161 before the seal is added.
        int m = Boolean.hashCode(this.deviceSecure) * 31;
        SealKind sealKind = this.seal;
        return m + (sealKind == null ? 0 : sealKind.hashCode());
    }

    @Override
    public final String toString() {
        return "SessionProtection(deviceSecure=" + this.deviceSecure + ", seal=" + this.seal + ")";
    }
}
