/*
 * Builds the swipeable pages of sound buttons for a ViewPager and connects each button and volume
 * bar to listeners. Each position takes its layout from pageLayouts. On sound pages it then looks
 * up the parallel button and bar ids, restores each button's look from AudioState.playing, and
 * attaches a toggle listener and a volume listener that use the same page and item slot. The
 * toggle listeners compare the static playingCount with maxPlaying to cap how many sounds play at
 * once, and they report changes through the ToggleCallback given to setListener. Position 5 only
 * styles a text view and has no sound items.
 */
package com.global.whitenoisefree;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.global.audio.AudioState;
import com.global.purchase.PurchaseHelper;
import com.global.whitenoisefree.pro.R;

public class SoundPagerAdapter extends PagerAdapter {
    /**
     * Static, so a single count is shared by every page, every listener and any adapter instance.
     * Toggle listeners raise it when a sound starts and lower it when one stops, and they check it
     * against maxPlaying before allowing a start.
     */
    public static int playingCount;
    private LayoutInflater inflater;
    /**
     * Used to get the inflater service, to load the sponsor page font from the assets, and as the
     * context for the toggle listeners' toasts.
     */
    Activity activity;
    /**
     * May be null; every toggle listener shown checks for null before calling onToggle.
     */
    ToggleCallback listener;// listener dc gọi khi yêu cầu nghe thu am
    /**
     * Limit on sounds playing at once for this adapter. With the default of 6, a tap that would
     * start a seventh item shows a toast instead.
     */
    public int maxPlaying = 6;

    /**
     * Each page has a button id array and a bar id array that are read in parallel. Index i in
     * both names one sound's toggle button and volume bar, and the same i is that item's column in
     * AudioState.playing, AudioState.streamIds and MainActivity.volumes. The button array's length
     * sets how many items a page wires up, so the bar array and those tables must have at least
     * that many entries for the page.
     */
    int[] rainButtonIds = { R.id.btnRain1, R.id.btnRain2, R.id.btnRain3,
            R.id.btnRain4, R.id.btnRain5, R.id.btnRain6, R.id.btnRain7,
            R.id.btnRain8, R.id.btnRain9 };
    int[] rainBarIds = { R.id.barBtnRain1, R.id.barBtnRain2, R.id.barBtnRain3,
            R.id.barBtnRain4, R.id.barBtnRain5, R.id.barBtnRain6,
            R.id.barBtnRain7, R.id.barBtnRain8, R.id.barBtnRain9, };

    int[] oceanButtonIds = { R.id.btnOcean1, R.id.btnOcean2, R.id.btnOcean3,
            R.id.btnOcean4, R.id.btnOcean5, R.id.btnOcean6, R.id.btnOcean7, };

    int[] oceanBarIds = { R.id.barBtnOcean1, R.id.barBtnOcean2,
            R.id.barBtnOcean3, R.id.barBtnOcean4, R.id.barBtnOcean5,
            R.id.barBtnOcean6, R.id.barBtnOcean7 };
    int[] airFireButtonIds = { R.id.btnAirFire1, R.id.btnAirFire2,
            R.id.btnAirFire3, R.id.btnAirFire4, R.id.btnAirFire5,
            R.id.btnAirFire6 };
    int[] airFireBarIds = { R.id.barBtnAirFire1, R.id.barBtnAirFire2,
            R.id.barBtnAirFire3, R.id.barBtnAirFire4, R.id.barBtnAirFire5,
            R.id.barBtnAirFire6 };

    int[] cityButtonIds = { R.id.btnCity1, R.id.btnCity2, R.id.btnCity3,
            R.id.btnCity4, R.id.btnCity5, R.id.btnCity6, R.id.btnCity7,
            R.id.btnCity8 };

    int[] cityBarIds = { R.id.barBtnCity1, R.id.barBtnCity2, R.id.barBtnCity3,
            R.id.barBtnCity4, R.id.barBtnCity5, R.id.barBtnCity6,
            R.id.barBtnCity7, R.id.barBtnCity8 };

    int[] homeButtonIds = { R.id.btnHome1, R.id.btnHome2, R.id.btnHome3,
            R.id.btnHome4, R.id.btnHome5, R.id.btnHome6, R.id.btnHome7,
            R.id.btnHome8, R.id.btnHome9 };

