/*
 * Part of the device stand-ins (see CameraStandIn.kt, MlKitStandIn.kt, FirebaseTokenStandIn.kt). Not part of the app.
 *
 * Makes an object of a library class without running its constructor, for stand-ins whose real
 * class can only be built from services that don't exist under Robolectric (a camera, Google Play
 * services). Every method the app calls on such an object is replaced by a shadow.
 */
package stubs.device

import org.robolectric.internal.bytecode.ShadowConstants

internal object BlankInstance {
    private val unsafe: Any by lazy {
        val type = Class.forName("sun.misc.Unsafe")
        type.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    }

    fun <T> of(type: Class<T>): T {
        val allocate = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
        return type.cast(allocate.invoke(unsafe, type))
    }

    /**
     * Like [of], with [shadow] attached as the object's Robolectric shadow, so that the shadow's
     * instance methods run in place of the real ones (a constructor would attach it; none runs here).
     */
    fun <T> shadowedBy(type: Class<T>, shadow: Any): T {
        val instance = of(type)
        val data = type.getDeclaredField(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME)
        data.isAccessible = true
        data.set(instance, shadow)
        return instance
    }
}
