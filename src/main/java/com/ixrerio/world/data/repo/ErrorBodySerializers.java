/*
 * Exposes the kotlinx.serialization serializer that the ErrorBody companion object supplies.
 */
package com.ixrerio.world.data.repo;

import kotlinx.serialization.KSerializer;

public final class ErrorBodySerializers {
    public final KSerializer serializer() {
        return ErrorBody.Companion.serializer();
    }
}
