package cz.gartelix.core;

public final class BuildConfig {
}
