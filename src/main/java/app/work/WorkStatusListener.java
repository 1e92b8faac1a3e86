package app.work;

import androidx.work.d_2;

/**
 * Receives status changes of work items by their id.
 */
public interface WorkStatusListener {

    /**
     * Handles the given work id and its status.
     *
     * @param id     of the work
     * @param status of the work
     */
    void onStatusChanged(String id, d_2 status);

    /**
     * Called when the work with the given id is cancelled.
     *
     * @param id of the cancelled work
     */
    void onCancelled(String id);
}
