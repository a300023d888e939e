package app.io

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.io,
 * each pointing at the real class or member.
 */

import okio.buffer

/** okio's `Sink`, `Source`, `BufferedSink`, `BufferedSource`; `BufferedSink(sink)` / `BufferedSource(source)` buffer one. */
typealias Sink = okio.Sink
typealias Source = okio.Source
typealias BufferedSink = okio.BufferedSink
typealias BufferedSource = okio.BufferedSource
fun BufferedSink(sink: okio.Sink): okio.BufferedSink = sink.buffer()
fun BufferedSource(source: okio.Source): okio.BufferedSource = source.buffer()
