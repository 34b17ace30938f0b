/*
 * Keeps the user's sound settings in one private SharedPreferences file through static getters and
 * setters: the chosen sound and volume for the main player and four sub players, enabled flags and
 * ad deadlines for extra sub sounds 5 to 10, a start counter and a one-time ad flag. init must run
 * first, because every other method reads the static preferences field it sets. The int-keyed
 * dispatchers map player slots or sub sound numbers from ConstantStorage onto the per-slot
 * methods. Every write goes through apply, so it is visible to later reads at once while the disk
 * write happens in the background.
 */
package info.weldanix.lullaby.storage;

import android.content.Context;
import android.content.SharedPreferences;

import info.weldanix.lullaby.R;

public class StorageManager {

    /**
     * Name of the preference file; MODE_PRIVATE in init limits it to this app.
     */
    private static final String APP_PREFERENCES = "info.weldanix.lullaby.storage.APP_PREFERENCES";
    /**
     * Keys holding the resource id of the sound chosen for each player slot.
     */
    private static final String APP_MAIN_SOUND = "APP_MAIN_SOUND";
    private static final String APP_SUB1_SOUND = "APP_SUB1_SOUND";
    private static final String APP_SUB2_SOUND = "APP_SUB2_SOUND";
    private static final String APP_SUB3_SOUND = "APP_SUB3_SOUND";
    private static final String APP_SUB4_SOUND = "APP_SUB4_SOUND";
    /**
     * Keys holding each player's volume as a float.
     */
    private static final String APP_MAIN_VOLUME = "APP_MAIN_VOLUME";
    private static final String APP_SUB1_VOLUME = "APP_SUB1_VOLUME";
    private static final String APP_SUB2_VOLUME = "APP_SUB2_VOLUME";
    private static final String APP_SUB3_VOLUME = "APP_SUB3_VOLUME";
    private static final String APP_SUB4_VOLUME = "APP_SUB4_VOLUME";
    private static final String SDSound = "SDSound";

    /**
     * Keys holding whether each extra sub sound 5 to 10 is enabled.
     */
    private static final String SUB_SOUND_5_ENABLED = "SUB_SOUND_5_ENABLED";
    private static final String SUB_SOUND_6_ENABLED = "SUB_SOUND_6_ENABLED";
    private static final String SUB_SOUND_7_ENABLED = "SUB_SOUND_7_ENABLED";
    private static final String SUB_SOUND_8_ENABLED = "SUB_SOUND_8_ENABLED";
    private static final String SUB_SOUND_9_ENABLED = "SUB_SOUND_9_ENABLED";
    private static final String SUB_SOUND_10_ENABLED = "SUB_SOUND_10_ENABLED";

    /**
     * Written by setFirstStart.
     */
    private static final String FIRST_START = "FIRST_START";
    /**
     * Read and flipped by isFirstShowAd.
     */
    private static final String IS_FIRST_SHOW_AD = "IS_FIRST_SHOW_AD";
    private static final String COUNT_STARTS = "COUNT_STARTS";
    /**
     * Keys holding, for each extra sub sound, the millisecond time computed in setSubSoundEnabled.
     */
    private static final String ESTIMATED_ADS_SUB5 = "ESTIMATED_ADS_SUB5";
    private static final String ESTIMATED_ADS_SUB6 = "ESTIMATED_ADS_SUB6";
    private static final String ESTIMATED_ADS_SUB7 = "ESTIMATED_ADS_SUB7";
    private static final String ESTIMATED_ADS_SUB8 = "ESTIMATED_ADS_SUB8";
    private static final String ESTIMATED_ADS_SUB9 = "ESTIMATED_ADS_SUB9";
    private static final String ESTIMATED_ADS_SUB10 = "ESTIMATED_ADS_SUB10";

    /**
     * Shared by every method and null until init runs, so any call before init throws a
     * NullPointerException.
     */
    static SharedPreferences mySharedPreferences;


