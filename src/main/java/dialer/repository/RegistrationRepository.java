package dialer.repository;

import cz.gartelix.core.Result;

import kotlin.Unit;

/**
 * Registration of the account: by email, anonymously, or with a Facebook or Google token.
 */
public interface RegistrationRepository {
  Object registerWithEmail(String email, String password, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object registerAnonymously(kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object registerWithFacebook(String token, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object registerWithGoogle(String token, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);

}
