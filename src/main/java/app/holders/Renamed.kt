package app.holders

/*
 * `app.holders.ValueHolder`: a library class R8 merged into TaskDispatcher kind 9 (a lazy read), not identified;
 * declared with the one member that kind reads, its `entry`.
 */

interface ValueHolder {
    val entry: Map.Entry<*, *>
}
