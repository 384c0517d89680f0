/*
 * Callback reporting that the sound at a row and column started or stopped playing.
 */
package com.global.whitenoisefree;

public interface ToggleCallback {
    void onToggle(int row, int column, boolean playing);
}
