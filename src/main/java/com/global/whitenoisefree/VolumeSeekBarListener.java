/*
 * Drives one sound's volume from its slider. It applies the fraction to the stream that onToggle
 * last started and stores the raw progress for the next start and for saved mixes.
 */
package com.global.whitenoisefree;

import android.widget.SeekBar;

import com.global.audio.AudioState;

/**
 * Bound to one sound by row and column. Progress becomes a fraction, e.g. 50 gives 0.5f, while
 * MainActivity.volumes keeps the raw progress.
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
final SoundPagerAdapter owner;
 final  int column;
 final  int row;
VolumeSeekBarListener(SoundPagerAdapter owner2, int row2, int column2) {
    owner = owner2;
    row = row2;
    column = column2;
}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress 0 gives 0f, which silences the stream without stopping it or clearing its flag.
    float updatedVolume = ((float) progress) / 100.0f;
    AudioState.soundPools[row][column].setVolume(AudioState.streamIds[row][column], updatedVolume, updatedVolume);
    MainActivity.volumes[row][column] = progress;
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
}
}
