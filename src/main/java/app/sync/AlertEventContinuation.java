/*
 * Saves the locals of AuthClient.loadAlertEvents while it is suspended, among them an Iterator
 * over events, the current PrismAlertEventDto with its index and id, and the resume label. On
 * resume, invokeSuspend stores the incoming value, sets the sign bit of label and calls
 * loadAlertEvents again with this object and a null first argument.
 */
package app.sync;

import app.remote.AuthClient;
import com.ixrerio.world.data.remote.dto.PrismAlertEventDto;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function loadAlertEvents
    public final class AlertEventContinuation extends ContinuationImpl {
        public AuthClient savedClient;
        public int count;
        public PrismAlertEventDto event;
        public int index;
        public int label;
        public Object saved;
        public Iterator events;
        public final AuthClient client;
        public Object result;
        public String id;

        public AlertEventContinuation(AuthClient client, Continuation continuation) {
            super(continuation);
            this.client = client;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.client.loadAlertEvents(null, this);
        }
    }
