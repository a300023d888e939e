/*
 * Saved state for the suspended CoroutineLoopKt.runCollector loop, which keeps its started flag,
 * flow receiver, channel and cursor across suspensions.
 */
package app.session;

import app.channel.ChannelCursor;
import app.channel.ChannelSource;
import app.flow.FlowReceiver;
import app.mapping.CoroutineLoopKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollingState extends ContinuationImpl {
   public AtomicBoolean started;
   public FlowReceiver receiver;
   public ChannelSource channel;
   public ChannelCursor cursor;
   public Object result;
   public int label;

   public PollingState(Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's state-machine convention, the sign bit tells runCollector that it is
      // resuming this frame rather than starting fresh.
      this.label |= Integer.MIN_VALUE;
      return CoroutineLoopKt.runCollector(this);
   }
}
