package app.util;

/**
 * The hash and text steps that the first commit's value classes (EntityComposables) call: one step of a
 * data class's hash and the last field of its text.
 */
public final class Hashing {
    private Hashing() {
    }

    /** One hash step: [hash] with [value]'s hash added, times [factor]. */
    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** Appends [value] and [suffix] and returns the text. */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
