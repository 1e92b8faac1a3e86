/*
 * Executes a Task and returns the value its compute produces.
 */
package concurrency;

public interface BlockingExecutor {
    <T> T executeBlocking(Task<T> task);

    interface Task<T> {
        T compute();
    }
}
