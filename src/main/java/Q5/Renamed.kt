package Q5

/*
 * Compatibility layer: the name the first commit uses for the Kotlin standard library's reflected Android
 * SDK version (JDK7PlatformImplementations' ReflectSdkVersion) under its renamed (R8-style) name in package Q5.
 */

/** `Q5.a_2.a`: `android.os.Build.VERSION.SDK_INT` read by reflection, null where there is no such field. */
object a_2 {
    @JvmField
    val a: Int? = runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }.getOrNull()
}
