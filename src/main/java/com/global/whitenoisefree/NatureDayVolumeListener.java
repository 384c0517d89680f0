/*
 * Routes one item's seek bar to its looping sound: every progress change updates that stream's
 * volume and stores the raw progress in MainActivity.volumes.
 */
package com.global.whitenoisefree;

import android.widget.SeekBar;

import com.global.audio.AudioState;

class NatureDayVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final SoundPagerAdapter adapter;
    final int pageIndex;
    final int itemIndex;

    NatureDayVolumeListener(SoundPagerAdapter adapter, int pageIndex, int itemIndex) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Integer progress is scaled by 100, so 25 gives 0.25f, and both channels get the same
        // value.
        float volume = (float) progress / 100;
        AudioState.soundPools[pageIndex][itemIndex].setVolume(
                AudioState.streamIds[pageIndex][itemIndex], volume, volume);
        // The stored progress is what a rebuilt page can read to restore the bar.
        MainActivity.volumes[pageIndex][itemIndex] = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