    int[] homeBarIds = { R.id.barBtnHome1, R.id.barBtnHome2, R.id.barBtnHome3,
            R.id.barBtnHome4, R.id.barBtnHome5, R.id.barBtnHome6,
            R.id.barBtnHome7, R.id.barBtnHome8, R.id.barBtnHome9, };
    int[] musicButtonIds = { R.id.btnMusic1, R.id.btnMusic2, R.id.btnMusic3,
            R.id.btnMusic4, R.id.btnMusic5 };
    int[] musicBarIds = { R.id.barBtnMusic1, R.id.barBtnMusic2,
            R.id.barBtnMusic3, R.id.barBtnMusic4, R.id.barBtnMusic5 };
    int[] natureDayButtonIds = { R.id.btnNatureDay1, R.id.btnNatureDay2,
            R.id.btnNatureDay3, R.id.btnNatureDay4, R.id.btnNatureDay5,
            R.id.btnNatureDay6, R.id.btnNatureDay7, R.id.btnNatureDay8,
            R.id.btnNatureDay9 };
    int[] natureDayBarIds = { R.id.barBtnNatureDay1, R.id.barBtnNatureDay2,
            R.id.barBtnNatureDay3, R.id.barBtnNatureDay4,
            R.id.barBtnNatureDay5, R.id.barBtnNatureDay6,
            R.id.barBtnNatureDay7, R.id.barBtnNatureDay8,
            R.id.barBtnNatureDay9 };
    int[] natureNightButtonIds = { R.id.btnNatureNight1, R.id.btnNatureNight2,
            R.id.btnNatureNight3, R.id.btnNatureNight4, R.id.btnNatureNight5,
            R.id.btnNatureNight6, R.id.btnNatureNight7, R.id.btnNatureNight8 };
    int[] natureNightBarIds = { R.id.barBtnNatureNight1,
            R.id.barBtnNatureNight2, R.id.barBtnNatureNight3,
            R.id.barBtnNatureNight4, R.id.barBtnNatureNight5,
            R.id.barBtnNatureNight6, R.id.barBtnNatureNight7,
            R.id.barBtnNatureNight8 };
    int[] orientalButtonIds = { R.id.btnOriental1, R.id.btnOriental2,
            R.id.btnOriental3, R.id.btnOriental4, R.id.btnOriental5,
            R.id.btnOriental6, R.id.btnOriental7, R.id.btnOriental8 };
    int[] orientalBarIds = { R.id.barBtnOriental1, R.id.barBtnOriental2,
            R.id.barBtnOriental3, R.id.barBtnOriental4, R.id.barBtnOriental5,
            R.id.barBtnOriental6, R.id.barBtnOriental7, R.id.barBtnOriental8 };
    int[] waterButtonIds = { R.id.btnWater1, R.id.btnWater2, R.id.btnWater3,
            R.id.btnWater4 };
    int[] waterBarIds = { R.id.barBtnWater1, R.id.barBtnWater2,
            R.id.barBtnWater3, R.id.barBtnWater4 };

    /**
     * The index into this array is the pager position, and the if-chain in instantiateItem uses
     * the same numbering: 0 rain, 1 ocean, 2 city, 3 home, 4 music, 5 sponsor, 6 nature day, 7
     * nature night, 8 oriental, 9 air fire, 10 water. If one is reordered without the other,
     * findViewById looks for ids that are not in the inflated layout.
     */
    private int[] pageLayouts = { R.layout.page_rain, R.layout.page_ocean,
            R.layout.page_city, R.layout.page_home, R.layout.page_music,
            R.layout.page_sponsor, R.layout.page_nature_day,
            R.layout.page_nature_night, R.layout.page_oriental,
            R.layout.page_air_fire, R.layout.page_water };

    // Holds the inflated view of one page
    private class ItemViewHolder {
        public View view;
    }

    @Override
    public int getCount() {// so luong cac man hinh pageview
        // The count comes from AudioState, not from pageLayouts, so it must not exceed the 11
        // layouts listed here, or instantiateItem indexes past the end of the array.
        return AudioState.pageCount;
    }

