/*
 * Declares reading, inserting, deleting and counting of stored log entries.
 */
package app.blacklist;

import app.entities.LogEntry;

import java.util.List;

public interface LogDao {
    List<LogEntry> getAll();

    long insert(LogEntry logEntry);

    int delete(LogEntry logEntry);

    LogEntry getFirst();

    int count();
}
