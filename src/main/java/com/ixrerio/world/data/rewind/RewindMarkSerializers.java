/*
 * Exposes the kotlinx.serialization serializer that the RewindMark companion object supplies.
 */
package com.ixrerio.world.data.rewind;

import kotlinx.serialization.KSerializer;

public final class RewindMarkSerializers {
    public final KSerializer serializer() {
        return RewindMark.Companion.serializer();
    }
}
