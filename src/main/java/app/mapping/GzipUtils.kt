/*
 * Decompresses a whole gzip stream into one byte array, copying it through an 8192-byte buffer
 * until read returns -1.
 */
package app.mapping

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

fun readGzipBytes(gz: GZIPInputStream): ByteArray {
    val out = ByteArrayOutputStream(maxOf(8192, gz.available()))
    val buf = ByteArray(8192)
    var n = gz.read(buf)
    while (n >= 0) {
        out.write(buf, 0, n)
        n = gz.read(buf)
    }
    return out.toByteArray()
}
