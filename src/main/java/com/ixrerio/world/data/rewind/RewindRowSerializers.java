/*
 * Exposes the kotlinx.serialization serializer that the RewindRow companion object supplies.
 */
package com.ixrerio.world.data.rewind;

import kotlinx.serialization.KSerializer;

public final class RewindRowSerializers {
    public final KSerializer serializer() {
        return RewindRow.Companion.serializer();
    }
}
