package dialer.repository;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sign-in, sign-out and password reset of the account. Writes report success or failure through a
 * Result, while isLoggedIn and shouldShowLoginDialog return a plain Boolean.
 */
public interface LoginRepository {
  Object refreshTokens(Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object loginWithEmail(String email, String password, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object logOut(Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object isLoggedIn(Continuation<? super Boolean> continuation);
  Object resetPassword(String email, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object loginWithFacebook(String token, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object loginWithGoogle(String token, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object shouldShowLoginDialog(Continuation<? super Boolean> continuation);
}
