/*
 * Runs the main screen of a sleep-sound player: a five-slice pie chart picks the main sound, four
 * image slots open a dialog to add sub sounds, a seek bar sets the main volume, and a drawer holds
 * rating, thanks and feedback links. MusicService is started in onCreate and bound in onStart;
 * mMusicService is only set once the connection arrives, and every playback listener calls through
 * it. Rewarded video ads unlock sub sounds: showInfoAdDialog stores the slot, AdInfoDialog calls
 * back showAd(), and onRewarded records the unlock through StorageManager and refreshes the open
 * sub-sound dialog. TimerDialog calls chooseTimer, which runs a CountDownTimer on the
 * TimerExecutor thread, posts each tick to the main Handler for the menu title, and closes the
 * activity when it finishes.
 */
package info.weldanix.lullaby;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.warkiz.widget.IndicatorSeekBar;

import info.weldanix.lullaby.services.MusicService;
import info.weldanix.lullaby.services.TimerExecutor;
import info.weldanix.lullaby.storage.ConstantStorage;
import info.weldanix.lullaby.storage.StorageManager;
import info.weldanix.lullaby.ui.AdInfoDialog;
import info.weldanix.lullaby.ui.ChooseSubSoundDialog;
import info.weldanix.lullaby.ui.ErrorNetworkDialog;
import info.weldanix.lullaby.ui.RatingDialog;
import info.weldanix.lullaby.ui.ThanksDialog;
import info.weldanix.lullaby.ui.TimerDialog;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class RootActivity extends AppCompatActivity
        implements ChooseSubSoundDialog.ChooseSubSoundDialogListener, TimerDialog.ChooseTimerDialogListener,
        RewardedVideoAdListener, AdInfoDialog.ShowAdListener {
    /**
     * Tag for the log calls in addDataSet.
     */
    private static String TAG = "RootActivity";
    private static final String SHOWCASE_ID = "SHOWCASE";

    AdRequest adRequest = null;

    /**
     * Created inside the timer runnable in chooseTimer and handed to stopTimer before any new
     * timer starts; it stays null until the first timer runs.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.choose_action_image_view)
    ImageView mChooseActionImageView;
    @BindView(R.id.bckg_container)
    ImageView mBckgContainerImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerlayout)
    FlowingDrawer mFloatingDrawer;
    /**
     * Filled in onCreateOptionsMenu; chooseTimer and the tick runnable write the countdown text
     * into this item, so they depend on the menu already existing.
     */
    MenuItem mMenuTimerText;
    @BindView(R.id.sub_action_1_image_view)
    ImageView mSubAction1ImageView;
    @BindView(R.id.sub_action_2_image_view)
    ImageView mSubAction2ImageView;
    @BindView(R.id.sub_action_3_image_view)
    ImageView mSubAction3ImageView;
    @BindView(R.id.sub_action_4_image_view)
    ImageView mSubAction4ImageView;
    @BindView(R.id.conteiner_layout_root_ativity)
    RelativeLayout mContainerLayout;
    @BindView(R.id.main_sound_seek_bar)
    IndicatorSeekBar mMainSoundSeekBar;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.rating_container)
    LinearLayout mRatingContainerLinearLayout;
    @BindView(R.id.container_thanks)
    LinearLayout mThanksContainer;
    @BindView(R.id.container_other_programs)
    LinearLayout mOtherContainer;
    @BindView(R.id.send_mail_image_view)
    ImageView mSendMailImageView;
    @BindView(R.id.send_te_image_view)
    ImageView mSendTeImageView;

    /**
     * Slot view that was tapped last; onDialogPositiveClick changes the icon of this view, so each
     * slot listener must set it before the dialog reports back.
     */
    private ImageView subSoundImageView;

    private MusicService mMusicService;
    /**
     * Sets mMusicService and bound; onDestroy unbinds and releases the service only while bound is
     * true. A disconnect clears bound but keeps the last service reference.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(MusicService.TAG, "MainActivity onServiceConnected");
            mMusicService = ((MusicService.MusicBinder) service).getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };
    private Intent mMusicServiceIntent;
    private Handler mHandler;
    /**
     * Background thread for the sleep timer, started in initTimerTask and quit in onDestroy.
     */
    private TimerExecutor<TextView> mTimerExecutor;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean bound;
    /**
     * Raw resource of the chosen main sound, or 0 when no slice is selected; it goes into the
     * sub-sound dialog's arguments.
     */
    private int mainSoundid;

    /**
     * Only the length of this array is read: it sets the loop count in addDataSet, so it must
     * match the five icons and the five yData values.
     */
    private String[] sectorsData = new String[]{"Forest", "Rain", "Beach", "Winter", "Night"};
    /**
     * Equal weights, so each slice takes 25/125 of the circle, which is 72 degrees.
     */
    private float[] yData = new float[]{25, 25, 25, 25, 25};
    /**
     * Holds the most recently shown ChooseSubSoundDialog; onRewarded calls it to refresh the
     * dialog after an unlock.
     */
    private UpdateInterfaceListener updateInterfaceListener;

    /**
     * Sub-sound number to unlock. showInfoAdDialog sets it, and the argument-less showAd()
     * callback reuses it.
     */
    private int numberSubSound = 0;
    /**
     * Timer length in milliseconds, set by chooseTimer; 15 minutes gives 900000.
     */
    private long time = 0;
    /**
     * Tick period of one second, so the menu countdown changes once per second.
     */
    private long interval = 1000L;

    private String idAd = null;

    /**
     * Order matters here: the window flag is set before setContentView, and ButterKnife binds the
     * views before any listener or setter touches them. startService keeps the service running
     * apart from the binding made in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_pie_chart);
        ButterKnife.bind(this);
        mMusicServiceIntent = new Intent(this, MusicService.class);
        startService(mMusicServiceIntent);
        // Creates mHandler on the main thread; timer ticks later post UI updates to it.
        initTimerTask();
        // Stored volume is on a 0..1 scale and the bar on 0..255; for example 0.5 becomes 127.5,
        // which the int cast truncates to 127.
        mMainSoundSeekBar.setProgress((int) (StorageManager.getVolumeMain() * 255f));
        initPieChart();

        setToolbar();
        setEnableSounds();
        showShowcase();
        // The rating prompt appears only when the stored start count is exactly 5, read before
        // addStarts is called.
        if (StorageManager.getStarts() == 5) showRatingDialog();
        StorageManager.addStarts(0);

        // Ads are prepared only when online at start; otherwise the first showAd call starts
        // initialisation.
        if (((App) getApplication()).isNetworkAvailableAndConnected()) {
            initAndLoadRewardedVideoAd();
        }

        mRatingContainerLinearLayout.setOnClickListener((view) -> {
            DialogFragment dialogFragment = new RatingDialog();
            dialogFragment.show(getSupportFragmentManager(), "RATING_DIALOG");

        });
        mThanksContainer.setOnClickListener((view -> {
            DialogFragment dialogFragment = new ThanksDialog();
            dialogFragment.show(getSupportFragmentManager(), "ThanksDialog");
        }));
        mOtherContainer.setOnClickListener((view -> {
            String url =
                    "https://apps.example/details?id=com.example.otherapp";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }));
        mSendMailImageView.setOnClickListener((view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "feedback@lullaby.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sounds relax");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }));
        // getPackageInfo throws NameNotFoundException when the messenger package is absent, which
        // selects the toast branch.
        mSendTeImageView.setOnClickListener((view -> {
            boolean installed;
            PackageManager pm = getApplicationContext().getPackageManager();

            try {
                pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }

            if (installed) {
                String url = "https://channel.example/lullaby";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
            }
        }));

        // Each slot passes its position 1 to 4 to the dialog and remembers its own view for the
        // icon update.
        mSubAction1ImageView.setOnClickListener((view) -> {
            showChooseSubSoundDialog(1);
            subSoundImageView = (ImageView) view;
        });

        mSubAction2ImageView.setOnClickListener((view) -> {
            showChooseSubSoundDialog(2);
            subSoundImageView = (ImageView) view;
        });

        mSubAction3ImageView.setOnClickListener((view) -> {
            showChooseSubSoundDialog(3);
            subSoundImageView = (ImageView) view;
        });

        mSubAction4ImageView.setOnClickListener((view) -> {
            showChooseSubSoundDialog(4);
            subSoundImageView = (ImageView) view;
        });


        mMainSoundSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean isTouchTracking) {
                // Converts the bar value to a 0..1 volume for player 1; for example 204 gives 0.8.
                // This runs on every change, including while dragging.
                mMusicService.changeVolume(1, progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The volume is saved only when the finger lifts, so storage is written once per
                // drag and not for each intermediate value.
                StorageManager.setMainVolume(seekBar.getProgress() / 255f);
            }


        });


        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            // Kept across selections; if the slice index matched no case, the icon from the
            // previous selection would be used again.
            int drawableId;

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The chart's x value is the slice index 0 to 4, which picks the raw sound, the
                // background and the slot icon together; for example slice 1 plays main3 over
                // bckg_main4.
                switch ((int) h.getX()) {
                    case 0:
                        mainSoundid = R.raw.main1;
                        mBckgContainerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bckg_main2));
                        drawableId = R.drawable.main_1;
                        break;

                    case 1:
                        mainSoundid = R.raw.main3;
                        mBckgContainerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bckg_main4));
                        drawableId = R.drawable.main_2;
                        break;

                    case 2:
                        mainSoundid = R.raw.main4;
                        mBckgContainerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bckg_main1));
                        drawableId = R.drawable.main_3;
                        break;

                    case 3:
                        mainSoundid = R.raw.main5;
                        mBckgContainerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bckg_main5));
                        drawableId = R.drawable.main_4;
                        break;
                    case 4:
                        mainSoundid = R.raw.main2;
                        mBckgContainerImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bckg_main3));
                        drawableId = R.drawable.main_5;
                        break;
                }
                mChooseActionImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawableId));
                // The choice is stored before playMainSound is called, and that call takes no
                // sound argument.
                StorageManager.setMainSound(mainSoundid);
                mMusicService.playMainSound();
            }

            @Override
            public void onNothingSelected() {
                // When the chart clears its highlight, the main sound id resets to 0, so a later
                // sub-sound dialog gets 0, and player 0 stops repeating.
                mainSoundid = 0;
                mMusicService.stopPlayingRepeat(0);
            }
        });
    }

    /**
     * Sets the hamburger icon and hides the title text; a tap on the navigation icon opens the
     * flowing drawer with animation.
     */
    private void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.hamb);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener((view) -> mFloatingDrawer.openMenu(true));
    }


    /**
     * Rotation is off so slices keep their positions, and a zero hole radius with a transparent
     * circle alpha of 0 draws a full pie. An empty Description replaces the chart's default label
     * text, and the data set is added last.
     */
    private void initPieChart() {

        mPieChart.setRotationEnabled(false);
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleAlpha(0);

        mPieChart.animateXY(1000, 1000);
        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);
        addDataSet(mPieChart);


    }

    /**
     * Checks sub sounds 5 to 10. A stored time of 0 is skipped; any other stored time earlier than
     * now turns that sound off, so a time 1000 ms in the past disables it on this start.
     */
    private void setEnableSounds() {
        long time5 = StorageManager.getEstimatedAdsTimeSub5();
        long time6 = StorageManager.getEstimatedAdsTimeSub6();
        long time7 = StorageManager.getEstimatedAdsTimeSub7();
        long time8 = StorageManager.getEstimatedAdsTimeSub8();
        long time9 = StorageManager.getEstimatedAdsTimeSub9();
        long time10 = StorageManager.getEstimatedAdsTimeSub10();
        long now = System.currentTimeMillis();
        if (time5 != 0 && time5 < now) {
            StorageManager.setSubSound5Enabled(false);
        }
        if (time6 != 0 && time6 < now) {
            StorageManager.setSubSound6Enabled(false);
        }
        if (time7 != 0 && time7 < now) {
            StorageManager.setSubSound7Enabled(false);
        }
        if (time8 != 0 && time8 < now) {
            StorageManager.setSubSound8Enabled(false);
        }
        if (time9 != 0 && time9 < now) {
            StorageManager.setSubSound9Enabled(false);
        }
        if (time10 != 0 && time10 < now) {
            StorageManager.setSubSound10Enabled(false);
        }
    }

    /**
     * Three steps are shown in order: the pie chart, the main action view and a rectangle around
     * the timer placeholder. The sequence is tied to SHOWCASE_ID, which the library uses to track
     * whether it has already been shown.
     */
    private void showShowcase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setMaskColor(ContextCompat.getColor(getApplicationContext(), R.color.mask_showcase));
        config.setDelay(500); // half second between each showcase view
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
        sequence.setConfig(config);

        sequence.addSequenceItem(mPieChart, getString(R.string.choose_main_sounds), getString(R.string.got_it));
        sequence.addSequenceItem(findViewById(R.id.main_action), getString(R.string.choose_sub_sound), getString(R.string.got_it));
        // Built separately so this step can use a rectangle shape and its own mask colour; the
        // first two steps use the shared config.
        sequence.addSequenceItem((new MaterialShowcaseView.Builder(this)).setTarget(findViewById(R.id.showcase_void))
                .setDismissText(getString(R.string.got_it))
                .setContentText(getString(R.string.start_timer))
                .setMaskColour(ContextCompat.getColor(getApplicationContext(), R.color.mask_showcase)).setShape(new RectangleShape(5, 5))
                .build());
        sequence.start();
    }

    private void showRatingDialog() {
        DialogFragment dialogFragment = new RatingDialog();
        dialogFragment.show(getSupportFragmentManager(), "RATING_DIALOG");
    }

    /**
     * adRequest being null marks the first call. SDK initialization, creating the ad instance and
     * registering the listener happen once. Every call, including later retries, starts a new load
     * with the same request.
     */
    private void initAndLoadRewardedVideoAd() {
        if (adRequest == null) {
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            if (mRewardedVideoAd == null) {
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                mRewardedVideoAd.setRewardedVideoAdListener(this);
            }
            adRequest = new AdRequest.Builder().build();
            idAd = "ca-app-pub-0000000000000000/0000000000";
        }
        // Runs on every call, so each retry from showAd and each closed ad starts a fresh load.
        mRewardedVideoAd.loadAd(idAd, adRequest);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed; mMusicService stays unset until
        // onServiceConnected runs.
        bindService(mMusicServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }


    /**
     * The main-thread handler is passed to the executor, and start() launches its thread before
     * chooseTimer can post timer work.
     */
    private void initTimerTask() {
        mHandler = new Handler();
        mTimerExecutor = new TimerExecutor<>("Timer", mHandler);
        mTimerExecutor.start();
        mTimerExecutor.getLooper();
    }

    /**
     * The arguments carry the main sound id and the slot number. The dialog is cast to
     * UpdateInterfaceListener, so ChooseSubSoundDialog must implement it; the tag SubSounds is how
     * onRequestPermissionsResult finds it again.
     */
    private void showChooseSubSoundDialog(int choosedSoundNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(ConstantStorage.MAIN_SOUND_ID, mainSoundid);
        bundle.putInt(ConstantStorage.SUB_PLAYER_NUMBER, choosedSoundNumber);
        DialogFragment dialogFragment = new ChooseSubSoundDialog();
        updateInterfaceListener = (UpdateInterfaceListener) dialogFragment;
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "SubSounds");
    }

    /**
     * Builds one entry per slice with equal value, an empty label and the matching icon; the icon
     * at index i belongs to slice i, the same order as the cases in onValueSelected.
     */
    private void addDataSet(PieChart chartView) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> drawableIdList = new ArrayList<Integer>();
        drawableIdList.add(R.drawable.main_1);
        drawableIdList.add(R.drawable.main_2);
        drawableIdList.add(R.drawable.main_3);
        drawableIdList.add(R.drawable.main_4);
        drawableIdList.add(R.drawable.main_5);
        for (int i = 0; i < sectorsData.length; i++) {
            Log.wtf(TAG, "addDataSet: ");
            Drawable drawable = ContextCompat.getDrawable(this, drawableIdList.get(i));
            entries.add(new PieEntry(yData[i], "", drawable));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Sounds");
        // Values are hidden, a selected slice moves out by 20, icons move 10 down, and slices are
        // 4 apart.
        dataSet.setDrawValues(false);
        dataSet.setSelectionShift(20f);
        dataSet.setIconsOffset(new MPPointF(0, 10));
        dataSet.setSliceSpace(4f);
        Log.wtf(TAG, "addDataSet: 2131099807");
        dataSet.setFormSize(2.1310998E09F);
        Log.wtf(TAG, "addDataSet: " + (int) getResources().getDimension(R.dimen.size_pie_text));
        dataSet.setValueTextSize(24f);
        dataSet.setValueLineColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dataSet.setColor(ContextCompat.getColor(this, R.color.background_sector));
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);

        PieData pieData = new PieData(dataSet);
        // The data is attached and invalidate forces a redraw with the new slices.
        chartView.setData(pieData);
        chartView.invalidate();
    }

    /**
     * Called from outside this class: it saves the slot so the later showAd() callback from
     * AdInfoDialog knows what to unlock.
     */
    public void showInfoAdDialog(int choosedSound) {
        numberSubSound = choosedSound;
        DialogFragment dialogFragment = new AdInfoDialog();
        dialogFragment.show(getSupportFragmentManager(), "AD_INFO_DIALOG");
    }

    /**
     * Three outcomes: offline shows the network error; online with a loaded ad plays it; online
     * without a loaded ad starts a load and shows the error, so a later try can find the ad ready.
     */
    private void showAd(int choosedSound) {
        if (((App) getApplication()).isNetworkAvailableAndConnected()) {
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                numberSubSound = choosedSound;
                mRewardedVideoAd.show();
            } else {
                initAndLoadRewardedVideoAd();
                showErrorNetworkDialog();
            }
        } else {
            showErrorNetworkDialog();
        }
    }

    private void showErrorNetworkDialog() {
        ErrorNetworkDialog dialog = new ErrorNetworkDialog();
        dialog.show(getSupportFragmentManager(), "ERROR_NETWORK_DIALOG");
    }

    @Override
    public void onResume() {
        // The ad is null when the device was offline at start and no ad was ever requested.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Unbinding and releasing happen only after a connection arrived; bound is cleared first
        // so this runs once.
        if (bound) {
            unbindService(mServiceConnection);
            bound = false;
            mMusicService.releaseResource();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        // Ends the timer thread; a countdown still running there no longer has a live looper.
        mTimerExecutor.quit();
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Kept so the sleep timer can show its countdown in the toolbar.
        mMenuTimerText = menu.findItem(R.id.menu_timer_text_id);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clear resets all four slot icons to the add icon and then clears the service's sub
        // sounds; every item returns true.
        switch (item.getItemId()) {
            case R.id.menu_clear_id:
                mSubAction1ImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
                mSubAction2ImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
                mSubAction3ImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
                mSubAction4ImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
                mMusicService.clearSubSounds();
                break;

            case R.id.menu_mute_id:
                mMusicService.mute();
                break;
            case R.id.menu_timer_id:
                DialogFragment dialogFragment = new TimerDialog();
                dialogFragment.show(getSupportFragmentManager(), "TimerDialog");
                break;

        }
        return true;
    }

    @Override
    public void onDialogPositiveClick(int choosedSound, int sub_sound_location) {
        // Only a choosedSound of -1 updates the icon; any other value returns at once.
        if (choosedSound != -1) {
            return;
        }
        // Positions 1 to 11 map to sound icons and 12 restores the add icon; any other value
        // leaves the slot unchanged.
        switch (sub_sound_location) {
            case 1:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clock));
                break;
            case 2:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.cat));
                break;
            case 3:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.washmachine));
                break;
            case 4:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.grasshopper));
                break;
            case 5:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fan));
                break;
            case 6:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.frog));
                break;
            case 7:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ruchei));
                break;
            case 8:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.train));
                break;
            case 9:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));
                break;
            case 10:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.small_bird));
                break;
            case 11:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sd));
                break;
            case 12:
                subSoundImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
                break;
        }
    }

    @Override
    public void onDialogNegativeClick() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The sub sound dialog asks for the permission with this request code. A denied result is
        // not forwarded.
        if (requestCode == ConstantStorage.MY_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The grant is passed on to the dialog found by the tag SubSounds.
                getSupportFragmentManager().findFragmentByTag("SubSounds").onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
        }

    }

    @Override
    public void chooseTimer(int minute) {
        // Converts minutes to milliseconds before the switch, so 30 gives 1800000; a -1 still
        // overwrites time, but the early return leaves the running timer alone.
        time = minute * 60000L;
        // -1 leaves everything as is, 0 stops the timer and blanks the title, and any other value
        // replaces the running timer with a new one.
        switch (minute) {
            case -1:
                return;
            case 0:
                mTimerExecutor.stopTimer(countDownTimer);
                mMenuTimerText.setTitle("");
                return;
        }
        mTimerExecutor.stopTimer(countDownTimer);
        final Runnable timerTask = new Runnable() {
            @Override
            public void run() {
                // Created inside the runnable so the CountDownTimer belongs to the executor thread
                // that runs it; ticks hop to the main thread through mHandler.
                countDownTimer = new CountDownTimer(time, interval) {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the title update once the activity is finishing.
                                if (!isFinishing())
                                    mMenuTimerText.setTitle(App.millisToString(millisUntilFinished));
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown reaches zero the activity closes, which ends playback
                        // through onDestroy.
                        finish();
                    }
                };
                countDownTimer.start();
            }
        };

        mTimerExecutor.startTimer(timerTask);
    }

    /**
     * A failed load is not retried here; the next showAd attempt or a closed ad starts a new load.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Enables the saved sub-sound number with the current time, then refreshes the dialog that
        // offered it.
        StorageManager.setSubSoundEnabled(numberSubSound, true, System.currentTimeMillis());
        updateInterfaceListener.updateInterface();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad and unmutes the music that onRewardedVideoStarted muted.
        initAndLoadRewardedVideoAd();
        mMusicService.mute(false);

    }

    @Override
    public void onRewardedVideoAdLoaded() {


    }

    @Override
    public void onRewardedVideoAdOpened() {

    }


    @Override
    public void onRewardedVideoStarted() {
        // Music is muted while the video plays and unmuted when the ad closes.
        mMusicService.mute(true);

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void showAd() {
        // Callback from AdInfoDialog; uses the slot stored by showInfoAdDialog.
        showAd(numberSubSound);
    }
}
