/*
 * Wraps a tag and one captured object as a Provider. get runs one of three static calls, casting
 * the object to a ComponentRegistrar for tags 0 and 1.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class d_2 implements Provider {
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return ComponentRuntime.c((ComponentRegistrar) this.b);
            case 1:
                return ComponentRuntime.Builder.a((ComponentRegistrar) this.b);
            default:
                // Any tag other than 0 or 1 reaches this branch, so the object must then be a
                // FirebaseApp or the cast throws ClassCastException.
                return FirebaseInstallations.e((FirebaseApp) this.b);
        }
    }
}