    /**
     * Calling this again simply replaces the handle with one for the same file.
     */
    public static void init(Context context) {
        mySharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0.5f until a main volume has been stored.
     */
    public static float getVolumeMain() {
        return mySharedPreferences.getFloat(APP_MAIN_VOLUME, 0.5f);
    }

    /**
     * Maps a sub player slot (1 to 4) to its own getter; for example, 3 reads APP_SUB3_VOLUME.
     */
    public static float getSubSoundVolume(int player) {

        switch (player) {
            case ConstantStorage.SUB1_PLAYER:
                return getVolumeSub1();
            case ConstantStorage.SUB2_PLAYER:
                return getVolumeSub2();
            case ConstantStorage.SUB3_PLAYER:
                return getVolumeSub3();
            case ConstantStorage.SUB4_PLAYER:
                return getVolumeSub4();
        }

        // Any other value, including MAIN_PLAYER 0, gets 0.5f here and not the stored main volume.
        return 0.5f;
    }

    public static float getVolumeSub1() {
        return mySharedPreferences.getFloat(APP_SUB1_VOLUME, 0.5f);
    }

    public static float getVolumeSub2() {
        return mySharedPreferences.getFloat(APP_SUB2_VOLUME, 0.5f);
    }

    public static float getVolumeSub3() {
        return mySharedPreferences.getFloat(APP_SUB3_VOLUME, 0.5f);
    }

    public static float getVolumeSub4() {
        return mySharedPreferences.getFloat(APP_SUB4_VOLUME, 0.5f);
    }

    /**
     * The boxed Float is unboxed by putFloat, so passing null throws a NullPointerException; the
     * same holds for the sub volume setters.
     */
    public static void setMainVolume(final Float volume) {
        mySharedPreferences.edit().
                putFloat(APP_MAIN_VOLUME, volume).
                apply();
    }

    public static void setSub1Volume(final Float volume) {
        mySharedPreferences.edit().
                putFloat(APP_SUB1_VOLUME, volume).
                apply();
    }

    public static void setSub2Volume(final Float volume) {
        mySharedPreferences.edit().
                putFloat(APP_SUB2_VOLUME, volume).
                apply();
    }

    public static void setSub3Volume(final Float volume) {
        mySharedPreferences.edit().
                putFloat(APP_SUB3_VOLUME, volume).
                apply();
    }

    public static void setSub4Volume(final Float volume){
        mySharedPreferences.edit().
                putFloat(APP_SUB4_VOLUME, volume).
                apply();

    }

    /**
     * Falls back to the first bundled main sound (R.raw.main1, the same as MAIN_SOUND_1) when none
     * is stored.
     */
    public static int getMainSound(){
       return  mySharedPreferences.getInt(APP_MAIN_SOUND, R.raw.main1);
    }

    /**
     * A result of 0 means no sound has been stored for this slot; the other sub slots below follow
     * the same rule.
     */
    public static int getSub1Sound(){
        return mySharedPreferences.getInt(APP_SUB1_SOUND, 0);
    }

    public static int getSub2Sound(){
        return mySharedPreferences.getInt(APP_SUB2_SOUND, 0);
    }

    public static int getSub3Sound(){
        return mySharedPreferences.getInt(APP_SUB3_SOUND, 0);
    }

    public static int getSub4Sound(){
        return mySharedPreferences.getInt(APP_SUB4_SOUND, 0);
    }

    /**
     * Stores the raw resource id as-is; the sub sound setters below do the same for their slots.
     */
    public static void setMainSound(final int mainSoundId) {
        mySharedPreferences.edit().
        putInt(APP_MAIN_SOUND, mainSoundId).
        apply();
    }

    public static void setSub1Sound(final int sub1SoundId) {
        mySharedPreferences.edit().
                putInt(APP_SUB1_SOUND, sub1SoundId).
                apply();
    }

    public static void setSub2Sound(final int sub2SoundId) {
        mySharedPreferences.edit().
                putInt(APP_SUB2_SOUND, sub2SoundId).
                apply();
    }

    public static void setSub3Sound(final int sub3SoundId) {
        mySharedPreferences.edit().
                putInt(APP_SUB3_SOUND, sub3SoundId).
                apply();
    }

    public static void setSub4Sound(final int sub4SoundId) {
        mySharedPreferences.edit().
                putInt(APP_SUB4_SOUND, sub4SoundId).
                apply();
    }

    /**
     * Dispatches a sub player slot to its setter; a value outside 1 to 4 is silently ignored and
     * nothing is written.
     */
    public static void setSubSoundVolume(int sub, float volume){

        switch (sub) {
            case ConstantStorage.SUB1_PLAYER: StorageManager.setSub1Volume(volume);
                break;
            case ConstantStorage.SUB2_PLAYER: StorageManager.setSub2Volume(volume);
                break;
            case ConstantStorage.SUB3_PLAYER: StorageManager.setSub3Volume(volume);
                break;
            case ConstantStorage.SUB4_PLAYER: StorageManager.setSub4Volume(volume);
                break;
        }

    }

    /**
     * Stores an arbitrary string under SDSound, read back by getSDSound.
     */
    public static void setSDSound(String value) {
        mySharedPreferences.edit().
                putString(SDSound, value).
                apply();
    }

    /**
     * Returns an empty string when nothing has been stored.
     */
    public static String getSDSound() {
        return mySharedPreferences.getString(SDSound, "");
    }

    public static boolean isFirstStart(){
       return true;
    }

    /**
     * Only writes FIRST_START; isFirstStart does not read it back.
     */
    public static void setFirstStart(final boolean value){

        mySharedPreferences.edit().
                putBoolean(FIRST_START, value).
                apply();
    }

    /**
     * Each extra sub sound counts as disabled until its flag has been written.
     */
    public static Boolean getSubSound5Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_5_ENABLED, false);
    }

    public static Boolean getSubSound6Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_6_ENABLED, false);
    }

    public static Boolean getSubSound7Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_7_ENABLED, false);
    }

    public static Boolean getSubSound8Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_8_ENABLED, false);
    }

    public static Boolean getSubSound9Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_9_ENABLED, false);
    }

    public static Boolean getSubSound10Enabled() {
        return mySharedPreferences.getBoolean(SUB_SOUND_10_ENABLED, false);
    }

    /**
     * Boxed parameter: a null value throws on unboxing in putBoolean, as in the other enabled
     * setters.
     */
    public static void setSubSound5Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_5_ENABLED, value).
                apply();
    }

    public static void setSubSound6Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_6_ENABLED, value).
                apply();
    }

    public static void setSubSound7Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_7_ENABLED, value).
                apply();
    }

    public static void  setSubSound8Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_8_ENABLED, value).
                apply();
    }

    public static void setSubSound9Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_9_ENABLED, value).
                apply();
    }

    public static void setSubSound10Enabled(final Boolean value){

        mySharedPreferences.edit().
                putBoolean(SUB_SOUND_10_ENABLED, value).
                apply();
    }

    /**
     * Sets the enabled flag for one extra sub sound and stores a deadline fifteen days after
     * timeOfShowingAd; the deadline is written even when value is false.
     */
    public static void setSubSoundEnabled(int subSoundNumber, boolean value, long timeOfShowingAd) {

        // For example, timeOfShowingAd = 1,000,000,000,000 gives 1,000,000,000,000 + 1,296,000,000
        // = 1,001,296,000,000.
        long estimatedAdsTime = timeOfShowingAd + ConstantStorage.DISABLE_ADS_PERIOD_15_DAYS;

        // Only numbers 5 to 10 match; any other number writes neither the flag nor the deadline.
        switch (subSoundNumber) {
            case ConstantStorage.SUB_SOUND_5:
                setSubSound5Enabled(value);
                setEstimatedAdsTimeSub5(estimatedAdsTime);
                break;
            case ConstantStorage.SUB_SOUND_6:
                setSubSound6Enabled(value);
                setEstimatedAdsTimeSub6(estimatedAdsTime);
                break;
            case ConstantStorage.SUB_SOUND_7:
                setSubSound7Enabled(value);
                setEstimatedAdsTimeSub7(estimatedAdsTime);
                break;
            case ConstantStorage.SUB_SOUND_8:
                setSubSound8Enabled(value);
                setEstimatedAdsTimeSub8(estimatedAdsTime);
                break;
            case ConstantStorage.SUB_SOUND_9:
                setSubSound9Enabled(value);
                setEstimatedAdsTimeSub9(estimatedAdsTime);
                break;
            case ConstantStorage.SUB_SOUND_10:
                setSubSound10Enabled(value);
                setEstimatedAdsTimeSub10(estimatedAdsTime);
                break;
        }
    }

    /**
     * Returns true on the very first call for this preference file and false on every later call.
     */
    public static boolean isFirstShowAd() {
        // The default of true makes a missing key count as the first time.
        boolean isFirstShowAd = mySharedPreferences.getBoolean(IS_FIRST_SHOW_AD, true);
        if (isFirstShowAd) {
            // Flips the flag to false before returning; since apply updates the in-memory map at
            // once, a second call in the same process already sees false.
            mySharedPreferences.edit().
                    putBoolean(IS_FIRST_SHOW_AD, !isFirstShowAd).
                    apply();
            return isFirstShowAd;
        }
        return false;
    }

    /**
     * Returns 0 until addStarts has run.
     */
    public static int getStarts() {
        return mySharedPreferences.getInt(COUNT_STARTS, 0);
    }

    /**
     * Stores exactly 10 when value is 10, and otherwise adds one to the stored count whatever
     * value is; with 3 stored, addStarts(5) leaves 4 and addStarts(10) leaves 10.
     */
    public static void addStarts(int value) {
        // Read up front, but used only by the increment branch.
        int previousStarts = getStarts();
        if (value == 10){
            mySharedPreferences.edit().
                    putInt(COUNT_STARTS, value).
                    apply();
        }else{

            mySharedPreferences.edit().
                    putInt(COUNT_STARTS, previousStarts+1).
                    apply();
        }
    }

    /**
     * A result of 0 means no deadline has been stored for this sub sound; the same holds for the
     * getters below.
     */
    public static long getEstimatedAdsTimeSub5() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB5, 0);
    }

    public static long getEstimatedAdsTimeSub6() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB6, 0);
    }

    public static long getEstimatedAdsTimeSub7() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB7, 0);
    }

    public static long getEstimatedAdsTimeSub8() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB8, 0);
    }

    public static long getEstimatedAdsTimeSub9() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB9, 0);
    }

    public static long getEstimatedAdsTimeSub10() {
        return mySharedPreferences.getLong(ESTIMATED_ADS_SUB10, 0);
    }

    /**
     * Normally called through setSubSoundEnabled, which passes the computed deadline; the other
     * deadline setters below are used the same way.
     */
    public static void setEstimatedAdsTimeSub5(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB5, timeInMillis).
                apply();
    }

    public static void setEstimatedAdsTimeSub6(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB6, timeInMillis).
                apply();
    }

    public static void setEstimatedAdsTimeSub7(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB7, timeInMillis).
                apply();
    }

    public static void setEstimatedAdsTimeSub8(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB8, timeInMillis).
                apply();
    }

    public static void setEstimatedAdsTimeSub9(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB9, timeInMillis).
                apply();
    }

    public static void setEstimatedAdsTimeSub10(final long timeInMillis) {

        mySharedPreferences.edit().
                putLong(ESTIMATED_ADS_SUB10, timeInMillis).
                apply();
    }
}
