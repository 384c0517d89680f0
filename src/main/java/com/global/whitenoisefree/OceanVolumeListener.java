/*
 * Follows one sound's slider. It keeps the raw progress in MainActivity.volumes for later starts
 * and saved mixes, and applies the fraction to the stream from the item's latest start.
 */
package com.global.whitenoisefree;

import android.widget.SeekBar;

import com.global.audio.AudioState;

/**
 * Bound to one sound by row and column; progress maps to a fraction, e.g. 75 gives 0.75f.
 */
class OceanVolumeListener implements SeekBar.OnSeekBarChangeListener {
     final SoundPagerAdapter owner;
    final  int column;
    final int row;
    OceanVolumeListener(SoundPagerAdapter owner2, int row2, int column2) {
        owner = owner2;
         row = row2;
        column = column2;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is an int, so dividing by the float 100.0f gives a float result without a cast.
        float updatedVolume = progress / 100.0f;
        // Unlike the sibling listeners, progress is saved before setVolume, so it is kept even if
        // that call throws.
        MainActivity.volumes[row][column] = progress;
        AudioState.soundPools[row][column].setVolume(AudioState.streamIds[row][column], updatedVolume, updatedVolume);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
