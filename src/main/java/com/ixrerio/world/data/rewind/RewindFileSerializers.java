/*
 * Exposes the kotlinx.serialization serializer that the RewindFile companion object supplies.
 */
package com.ixrerio.world.data.rewind;

import kotlinx.serialization.KSerializer;

public final class RewindFileSerializers {
    public final KSerializer serializer() {
        return RewindFile.Companion.serializer();
    }
}
