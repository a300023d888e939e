/*
 * Holds one process-wide instance whose cache deque is shared and mutable.
 */
package app.ui;

public final class SingletonHolder {
   public static final SingletonHolder instance = new SingletonHolder();
   public final kotlin.collections.ArrayDeque cache = new kotlin.collections.ArrayDeque();
}
