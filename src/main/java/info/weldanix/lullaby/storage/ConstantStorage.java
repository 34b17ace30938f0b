/*
 * Holds app-wide constants: player slot indices, raw resource ids of the bundled sounds, a few key
 * strings, and numeric ids for the extra sub sounds that StorageManager switches on.
 */
package info.weldanix.lullaby.storage;

import info.weldanix.lullaby.R;

public class ConstantStorage {
    
    public static final String TAG = "soundsforsleeping LOGGING";
    /**
     * Fifteen days in milliseconds: 60 * 60 * 24 * 1000 = 86,400,000 per day, times 15 gives
     * 1,296,000,000, which still fits the int arithmetic done before widening to long.
     */
    public static final long DISABLE_ADS_PERIOD_15_DAYS = 60 * 60 * 24 * 1000 * 15;
    public static final int MAIN_PLAYER = 0;
    public static final String MAIN_SOUND_ID = "MAIN_SOUND_ID";
    public final static int MAIN_SOUND_1 = R.raw.main1;
    public final static int MAIN_SOUND_2 = R.raw.main2;
    public final static int MAIN_SOUND_3 = R.raw.main3;
    public final static int MAIN_SOUND_4 = R.raw.main4;
    public final static int MAIN_SOUND_5 = R.raw.main5;

    public static final String SUB_PLAYER_NUMBER = "SUB_PLAYER_NUMBER";

    /**
     * Player slots are consecutive, with main at 0 and sub players at 1 to 4, and these values are
     * the switch cases StorageManager uses.
     */
    public static final int SUB1_PLAYER = MAIN_PLAYER + 1;
    public final static int SUB_SOUND_CAT_MRR = R.raw.sub_sound_cat_mrr;
    public final static int SUB_SOUND_CICADES = R.raw.sub_sound_cicades;
    public final static int SUB_SOUND_FROG = R.raw.sub_sound_frog;


    public static final int SUB2_PLAYER = SUB1_PLAYER + 1;
    public final static int SUB_SOUND_CLOCK = R.raw.clock;
    public final static int SUB_SOUND_HEART = R.raw.heart;
    public final static int SUB_SOUND_TRAIN = R.raw.train;


    public static final int SUB3_PLAYER = SUB2_PLAYER + 1;
    public final static int SUB_SOUND_WASHMACHINE = R.raw.washmachine;
    public final static int SUB_SOUND_FAN = R.raw.fan;
    public final static int SUB_SOUND_SMALL_BIRD = R.raw.sub_sound_small_bird;


    public static final int SUB4_PLAYER = SUB3_PLAYER + 1;
    public final static int SUB_SOUND_STREAM = R.raw.sub_sound_stream;
    /**
     * Unlike the sub sounds above, these are plain numbers 5 to 10 rather than resource ids;
     * StorageManager uses them to choose which enabled flag and ad deadline to write.
     */
    public static final int SUB_SOUND_5 = 5;
    public static final int SUB_SOUND_6 = 6;
    public static final int SUB_SOUND_7 = 7;
    public static final int SUB_SOUND_8 = 8;
    public static final int SUB_SOUND_9 = 9;
    public static final int SUB_SOUND_10 = 10;

    public final static int MY_PERMISSIONS_REQUEST = 38;
}