    public SoundPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes ViewPager treat every page as gone after notifyDataSetChanged. Each
        // page it keeps alive is then destroyed and rebuilt, with its buttons repainted from the
        // current playing flags.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == ((View) object);
    }

    /**
     * Builds the page for a position, adds it to the pager and returns the view, which also serves
     * as the key later passed to isViewFromObject and destroyItem. Each call creates new button
     * and bar arrays and new listeners, all bound to the newly inflated views.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ItemViewHolder holder = new ItemViewHolder();
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot set to false because the view is added to the pager
        // explicitly at the end of this method.
        holder.view = inflater.inflate(this.pageLayouts[position], container,
                false);

        PurchaseHelper.setupView(activity, holder.view);

        // Every position from 0 to 10 has its own branch. The sound pages follow one pattern and
        // differ only in their id arrays and listener classes.
        if (position == 0) {
            // Both arrays are sized from the button ids and shared by all listeners on this page,
            // so each listener reaches its own button and bar by item index.
            ImageButton[] buttons = new ImageButton[rainButtonIds.length];
            SeekBar[] bars = new SeekBar[rainButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(rainButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(rainBarIds[i]);

                // Repaints the button from the stored flag, so a rebuilt page shows sounds that
                // are still playing as on.
                setButtonState(AudioState.playing[position][i], buttons[i]);

                // Restores the bar from MainActivity.volumes, which the volume listeners update on
                // every change. This runs before the seek bar listener is attached, so restoring
                // the value does not fire a volume update.
                bars[i].setProgress(MainActivity.volumes[position][i]);
                // RainToggleListener takes its arguments in the order item, arrays, page, unlike
                // the other toggle listeners.
                buttons[i].setOnClickListener(new RainToggleListener(this, i,
                        bars, buttons, position));
                bars[i].setOnSeekBarChangeListener(new RainVolumeListener(
                        this, position, i));
            }

        } else if (position == 1) {
            ImageButton[] buttons = new ImageButton[oceanButtonIds.length];
            SeekBar[] bars = new SeekBar[oceanButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(oceanButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(oceanBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);
                buttons[i].setOnClickListener(new OceanToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new OceanVolumeListener(
                        this, position, i));
            }
        } else if (position == 2) {
            ImageButton[] buttons = new ImageButton[cityButtonIds.length];
            SeekBar[] bars = new SeekBar[cityButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(cityButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(cityBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);
                buttons[i].setOnClickListener(new CityToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new CityVolumeListener(
                        this, position, i));
            }
        } else if (position == 3) {
            ImageButton[] buttons = new ImageButton[homeButtonIds.length];
            SeekBar[] bars = new SeekBar[homeButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(homeButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(homeBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);
                buttons[i].setOnClickListener(new HomeToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new HomeVolumeListener(
                        this, position, i));
            }
        } else if (position == 4) {
            ImageButton[] buttons = new ImageButton[musicButtonIds.length];
            SeekBar[] bars = new SeekBar[musicButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(musicButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(musicBarIds[i]);
                setButtonState(AudioState.playing[position][i], buttons[i]);
                buttons[i].setOnClickListener(new MusicToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new MusicVolumeListener(
                        this, position, i));
            }
        } else if (position == 5) {
            // The sponsor page has no sound items and only restyles its title text.
            TextView tvpro = (TextView) holder.view.findViewById(R.id.tvpro);
            // Typeface.createFromAsset throws if the font file is missing from the assets, and the
            // page would then fail to build.
            Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/destain.ttf");
            tvpro.setTypeface(typeFace);
            // setTextSize with a plain number uses scaled pixels, so 30 means 30sp.
            tvpro.setTextSize(30);

        } else if (position == 6) {
            ImageButton[] buttons = new ImageButton[natureDayButtonIds.length];
            SeekBar[] bars = new SeekBar[natureDayButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(natureDayButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(natureDayBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);

                buttons[i].setOnClickListener(new NatureDayToggleListener(
                        this, position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new NatureDayVolumeListener(
                        this, position, i));
            }

        } else if (position == 7) {
            ImageButton[] buttons = new ImageButton[natureNightButtonIds.length];
            SeekBar[] bars = new SeekBar[natureNightButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(natureNightButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(natureNightBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);

                buttons[i].setOnClickListener(new NatureNightToggleListener(
                        this, position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new NatureNightVolumeListener(
                        this, position, i));
            }
        } else if (position == 8) {
            ImageButton[] buttons = new ImageButton[orientalButtonIds.length];
            SeekBar[] bars = new SeekBar[orientalButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(orientalButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(orientalBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);

                buttons[i].setOnClickListener(new OrientalToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new VolumeSeekBarListener(this,
                        position, i));
            }
        } else if (position == 9) {
            ImageButton[] buttons = new ImageButton[airFireButtonIds.length];
            SeekBar[] bars = new SeekBar[airFireButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(airFireButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(airFireBarIds[i]);

                setButtonState(AudioState.playing[position][i], buttons[i]);

                buttons[i].setOnClickListener(new PlayToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new VolumeSeekBarListener(
                        this, position, i));
            }
        } else if (position == 10) {
            ImageButton[] buttons = new ImageButton[waterButtonIds.length];
            SeekBar[] bars = new SeekBar[waterButtonIds.length];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = (ImageButton) holder.view.findViewById(waterButtonIds[i]);
                bars[i] = (SeekBar) holder.view.findViewById(waterBarIds[i]);
                setButtonState(AudioState.playing[position][i], buttons[i]);
                buttons[i].setOnClickListener(new PlayToggleListener(this,
                        position, i, bars, buttons));
                bars[i].setOnSeekBarChangeListener(new WaterVolumeListener(
                        this, position, i));
            }
        }

        ((ViewPager) container).addView(holder.view);
        return holder.view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so the cast holds and removing it takes the
        // whole page out of the pager.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    /**
     * Stores the callback that toggle listeners call with the page, item and new playing state.
     * Passing null stops these notifications, because each listener checks for null first.
     */
    public void setListener(ToggleCallback listener) {
        this.listener = listener;
    }

    // vẽ lại nút bấm tùy theo bật hay tắt audio
    public void setButtonState(boolean isPlaying, ImageButton button) {
        // Applies the same look the toggle listeners set on a tap: on is the on-shape background
        // with a black icon tint, and off is the off-shape background with a white tint.
        if (isPlaying) {
            button.setBackgroundResource(R.drawable.shape_buttons_on);
            button.setColorFilter(Color.BLACK);
        } else {
            button.setBackgroundResource(R.drawable.shape_buttons_off);
            button.setColorFilter(Color.WHITE);
        }
    }

}
