package dialer.repository;

import cz.gartelix.core.Result;

import app.blocking.BlockingOptions;
import app.blocking.BlockSetting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Launch, premium, sync and network state. Boolean queries return the value directly, with no
 * Result to carry an error.
 */
public interface AppStateRepository {
  Object setStartupCount(int count, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object isFirstLaunch(Continuation<? super Boolean> continuation);
  Object getUsageStats(Continuation<? super Result<BlockingOptions, ? extends Exception>> continuation);
  Object isPremiumActive(Continuation<? super Boolean> continuation);
  Object getPermissions(Continuation<? super Result<BlockSetting, ? extends Exception>> continuation);
  Object isOnboardingDone(Continuation<? super Boolean> continuation);
  Object isDataSynced(Continuation<? super Boolean> continuation);
  Object isNetworkAvailable(Continuation<? super Boolean> continuation);
}
