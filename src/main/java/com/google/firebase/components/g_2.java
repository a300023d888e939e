/*
 * Packs two providers and a tag into a Runnable, and run hands both providers to one of two static
 * ComponentRuntime methods.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class g_2 implements Runnable {
    public final int K;
    public final Provider M;
    public final Provider L;

    public g_2(Provider provider, Provider provider2, int i) {
        this.K = i;
        this.M = provider;
        this.L = provider2;
    }

    @Override
    public final void run() {
        // Tag 0 needs M to be an OptionalProvider and any other tag needs a LazySet, or the cast
        // fails at run time.
        switch (this.K) {
            case 0:
                ComponentRuntime.b((OptionalProvider) this.M, this.L);
                return;
            default:
                ComponentRuntime.d((LazySet) this.M, this.L);
                return;
        }
    }
}
