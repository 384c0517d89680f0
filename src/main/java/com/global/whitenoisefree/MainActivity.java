/*
 * Runs the sound board screen and is the one place where streams actually start and stop. The page
 * toggle listeners flip flags and call onToggle, which plays or stops through AudioState, and
 * stopAllSounds clears everything at once. onCreate must load AudioState before it sizes volumes
 * and before the pager draws. Mixes are saved as plain text through PreferenceStore and replayed
 * by loadPreset. A sleep timer, a double-back exit and a Bluetooth headset proxy complete the
 * lifecycle, and onDestroy undoes each registration that onCreate made.
 */
package com.global.whitenoisefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.global.audio.AudioState;
import com.global.whitenoisefree.pro.R;

import java.util.Arrays;
import java.util.Scanner;

/**
 * The sound board: the pager of sound pages under the stop, save, load and timer buttons. It plays
 * and stops the items that the pages' toggle listeners report.
 */
public class MainActivity extends Activity implements ToggleCallback {
    /** Slider position, 0 to 100, of every item; kept while the process lives. */
    static int[][] volumes;
    /**
     * Set by the first back press and cleared 2000 ms later by the posted ResetFlagRunnable. A
     * second press while it is true opens an exit dialog.
     */
    boolean backPressed;
    /** Lists the saved mix name, read anew from PreferenceStore on each change. */
    BaseAdapter customAdapter;
    /**
     * A new field is created by each showSaveDialog and read by savePreset, so a save dialog must
     * have been shown before savePreset runs.
     */
    EditText nameInput;
    TextView timerView;
    long timestamp;
    /**
     * Set when the Bluetooth headset proxy connects; onDestroy closes the proxy only when this is
     * non-null.
     */
    BluetoothHeadset headset;
    SoundPagerAdapter pagerAdapter;
    /**
     * There is at most one live timer, because showTimerDialog cancels the previous one before
     * replacing it.
     */
    SleepTimer sleepTimer;
    ScreenOffReceiver screenOffReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because it allocates AudioState.playing, whose row lengths size volumes
        // below.
        AudioState.load(this);
        // The pools are fresh and nothing plays, so the static count is reset to match the
        // all-false flags.
        SoundPagerAdapter.playingCount = 0;
        // volumes is static, so an activity recreated in the same process keeps the earlier slider
        // positions. Only the first creation fills every entry with 50, which onToggle turns into
        // volume 0.5.
        if (volumes == null) {
            volumes = new int[AudioState.pageCount][];
            for (int page = 0; page < AudioState.pageCount; page++) {
                volumes[page] = new int[AudioState.playing[page].length];
                Arrays.fill(volumes[page], 50);
            }
        }
        setContentView(R.layout.activity_main);
        timerView = (TextView) findViewById(R.id.timerView);
        pagerAdapter = new SoundPagerAdapter(this);
        pagerAdapter.setListener(this);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(pagerAdapter);
        findViewById(R.id.stop).setOnClickListener(new StopClickListener(this));
        customAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returns at most one row: 0 when the saved name is empty and 1 otherwise, so the
                // load list shows only the latest saved name.
                return PreferenceStore.loadName(MainActivity.this).length() == 0 ? 0 : 1;
            }

            @Override
            public Object getItem(int i) {
                return PreferenceStore.loadName(MainActivity.this);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                TextView text = (TextView) getLayoutInflater().inflate(
                        android.R.layout.simple_list_item_1, parent, false);
                // Each call inflates a new row and never reuses the view passed in.
                text.setText((String) getItem(i));
                return text;
            }
        };
        screenOffReceiver = new ScreenOffReceiver(this);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregisterReceiver throws.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth. In that case no proxy is
        // requested and headset stays null.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(this, new BluetoothHeadsetListener(this),
                    BluetoothProfile.HEADSET);
        }
    }

    @Override
    public void onToggle(int page, int item, boolean on) {
        if (on) {
            // For example, a stored 70 plays at 0.7 on both channels.
            float volume = volumes[page][item] / 100f;
            // Loop -1 repeats until stopped, with priority 1 and rate 1f (normal speed). The
            // returned stream id is kept so that stop and the volume listeners reach this stream.
            AudioState.streamIds[page][item] = AudioState.soundPools[page][item].play(
                    AudioState.soundIds[page][item], volume, volume, 1, -1, 1f);
        } else {
            // Stops the stream from the latest start; the caller has already cleared the flag.
            AudioState.soundPools[page][item].stop(AudioState.streamIds[page][item]);
        }
    }

    void stopAllSounds() {
        for (int page = 0; page < AudioState.pageCount; page++) {
            for (int item = 0; item < AudioState.playing[page].length; item++) {
                // Only flagged items are stopped; the others keep their old stream ids untouched.
                if (AudioState.playing[page][item]) {
                    AudioState.soundPools[page][item].stop(AudioState.streamIds[page][item]);
                    AudioState.playing[page][item] = false;
                }
            }
        }
        // Set outright rather than decremented, since every flag is now false.
        SoundPagerAdapter.playingCount = 0;
        // Redraws the pages so buttons and sliders show off, as the flags now say.
        pagerAdapter.notifyDataSetChanged();
    }

    /** Saves the playing items as "page item volume" triples under the typed name. */
    void savePreset() {
        String name = nameInput.getText().toString();
        StringBuilder mix = new StringBuilder();
        for (int page = 0; page < AudioState.pageCount; page++) {
            for (int item = 0; item < AudioState.playing[page].length; item++) {
                if (AudioState.playing[page][item]) {
                    // For example, rain item 0 at 70 and ocean item 2 at 20 give "0 0 70 1 2 20 ".
                    // With nothing playing, the string is empty.
                    mix.append(page).append(' ').append(item).append(' ')
                            .append(volumes[page][item]).append(' ');
                }
            }
        }
        // The mix is stored under its name, and that name becomes the single one the load list
        // shows, replacing any earlier one.
        PreferenceStore.putPreference(this, name, mix.toString());
        PreferenceStore.saveName(this, name);
    }

    void loadPreset(String name) {
        // Clears current sounds and zeroes the count first, so the loaded triples become the only
        // sounds playing.
        stopAllSounds();
        Scanner mix = new Scanner(PreferenceStore.getPreference(this, name));
        // Reads three ints per pass, in the order savePreset wrote them. An empty mix reads
        // nothing and leaves everything stopped.
        while (mix.hasNextInt()) {
            int page = mix.nextInt();
            int item = mix.nextInt();
            volumes[page][item] = mix.nextInt();
            // The flag is set before onToggle, in the same order the toggle listeners use, and the
            // count is kept in step after it.
            AudioState.playing[page][item] = true;
            onToggle(page, item, true);
            SoundPagerAdapter.playingCount++;
        }
        // Buttons and sliders are redrawn once, after all triples are applied.
        pagerAdapter.notifyDataSetChanged();
    }

    public void showSaveDialog(View view) {
        nameInput = new EditText(this);
        // The positive button goes to EmptyNameChecker, which decides what happens with the typed
        // name.
        new AlertDialog.Builder(this).setTitle("Save mix").setView(nameInput)
                .setPositiveButton("Save", new EmptyNameChecker(this))
                .setNegativeButton("Cancel", new DismissDialogListener(this)).show();
    }

    public void showLoadDialog(View view) {
        // Rows come from customAdapter; SongSelectListener handles a row tap and ClearNameListener
        // handles the Clear button.
        new AlertDialog.Builder(this).setTitle("Load mix")
                .setAdapter(customAdapter, new SongSelectListener(this))
                .setNeutralButton("Clear", new ClearNameListener(this))
                .setNegativeButton("Cancel", new DismissLoadDialogListener(this)).show();
    }

    public void showTimerDialog(View view) {
        // Index i matches the label order, so i = 0 gives 15 * 60000 = 900000 ms, ticking every
        // 1000 ms.
        final int[] minutes = { 15, 30, 60, 120 };
        new AlertDialog.Builder(this).setTitle("Sleep timer")
                .setItems(new String[] { "15 min", "30 min", "1 hour", "2 hours" },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (sleepTimer != null) {
                                    // Cancelling first keeps only one countdown alive.
                                    sleepTimer.cancel();
                                }
                                sleepTimer = new SleepTimer(MainActivity.this,
                                        minutes[i] * 60000L, 1000);
                                sleepTimer.start();
                            }
                        }).show();
    }

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            // Clears backPressed after 2000 ms, so the second press must come within that window.
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        } else if (PreferenceStore.isFirstRun(this)) {
            new AlertDialog.Builder(this).setTitle("Before you go")
                    .setMessage("Find more sounds in the store?")
                    .setPositiveButton("Store", new ConfirmDialogListener(this))
                    .setNeutralButton("Exit", new ExitAndResetListener(this))
                    .setNegativeButton("Cancel", new CancelDialogListener(this)).show();
        } else {
            new AlertDialog.Builder(this).setTitle("Exit").setMessage("Close the app?")
                    .setPositiveButton("Exit", new ExitDialogListener(this))
                    .setNegativeButton("Cancel", new DismissExitDialogListener(this)).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration from onCreate.
        unregisterReceiver(screenOffReceiver);
        if (headset != null) {
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET,
                    headset);
        }
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        // Every pool is released, including those of stopped items, and the sponsor page's empty
        // row is skipped. The next onCreate's AudioState.load builds new pools.
        for (SoundPool[] pools : AudioState.soundPools) {
            for (SoundPool pool : pools) {
                pool.release();
            }
        }
        super.onDestroy();
    }
}
