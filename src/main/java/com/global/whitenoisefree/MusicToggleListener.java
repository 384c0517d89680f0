/*
 * Switches one sound between on and off from its button. It updates the slider and button look,
 * the AudioState flag and the static playingCount, and leaves the real start or stop to
 * owner.listener.onToggle, which MainActivity implements. A start is refused while the shared
 * count has reached owner.maxPlaying, and a stop never is. The slider and button arrays are picked
 * by column alone.
 */
package com.global.whitenoisefree;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.global.audio.AudioState;
import com.global.whitenoisefree.pro.R;

/**
 * Bound to one sound by row and column; seekBars and toggleButtons are indexed by column only.
 */
class MusicToggleListener implements View.OnClickListener {
    final SoundPagerAdapter owner;
  final  int column;
  final  int row;
  final SeekBar[] seekBars;
 final  ImageButton[] toggleButtons;

    MusicToggleListener(SoundPagerAdapter owner2, int row2, int column2, SeekBar[] seekBars2, ImageButton[] buttons) {
        owner = owner2;
        row = row2;
        column = column2;
        seekBars = seekBars2;
         toggleButtons = buttons;
    }
    // Toggles the sound; starting one is refused once the adapter's playing limit is reached.
    @Override
    public void onClick(View view) {
        if (!AudioState.playing[row][column]) {
            // The count is static, so sounds started on every page count toward this one limit.
            if (SoundPagerAdapter.playingCount < owner.maxPlaying) {
                // Showing the slider only while on lets the user change the volume of a sound that
                // is playing.
                seekBars[column].setVisibility(View.VISIBLE);
                toggleButtons[column].setBackgroundResource(R.drawable.shape_buttons_on);
                toggleButtons[column].setColorFilter(Color.BLACK);
                // The flag flips before onToggle runs, so the callback receives the new state; the
                // counter changes only after it.
                AudioState.playing[row][column] = !AudioState.playing[row][column];
                if (owner.listener != null) {
                    owner.listener.onToggle(row, column, AudioState.playing[row][column]);
                }
                SoundPagerAdapter.playingCount++;
            } else {
                // Toast duration 0 is Toast.LENGTH_SHORT; a refused start leaves the flag, widgets
                // and playingCount unchanged.
                Toast.makeText(owner.activity, "Can't play more item ! ",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // The off branch has no limit check, so any playing sound can always be stopped.
            seekBars[column].setVisibility(View.INVISIBLE);
            toggleButtons[column].setBackgroundResource(R.drawable.shape_buttons_off);
            toggleButtons[column].setColorFilter(Color.WHITE);
            AudioState.playing[row][column] = !AudioState.playing[row][column];
            if (owner.listener != null) {
                owner.listener.onToggle(row, column, AudioState.playing[row][column]);
            }
            // Decrementing after the callback means the count still includes this sound while
            // onToggle stops its stream.
            SoundPagerAdapter.playingCount--;
        }
    }
}
