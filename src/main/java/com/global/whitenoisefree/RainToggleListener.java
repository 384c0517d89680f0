/*
 * Toggles one sound on the first pager page when its button is tapped. Turning on requires the
 * shared playingCount to be under the adapter's maxPlaying. It then shows the item's volume bar,
 * paints the button on, flips the playing flag, raises the count and notifies the adapter's
 * callback. Turning off undoes these steps without a limit check.
 */
package com.global.whitenoisefree;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.global.audio.AudioState;
import com.global.whitenoisefree.pro.R;

class RainToggleListener implements View.OnClickListener {
    final SoundPagerAdapter adapter;
    final int index;

    final SeekBar[] bars;
    final ImageButton[] buttons;

    final int pageIndex;

    /**
     * The arguments come in a different order from the other toggle listeners: item index first
     * and page index last.
     */
    RainToggleListener(SoundPagerAdapter adapter, int index, SeekBar[] bars,
            ImageButton[] buttons, int pageIndex) {
        this.adapter = adapter;
        this.index = index;
        this.bars = bars;
        this.buttons = buttons;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        // The state test reads row 0 of the playing table. The adapter creates this listener only
        // for page position 0, where that row equals pageIndex.
        if (!AudioState.playing[0][index]) {
            if (SoundPagerAdapter.playingCount < adapter.maxPlaying) {

                bars[index].setVisibility(View.VISIBLE);
                buttons[index]
                        .setBackgroundResource(R.drawable.shape_buttons_on);
                buttons[index].setColorFilter(Color.BLACK);

                AudioState.playing[pageIndex][index] = !AudioState.playing[pageIndex][index];

                // Here the count changes before onToggle runs, so the callback already sees the
                // updated playingCount.
                SoundPagerAdapter.playingCount++;
                if (adapter.listener != null) {
                    adapter.listener.onToggle(pageIndex, index,
                            AudioState.playing[pageIndex][index]);
                }

            } else {
                Toast.makeText(adapter.activity, "Can't play more item ! ",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            bars[index].setVisibility(View.INVISIBLE);
            buttons[index]
                    .setBackgroundResource(R.drawable.shape_buttons_off);
            buttons[index].setColorFilter(Color.WHITE);

            AudioState.playing[pageIndex][index] = !AudioState.playing[pageIndex][index];
            SoundPagerAdapter.playingCount--;
            if (adapter.listener != null) {
                adapter.listener.onToggle(pageIndex, index,
                        AudioState.playing[pageIndex][index]);
            }
        }
    }
}
