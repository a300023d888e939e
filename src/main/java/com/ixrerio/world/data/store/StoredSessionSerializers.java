/*
 * Exposes the kotlinx.serialization serializer that the StoredSession companion object supplies.
 */
package com.ixrerio.world.data.store;

import kotlinx.serialization.KSerializer;

public final class StoredSessionSerializers {
    public final KSerializer serializer() {
        return StoredSession.Companion.serializer();
    }
}
