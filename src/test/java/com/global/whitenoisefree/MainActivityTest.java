/*
 * Drives the whole sound board through Robolectric. Each test launches MainActivity, taps real
 * buttons, sliders and dialog buttons, then checks AudioState flags,
 * SoundPagerAdapter.playingCount, button backgrounds and the playbacks recorded by the SoundPool
 * shadows. The helpers idle the main looper after each action, so posted work such as pager
 * layout, dialogs and timers has run before the asserts. buttonIds and barIds follow AudioState's
 * page order, with an empty row for the sponsor page, so page and item indexes line up with its
 * arrays.
 */
package com.global.whitenoisefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.global.audio.AudioState;
import com.global.whitenoisefree.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    SoundPagerAdapter adapter;

    @Before
    public void start() {
        // volumes is static and only built when null, so clearing it makes onCreate refill every
        // slider with 50 for each test.
        MainActivity.volumes = null;
        // BLUETOOTH is granted at install time.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH);
        launch();
    }

    void launch() {
        // setupActivity takes the activity through create, start and resume. adapter is read only
        // after that, because onCreate creates it.
        activity = Robolectric.setupActivity(MainActivity.class);
        adapter = activity.pagerAdapter;
        idle();
    }

    static void idle() {
        // Runs everything queued on the main looper now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Button ids of each page in the pager's order; the sponsor page has none. */
    int[][] buttonIds() {
        return new int[][] { adapter.rainButtonIds, adapter.oceanButtonIds, adapter.cityButtonIds,
                adapter.homeButtonIds, adapter.musicButtonIds, {}, adapter.natureDayButtonIds,
                adapter.natureNightButtonIds, adapter.orientalButtonIds,
                adapter.airFireButtonIds, adapter.waterButtonIds };
    }

    int[][] barIds() {
        return new int[][] { adapter.rainBarIds, adapter.oceanBarIds, adapter.cityBarIds,
                adapter.homeBarIds, adapter.musicBarIds, {}, adapter.natureDayBarIds,
                adapter.natureNightBarIds, adapter.orientalBarIds, adapter.airFireBarIds,
                adapter.waterBarIds };
    }

    void showPage(int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    List<ShadowSoundPool.Playback> playbacks(int page, int item, int sound) {
        // Each item has its own pool, so that pool's shadow holds only the plays of that item's
        // sound.
        return shadowOf(AudioState.soundPools[page][item]).getResourcePlaybacks(sound);
    }

    boolean shownOn(int id) {
        // On or off is read from the button's background resource id, which the toggle listeners
        // and the adapter set.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId()
                == R.drawable.shape_buttons_on;
    }

    static AlertDialog latestDialog() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    void pressBack() {
        // Sends a down event and then an up event; the platform calls onBackPressed on the up of a
        // tracked back key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void startShowsElevenPagesInOrderWithButtonsFromPlaying() {
        assertFalse(shownOn(R.id.btnRain2));
        // Setting the flag directly and then redrawing shows that the adapter draws button state
        // from AudioState.playing, not from clicks.
        AudioState.playing[0][1] = true;
        adapter.notifyDataSetChanged();
        idle();
        assertTrue(shownOn(R.id.btnRain2));

        ViewPager pager = activity.findViewById(R.id.pager);
        int[][] buttons = buttonIds();
        assertEquals(11, adapter.getCount());
        for (int page = 0; page < 11; page++) {
            View view = (View) adapter.instantiateItem(pager, page);
            // Page 5 has no sound buttons, so its sponsor title tvpro is looked for instead; every
            // other page must contain its last button.
            int id = page == 5 ? R.id.tvpro : buttons[page][buttons[page].length - 1];
            assertNotNull("page " + page, view.findViewById(id));
            // Each page's button count must equal its playing row length, which ties the layouts
            // to the sounds table.
            assertEquals(page == 5 ? 0 : buttons[page].length, AudioState.playing[page].length);
        }
    }

    @Test
    public void tapOnEveryPagePlaysAndStopsItsOwnLastSound() {
        // The 0 only fills page 5's slot, which the loop skips.
        int[] lastSounds = { R.raw.rain9, R.raw.ocean7, R.raw.city8, R.raw.home9, R.raw.music5, 0,
                R.raw.nature_day9, R.raw.nature_night8, R.raw.oriental8, R.raw.air_fire6,
                R.raw.water4 };
        int[][] buttons = buttonIds();
        int[][] bars = barIds();
        for (int page = 0; page < 11; page++) {
            if (page == 5) {
                continue;
            }
            showPage(page);
            // Testing each page's last item catches ids or sounds that are too few or shifted.
            int last = buttons[page].length - 1;
            View bar = activity.findViewById(bars[page][last]);
            click(buttons[page][last]);
            assertTrue("page " + page, AudioState.playing[page][last]);
            assertTrue(shownOn(buttons[page][last]));
            assertEquals(View.VISIBLE, bar.getVisibility());
            ShadowSoundPool.Playback played = playbacks(page, last, lastSounds[page]).get(0);
            // -1 means the sound loops forever, and 0.5 is the default 50 divided by 100.
            assertEquals(-1, played.loop);
            assertEquals(0.5f, played.leftVolume, 0.001f);
            assertEquals(1, SoundPagerAdapter.playingCount);
            click(buttons[page][last]);
            assertFalse(AudioState.playing[page][last]);
            assertFalse(shownOn(buttons[page][last]));
            assertEquals(View.INVISIBLE, bar.getVisibility());
            assertEquals(0, SoundPagerAdapter.playingCount);
        }
    }

    @Test
    public void seventhStartIsRefusedAndStoppingAtTheLimitIsAllowed() {
        for (int id : adapter.rainButtonIds) {
            // Rain has 9 items, so skipping three starts six, the limit this test expects.
            if (id != R.id.btnRain7 && id != R.id.btnRain8 && id != R.id.btnRain9) {
                click(id);
            }
        }
        assertEquals(6, SoundPagerAdapter.playingCount);
        click(R.id.btnOcean1);
        assertEquals("Can't play more item ! ", ShadowToast.getTextOfLatestToast());
        assertFalse(AudioState.playing[1][0]);
        assertFalse(shownOn(R.id.btnOcean1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.barBtnOcean1).getVisibility());
        // A refused start never reaches onToggle, so ocean1's pool records no playback.
        assertTrue(playbacks(1, 0, R.raw.ocean1).isEmpty());
        assertEquals(6, SoundPagerAdapter.playingCount);

        // Stopping at the limit is allowed and drops the count to 5, so the next start passes and
        // brings it back to 6.
        click(R.id.btnRain1);
        assertFalse(AudioState.playing[0][0]);
        click(R.id.btnOcean1);
        assertTrue(AudioState.playing[1][0]);
        assertEquals(6, SoundPagerAdapter.playingCount);
    }

    @Test
    public void sliderSetsVolumeAndRainPageRestoresIt() {
        click(R.id.btnRain1);
        ((SeekBar) activity.findViewById(R.id.barBtnRain1)).setProgress(80);
        assertEquals(80, MainActivity.volumes[0][0]);
        // Page 8 is the oriental page; it checks that a listener far from the first page writes
        // row 8.
        showPage(8);
        click(R.id.btnOriental2);
        ((SeekBar) activity.findViewById(R.id.barBtnOriental2)).setProgress(30);
        assertEquals(30, MainActivity.volumes[8][1]);

        click(R.id.stop);
        showPage(0);
        // After stop, the rain slider still shows 80, so the page restores slider positions from
        // volumes.
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.barBtnRain1)).getProgress());
        click(R.id.btnRain1);
        List<ShadowSoundPool.Playback> played = playbacks(0, 0, R.raw.rain1);
        // The newest playback is the replay after stop, and 80 / 100 gives 0.8.
        assertEquals(0.8f, played.get(played.size() - 1).leftVolume, 0.001f);
    }

    @Test
    public void stopButtonStopsEverySoundAndRedrawsButtonsOff() {
        click(R.id.btnRain1);
        click(R.id.btnOcean2);
        click(R.id.stop);
        assertFalse(AudioState.playing[0][0]);
        assertFalse(AudioState.playing[1][1]);
        assertEquals(0, SoundPagerAdapter.playingCount);
        assertFalse(shownOn(R.id.btnRain1));
        assertFalse(shownOn(R.id.btnOcean2));
        click(R.id.btnRain1);
        assertEquals(1, SoundPagerAdapter.playingCount);
    }

    @Test
    public void sponsorPageTitleUsesTheAssetFont() {
        showPage(5);
        TextView title = activity.findViewById(R.id.tvpro);
        ShadowTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("fonts/destain.ttf", font.getFontDescription().familyName);
        assertEquals(30f, title.getTextSize()
                / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    void saveAs(String name) {
        click(R.id.save);
        AlertDialog dialog = latestDialog();
        // nameInput exists only after the save dialog is shown, so the text is set between the
        // click and the positive press.
        activity.nameInput.setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void savedMixLoadsBackAtItsVolumes() {
        click(R.id.btnRain1);
        ((SeekBar) activity.findViewById(R.id.barBtnRain1)).setProgress(70);
        click(R.id.btnOcean3);
        ((SeekBar) activity.findViewById(R.id.barBtnOcean3)).setProgress(20);
        // Stores "0 0 70 1 2 20 " under night and makes night the listed name.
        saveAs("night");
        assertEquals("night", PreferenceStore.loadName(activity));

        click(R.id.stop);
        // Resetting this volume means the 0.7 below can only come from the saved text.
        MainActivity.volumes[0][0] = 50;
        click(R.id.load);
        AlertDialog dialog = latestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        // Tapping the single row loads night, so both flags, the count of 2 and the replay volumes
        // must come from it.
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertTrue(AudioState.playing[0][0]);
        assertTrue(AudioState.playing[1][2]);
        assertEquals(2, SoundPagerAdapter.playingCount);
        assertTrue(shownOn(R.id.btnRain1));
        List<ShadowSoundPool.Playback> rain = playbacks(0, 0, R.raw.rain1);
        assertEquals(0.7f, rain.get(rain.size() - 1).leftVolume, 0.001f);
        List<ShadowSoundPool.Playback> ocean = playbacks(1, 2, R.raw.ocean3);
        assertEquals(0.2f, ocean.get(ocean.size() - 1).leftVolume, 0.001f);
    }

    @Test
    public void emptyNameShowsInfoAndSavesNothing() {
        click(R.id.btnRain1);
        // The checker stops an empty name and opens an info dialog instead of saving.
        saveAs("");
        AlertDialog info = latestDialog();
        assertEquals("Empty name", shadowOf(info).getTitle());
        assertEquals(activity.getString(R.string.understandinput), shadowOf(info).getMessage());
        press(info, DialogInterface.BUTTON_POSITIVE);
        assertFalse(info.isShowing());
        assertEquals("", PreferenceStore.loadName(activity));
        // Neither a listed name nor a mix under the empty name was stored.
        assertEquals("", PreferenceStore.getPreference(activity, ""));
    }

    @Test
    public void clearEmptiesTheLoadList() {
        saveAs("quiet");
        click(R.id.load);
        // Clear is the neutral button; afterwards getCount reads an empty name and returns 0.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, activity.customAdapter.getCount());
        click(R.id.load);
        assertEquals(0, latestDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void sleepTimerCountsDownAndClosesTheApp() {
        click(R.id.timer);
        shadowOf(latestDialog()).clickOnItem(0);
        // Choice 0 is 15 minutes, so after 65 s the view shows 900 - 65 = 835 s, that is 13 min 55
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:13:55", activity.timerView.getText().toString());
        assertFalse(activity.isFinishing());
        // Fourteen more minutes bring the total to 15 min 5 s, past the timer's end, so the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceOffersFirstRunDialogThenExitDialog() {
        pressBack();
        assertTrue(activity.backPressed);
        assertFalse(activity.isFinishing());
        // 3 s is longer than the 2000 ms reset delay, so the flag is false again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.backPressed);

        // Two quick presses: the first sets the flag and the second opens the first-run dialog.
        pressBack();
        pressBack();
        AlertDialog firstRun = latestDialog();
        assertTrue(firstRun.isShowing());
        // The neutral button is Exit, which finishes the activity and clears the first-run mark.
        press(firstRun, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceStore.isFirstRun(activity));

        // A new launch now gets the plain Exit dialog on the second press.
        launch();
        pressBack();
        pressBack();
        AlertDialog exit = latestDialog();
        assertEquals("Exit", shadowOf(exit).getTitle());
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffStopsSoundsAndCloses() {
        click(R.id.btnRain1);
        // The broadcast reaches the receiver that onCreate registered.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(AudioState.playing[0][0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headsetConnectedAndLostStopsSounds() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothHeadset proxy = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(proxy).addConnectedDevice(bluetooth.getRemoteDevice("00:11:22:33:44:55"));
        // The shadow adapter hands this proxy to getProfileProxy, so the activity is launched
        // again after it is set.
        shadowOf(bluetooth).setProfileProxy(BluetoothProfile.HEADSET, proxy);
        launch();
        assertEquals("Bluetooth connected", ShadowToast.getTextOfLatestToast());
        assertEquals(proxy, activity.headset);

        click(R.id.btnRain1);
        // Closing the proxy reports a disconnect, which must clear headset and stop the running
        // rain sound.
        bluetooth.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
        idle();
        assertEquals("Bluetooth disconnected", ShadowToast.getTextOfLatestToast());
        assertNull(activity.headset);
        assertFalse(AudioState.playing[0][0]);
    }
}
