package com.global.whitenoisefree;

/**
 * Receives row, column and the new playing state after each toggle.
 */
public interface ToggleCallback {
    void onToggle(int i, int i2, boolean z);
}
