package cz.gartelix.core.dFramework.database.exceptions

/**
 * An exception that indicates that blacklist number already exists in local database.
 */
class NumberExistsInBlacklistException : Exception("Number already exists in the local database.")
