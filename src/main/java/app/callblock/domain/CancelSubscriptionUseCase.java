package app.callblock.domain;

/**
 * Cancels the stored subscription. Its callers call no member of it yet.
 */
public interface CancelSubscriptionUseCase {
}
