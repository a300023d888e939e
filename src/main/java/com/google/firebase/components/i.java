/*
 * A DeferredHandler that forwards each provider it receives straight to the static
 * OptionalProvider.c.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class i implements Deferred.DeferredHandler {
    @Override
    public final void handle(Provider provider) {
        OptionalProvider.c(provider);
    }
}
