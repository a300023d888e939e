package app.auth;

import kotlin.coroutines.Continuation;

/// Sign-in provider that is always switched off and always fails.
public final class DisabledGoogleSignIn implements SignInProvider {
   public static final DisabledGoogleSignIn INSTANCE = new DisabledGoogleSignIn();

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public Object signIn(GoogleCredentialFetcher fetcher, Continuation continuation) {
      // Returns a failure at once without suspending, so the fetcher and continuation are never
      // touched.
      return new AuthFailedState("Google sign-in is not switched on in this build.");
   }
}
