package dialer.repository;

import cz.gartelix.core.Result;

import app.blocking.BlockingOptions;
import app.blocking.BlockSetting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Blocking settings, the settings defaults, the stored access token and the review prompt's state.
 * Boolean queries return the value directly, with no Result to carry an error.
 */
public interface AppStateRepository {
  Object setDefaultValues(int xmlRes, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object isBlockHiddenNumbersEnabled(Continuation<? super Boolean> continuation);
  Object getBlockingOptions(Continuation<? super Result<BlockingOptions, ? extends Exception>> continuation);
  Object isBlockSuspiciousNumbersEnabled(Continuation<? super Boolean> continuation);
  Object getOwnNumber(Continuation<? super Result<BlockSetting, ? extends Exception>> continuation);
  Object isReviewDue(Continuation<? super Boolean> continuation);
  Object hasAccessToken(Continuation<? super Boolean> continuation);
  Object consumeReviewFeature(Continuation<? super Boolean> continuation);
}
