/*
 * Tracks the headset profile proxy for the activity. On connection it stores the proxy and reports
 * an already connected device. On disconnection it clears the proxy, shows a notice and stops all
 * sounds.
 */
package com.global.whitenoisefree;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.widget.Toast;

class  BluetoothHeadsetListener implements BluetoothProfile.ServiceListener {
final MainActivity activity;

BluetoothHeadsetListener(MainActivity mainActivity) {
    activity = mainActivity;
}

@Override
public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
    // Other profiles are ignored.
    if (i == BluetoothProfile.HEADSET) {
        activity.headset = (BluetoothHeadset) bluetoothProfile;
        // The toast shows only if a device is already connected when the proxy arrives, not merely
        // because the profile bound.
        if (activity.headset.getConnectedDevices().size() > 0) {
            Toast.makeText(activity, "Bluetooth connected", Toast.LENGTH_SHORT).show();
        }
    }
}

@Override
public void onServiceDisconnected(int i) {
    if (i == BluetoothProfile.HEADSET) {
        activity.headset = null;
        Toast.makeText(activity, "Bluetooth disconnected", Toast.LENGTH_SHORT).show();
        activity.stopAllSounds();
    }
}
}
