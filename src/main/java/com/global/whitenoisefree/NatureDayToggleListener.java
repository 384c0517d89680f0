/*
 * Handles a tap on one item's button on a pager page and turns that sound on or off. Turning on is
 * allowed only while the shared playingCount is below the adapter's maxPlaying. It then shows the
 * item's volume bar, paints the button on, flips the playing flag, notifies the adapter's callback
 * and adds one to the count. Turning off undoes each of these steps and has no limit check.
 */
package com.global.whitenoisefree;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.global.audio.AudioState;
import com.global.whitenoisefree.pro.R;

class NatureDayToggleListener implements View.OnClickListener {
    final SoundPagerAdapter adapter;
    final int pageIndex;
    final int itemIndex;
    final SeekBar[] bars;
    final ImageButton[] buttons;

    NatureDayToggleListener(SoundPagerAdapter adapter, int pageIndex, int itemIndex,
            SeekBar[] bars, ImageButton[] buttons) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
        this.bars = bars;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        if (!AudioState.playing[pageIndex][itemIndex]) {
            // With maxPlaying at 6 and six items already on, the tap only shows the toast and
            // changes no state.
            if (SoundPagerAdapter.playingCount < adapter.maxPlaying) {

                bars[itemIndex].setVisibility(View.VISIBLE);
                buttons[itemIndex]
                        .setBackgroundResource(R.drawable.shape_buttons_on);
                buttons[itemIndex].setColorFilter(Color.BLACK);

                // The flag is flipped before the callback runs, so onToggle receives the new
                // state, which is true on this path.
                AudioState.playing[pageIndex][itemIndex] = !AudioState.playing[pageIndex][itemIndex];

                if (adapter.listener != null) {
                    adapter.listener.onToggle(pageIndex, itemIndex,
                            AudioState.playing[pageIndex][itemIndex]);
                }

                SoundPagerAdapter.playingCount++;

            } else {
                Toast.makeText(adapter.activity, "Can't play more item ! ",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            bars[itemIndex].setVisibility(View.INVISIBLE);
            buttons[itemIndex]
                    .setBackgroundResource(R.drawable.shape_buttons_off);
            buttons[itemIndex].setColorFilter(Color.WHITE);
            AudioState.playing[pageIndex][itemIndex] = !AudioState.playing[pageIndex][itemIndex];

            if (adapter.listener != null) {
                adapter.listener.onToggle(pageIndex, itemIndex,
                        AudioState.playing[pageIndex][itemIndex]);
            }

            // Turning off is never blocked, so this always balances the increment made when the
            // item was turned on.
            SoundPagerAdapter.playingCount--;

        }
    }
}
