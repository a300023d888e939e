/*
 * Keeps the coroutine state of GoogleSignInProvider.signIn across suspension; each resume stores
 * the result, flags label and re-enters signIn with this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for [GoogleSignInProvider#signIn].
public final class EmailDomainsContinuation extends ContinuationImpl {
   public GoogleSignInProvider savedProvider;
   public Object savedValue;
   public Object result;
   public int label;
   public final GoogleSignInProvider owner;

   public EmailDomainsContinuation(GoogleSignInProvider owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume rather than a first call, under the Kotlin coroutine
      // convention.
      this.label |= Integer.MIN_VALUE;
      return this.owner.signIn(null, this);
   }
}
