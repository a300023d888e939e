package app.auth;

import kotlin.coroutines.Continuation;

/// A way of signing in that screens can offer.
public interface SignInProvider {
   /// Whether this way of signing in can be used.
   boolean isEnabled();

   /// Whether this way of signing in can be used, as the sign-in screen asks it.
   default boolean isAvailable() {
      return isEnabled();
   }

   /// Suspends until sign-in ends and returns its outcome.
   Object signIn(GoogleCredentialFetcher fetcher, Continuation continuation);
}
