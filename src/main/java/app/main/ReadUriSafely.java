/*
 * A coroutine body that reads an input image from a URI through SharedImageReader.loadInputImage
 * and resolves to that result. Each invoke builds a new instance through create with the same
 * context and URI, and runs it at once.
 */
package app.main;

import kotlin.ResultKt;
import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadUriSafely extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public ReadUriSafely(Context context, Uri uri, Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.uri = uri;
    }
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ReadUriSafely(this.context, this.uri, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before any reading starts.
        ResultKt.throwOnFailure($result);
        // Any failure while reading yields null.
        try {
            // Only Exception subclasses turn into null. An Error still propagates to the caller.
            return SharedImageReader.loadInputImage(this.context, this.uri);
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadUriSafely) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
