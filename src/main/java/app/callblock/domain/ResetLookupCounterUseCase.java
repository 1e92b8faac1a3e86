package app.callblock.domain;

/**
 * Resets the counter of number lookups. Its callers call no member of it yet.
 */
public interface ResetLookupCounterUseCase {
}
