package api;

/**
 * Retrofit interface for the website host (NetworkImpl.spamApi). Nothing calls it, so it declares
 * no endpoints.
 */
public interface SpamApi {
}
