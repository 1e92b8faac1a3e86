package dialer.repository;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Settings and feature flags. Writes report success or failure through a Result, while isFirstRun
 * and isAutoBlockEnabled return a plain Boolean.
 */
public interface SettingsRepository {
  Object resetSettings(Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object setSetting(String key, String value, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object clearPreferences(Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object isFirstRun(Continuation<? super Boolean> continuation);
  Object removeSetting(String key, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object disableFeature(String feature, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object enableFeature(String feature, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object isAutoBlockEnabled(Continuation<? super Boolean> continuation);
}
