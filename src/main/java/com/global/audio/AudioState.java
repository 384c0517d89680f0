/*
 * Holds the app's whole sound state in static arrays indexed [page][item], whose shape is fixed by
 * the sounds table. load allocates those arrays, so it must run before anything reads them, and
 * MainActivity calls it first in onCreate. After that, the toggle listeners flip playing and
 * MainActivity.onToggle starts and stops streams through soundPools, recording each stream in
 * streamIds. The volume listeners then adjust the live stream by that id. Calling load again
 * replaces every array and pool, so all flags start out false.
 */
package com.global.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.global.whitenoisefree.pro.R;

/**
 * The app's sound state. Each row is one pager page, in SoundPagerAdapter's page order, and each
 * column one item of that page; the sponsor page has none.
 */
public class AudioState {
    /**
     * Must equal sounds.length, because load walks pages 0 to pageCount - 1 and indexes sounds by
     * page. A smaller value leaves pages unallocated, and a larger one fails with an index error.
     */
    public static final int pageCount = 11;
    public static final String firstRunKey = "firstRun";
    public static final String nameKey = "presetName";

    /**
     * The row lengths set every other array's shape, since load sizes each page's arrays from
     * them. For example, row 1 has 7 entries, so page 1 has items 0 to 6. Row 5 is empty, which
     * gives the sponsor page zero-length rows that every loop skips.
     */
    static final int[][] sounds = {
            { R.raw.rain1, R.raw.rain2, R.raw.rain3, R.raw.rain4, R.raw.rain5, R.raw.rain6,
                    R.raw.rain7, R.raw.rain8, R.raw.rain9 },
            { R.raw.ocean1, R.raw.ocean2, R.raw.ocean3, R.raw.ocean4, R.raw.ocean5, R.raw.ocean6,
                    R.raw.ocean7 },
            { R.raw.city1, R.raw.city2, R.raw.city3, R.raw.city4, R.raw.city5, R.raw.city6,
                    R.raw.city7, R.raw.city8 },
            { R.raw.home1, R.raw.home2, R.raw.home3, R.raw.home4, R.raw.home5, R.raw.home6,
                    R.raw.home7, R.raw.home8, R.raw.home9 },
            { R.raw.music1, R.raw.music2, R.raw.music3, R.raw.music4, R.raw.music5 },
            {},
            { R.raw.nature_day1, R.raw.nature_day2, R.raw.nature_day3, R.raw.nature_day4,
                    R.raw.nature_day5, R.raw.nature_day6, R.raw.nature_day7, R.raw.nature_day8,
                    R.raw.nature_day9 },
            { R.raw.nature_night1, R.raw.nature_night2, R.raw.nature_night3,
                    R.raw.nature_night4, R.raw.nature_night5, R.raw.nature_night6,
                    R.raw.nature_night7, R.raw.nature_night8 },
            { R.raw.oriental1, R.raw.oriental2, R.raw.oriental3, R.raw.oriental4,
                    R.raw.oriental5, R.raw.oriental6, R.raw.oriental7, R.raw.oriental8 },
            { R.raw.air_fire1, R.raw.air_fire2, R.raw.air_fire3, R.raw.air_fire4,
                    R.raw.air_fire5, R.raw.air_fire6 },
            { R.raw.water1, R.raw.water2, R.raw.water3, R.raw.water4 } };

    /**
     * True while an item is meant to be sounding. The toggle listeners and MainActivity flip it,
     * and the pager reads it to draw buttons on or off.
     */
    public static boolean[][] playing;
    /** Each item has a pool of its own, holding only that item's sound. */
    public static SoundPool[][] soundPools;
    /**
     * The ids returned by each pool's load, passed to play whenever the item starts.
     */
    public static int[][] soundIds;
    /** The stream of the item's latest start. */
    public static int[][] streamIds;

    /** Loads every item's sound, with nothing playing. */
    public static void load(Context context) {
        // Every row array is replaced here, so earlier flags and stream ids are dropped.
        // MainActivity resets playingCount right after this call to match.
        playing = new boolean[pageCount][];
        soundPools = new SoundPool[pageCount][];
        soundIds = new int[pageCount][];
        streamIds = new int[pageCount][];
        for (int page = 0; page < pageCount; page++) {
            int items = sounds[page].length;
            playing[page] = new boolean[items];
            soundPools[page] = new SoundPool[items];
            soundIds[page] = new int[items];
            streamIds[page] = new int[items];
            for (int item = 0; item < items; item++) {
                // Each pool allows one stream at a time, on the music stream, with quality 0.
                soundPools[page][item] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                // load returns an id at once while the sample decodes in the background.
                soundIds[page][item] = soundPools[page][item].load(context, sounds[page][item], 1);
            }
        }
    }
}
