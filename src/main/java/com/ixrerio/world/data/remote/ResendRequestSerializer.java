/*
 * Returns the kotlinx KSerializer held by ResendRequest's companion object on each call.
 */
package com.ixrerio.world.data.remote;

import kotlinx.serialization.KSerializer;

public final class ResendRequestSerializer {
    public final KSerializer serializer() {
        return ResendRequest.Companion.serializer();
    }
}
