/*
 * Lets the user pick one of twelve tile buttons as the sound for one sub-sound player. Each pick
 * is previewed through the shared MusicController and reported to the host activity.
 * onCreateDialog reads the player number from the arguments, inflates and binds the layout, and
 * loads the stored volume. It draws tiles 5 to 10 as locked or open through updateInterface, then
 * wires one click listener per tile, the OK button and the volume bar. All tile listeners share
 * the selectedView and selectedUnpressedRes pair to move the pressed look, and they record their
 * tile number in chooseSubSound. Tile 11 goes through a storage permission check to a file picker
 * whose result lands in onActivityResult. OK hands chooseSubSound to the host, while onPause with
 * isPlay false stops the preview and reports 12 instead.
 */
package info.weldanix.lullaby.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.warkiz.widget.IndicatorSeekBar;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import info.weldanix.lullaby.R;
import info.weldanix.lullaby.RootActivity;
import info.weldanix.lullaby.UpdateInterfaceListener;
import info.weldanix.lullaby.presenters.MusicController;
import info.weldanix.lullaby.storage.ConstantStorage;
import info.weldanix.lullaby.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides building the dialog, the class can be asked again through
 * UpdateInterfaceListener.updateInterface to redraw the locked or open state of tiles 5 to 10
 * without rebuilding anything.
 */
public class ChooseSubSoundDialog extends DialogFragment implements UpdateInterfaceListener {
    /**
     * Fetched in onCreateDialog, so onPause and every listener rely on onCreateDialog having run
     * first. All previews, stops and volume changes for this dialog go through this one instance.
     */
    private MusicController musicController;
    /**
     * Tile currently drawn in its pressed state, or null before the first tap. A tap on another
     * tile restores this view with selectedUnpressedRes before replacing both fields.
     */
    private ImageView selectedView;
    /**
     * The unpressed drawable to put back on selectedView when another button is picked. It always
     * matches the button held in selectedView.
     */
    private int selectedUnpressedRes;
    /**
     * Filled by ButterKnife.bind in onCreateDialog; all bound fields are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.ok_button_dialog)ImageView mOkButton;
    /**
     * The digit in each tile field name matches the value its click listener stores in
     * chooseSubSound, e.g. mSubSoundChoose7ImageView stores 7.
     */
    @BindView(R.id.sub_sound_1_image_view_dialog)ImageView mSubSoundChoose1ImageView;
    @BindView(R.id.sub_sound_2_image_view_dialog)ImageView mSubSoundChoose2ImageView;
    @BindView(R.id.sub_sound_3_image_view_dialog)ImageView mSubSoundChoose3ImageView;
    @BindView(R.id.sub_sound_4_image_view_dialog)ImageView mSubSoundChoose4ImageView;
    @BindView(R.id.sub_sound_5_image_view_dialog)ImageView mSubSoundChoose5ImageView;
    @BindView(R.id.sub_sound_6_image_view_dialog)ImageView mSubSoundChoose6ImageView;
    @BindView(R.id.sub_sound_7_image_view_dialog)ImageView mSubSoundChoose7ImageView;
    @BindView(R.id.sub_sound_8_image_view_dialog)ImageView mSubSoundChoose8ImageView;
    @BindView(R.id.sub_sound_9_image_view_dialog)ImageView mSubSoundChoose9ImageView;
    @BindView(R.id.sub_sound_10_image_view_dialog)ImageView mSubSoundChoose10ImageView;
    @BindView(R.id.sub_sound_11_image_view_dialog)ImageView mSubSoundChoose11ImageView;
    @BindView(R.id.sub_sound_12_image_view_dialog)ImageView mSubSoundChoose12ImageView;
    /**
     * Progress runs 0 to 100 and maps to a volume fraction by dividing by 100, e.g. a stored 0.35
     * shows as 35.
     */
    @BindView(R.id.sub_sound_seek_bar)IndicatorSeekBar mSubSoundSeekBar;
    /**
     * Tile number last picked, 1 to 12. It stays at the int default 0 if OK is pressed before any
     * tile is tapped, and the host then receives 0.
     */
    private int chooseSubSound;
    /**
     * Read from the arguments and only written to the log in this class.
     */
    private int mainSound;
    private View rootView;
    /**
     * Player index taken from the arguments; it stays 0 when no arguments were set. It selects the
     * player for previews, stops and the stored volume.
     */
    private int subPlayerNumber;
    /**
     * Decides whether onPause stops the preview and reports tile 12. It is true only after OK and
     * is set back to false when a volume drag ends; its default is false.
     */
    private boolean isPlay;

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface ChooseSubSoundDialogListener {
        /**
         * Both calls in this class pass -1 as which, and group carries the tile number, or 12 from
         * onPause.
         */
        void onDialogPositiveClick(int which, int group);
        /**
         * Not called anywhere in this class.
         */
        void onDialogNegativeClick();
    }

    // Use this instance of the interface to deliver action events
    private ChooseSubSoundDialogListener mListener;

    /**
     * The order matters here: binding must come before setProgress and updateInterface, which
     * touch bound views. The seek listener is attached after setProgress, so loading the stored
     * volume does not call changeVolume.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments both mainSound and subPlayerNumber keep their default 0.
        if (getArguments() != null) {
            mainSound = getArguments().getInt(ConstantStorage.MAIN_SOUND_ID);
            subPlayerNumber = getArguments().getInt(ConstantStorage.SUB_PLAYER_NUMBER);
        }

        // Log.wtf logs at assert level; this only records the two argument values.
        Log.wtf(ConstantStorage.TAG, "onCreateDialog:  \n" +
                "MAIN SOUND ID : " + mainSound + "\n" +
                "SUB PLAYER_NUMBER : " + subPlayerNumber
                );
        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog hosts it through setView rather than a
        // container.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_sub_sound, null);
        builder.setView(rootView);

        musicController = MusicController.getInstance(getContext());
        ButterKnife.bind(this, rootView);
        // Set up volume changer
        mSubSoundSeekBar.setProgress((int)(StorageManager.getSubSoundVolume(subPlayerNumber) * 100));
        // Set block indicator
        updateInterface();

        // Set our sub sounds
        mSubSoundChoose1ImageView.setOnClickListener(new View.OnClickListener() {
            // The selection swap used by all tiles has three cases. A different tile is selected:
            // its unpressed image is restored and this tile takes over. Nothing is selected yet:
            // this tile simply takes over. The same tile is tapped again: only the pressed image
            // is set again. Example: tap 1 then 2 leaves tile 1 showing clock_unpress,
            // selectedView on tile 2 and selectedUnpressedRes at cat_unpress.
            @Override
            public void onClick(View v) {
                musicController.playSubSound(subPlayerNumber, R.raw.clock, true);
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.clock_press);
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.clock_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.clock_unpress;
                }
                // Here the tile number is set after the swap, unlike the other tiles; nothing
                // reads chooseSubSound in between, so the order has no effect.
                chooseSubSound = 1;
            }
        });
        mSubSoundChoose2ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as tile 1, with the cat preview and images.
                musicController.playSubSound(subPlayerNumber, R.raw.sub_sound_cat_mrr, true);
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.cat_press);
                chooseSubSound = 2;
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.cat_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.cat_unpress;
                }
            }
        });
        mSubSoundChoose3ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicController.playSubSound(subPlayerNumber, R.raw.washmachine, true);
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.washmachine_press);
                chooseSubSound = 3;
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.washmachine_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.washmachine_unpress;
                }
            }
        });
        mSubSoundChoose4ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 4 sets its pressed image before starting the preview; no later step depends
                // on that order.
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.cicades_press);
                musicController.playSubSound(subPlayerNumber, R.raw.sub_sound_cicades, true);
                chooseSubSound = 4;
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.cicade_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.cicade_unpress;
                }
            }
        });
        mSubSoundChoose5ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles 5 to 10 are gated by a StorageManager flag. When the flag is off, nothing
                // is played or selected and chooseSubSound keeps its previous value. Instead the
                // host is asked to show the info dialog for that tile number, which needs the host
                // to be a RootActivity or the cast throws ClassCastException.
                if (StorageManager.getSubSound5Enabled()) {
                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.fan_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.fan, true);
                    chooseSubSound = 5;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.fan_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.fan_unpress;
                    }
                } else {
                ((RootActivity)getActivity()).showInfoAdDialog(5);
                }
            }
        });
        mSubSoundChoose6ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 6 follows the same gating as tile 5, using its own flag and the number 6.
                if (StorageManager.getSubSound6Enabled()) {
                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.frog_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.sub_sound_frog, true);
                    chooseSubSound = 6;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.frog_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.frog_unpress;
                    }
                } else {
                    ((RootActivity)getActivity()).showInfoAdDialog(6);
                }
            }
        });
        mSubSoundChoose7ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 7 follows the same gating, using its own flag and the number 7.
                if (StorageManager.getSubSound7Enabled()) {
                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.ruchei_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.sub_sound_stream, true);
                    chooseSubSound = 7;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.ruchei_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.ruchei_unpress;
                    }
                } else {
                    ((RootActivity)getActivity()).showInfoAdDialog(7);
                }
            }
        });
        mSubSoundChoose8ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 8 follows the same gating, using its own flag and the number 8.
                if (StorageManager.getSubSound8Enabled()) {

                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.train_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.train, true);
                    chooseSubSound = 8;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.train_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.train_unpress;
                    }
                } else {
                    ((RootActivity)getActivity()).showInfoAdDialog(8);
                }
            }
        });
        mSubSoundChoose9ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 9 follows the same gating, using its own flag and the number 9.
                if (StorageManager.getSubSound9Enabled()) {

                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.heart_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.heart, true);
                    chooseSubSound = 9;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.heart_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.heart_unpress;
                    }
                } else {
                    ((RootActivity)getActivity()).showInfoAdDialog(9);
                }
            }
        });
        mSubSoundChoose10ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 10 follows the same gating, using its own flag and the number 10.
                if (StorageManager.getSubSound10Enabled()) {

                    ImageView pressedView = (ImageView) v;
                    pressedView.setImageResource(R.drawable.small_bird_press);
                    musicController.playSubSound(subPlayerNumber, R.raw.sub_sound_small_bird, true);
                    chooseSubSound = 10;
                    if (selectedView != v && selectedView != null) {
                        selectedView.setImageResource(selectedUnpressedRes);
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.small_bird_unpress;
                    } else if (selectedView == null) {
                        selectedView = pressedView;
                        selectedUnpressedRes = R.drawable.small_bird_unpress;
                    }
                } else {
                    ((RootActivity)getActivity()).showInfoAdDialog(10);
                }
            }
        });
        mSubSoundChoose11ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 11 plays nothing itself; playback starts only after a file is picked. The
                // file chooser opens at once only if both read and write storage permissions are
                // already granted; otherwise permission is requested through the host activity.
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.sd_press);
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    startFileChooser();
                    // Permission has already been granted

                } else {
                    // The request code must match the case in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }
                            , ConstantStorage.MY_PERMISSIONS_REQUEST);
                }

                // Recorded whether or not a file ends up being chosen, so pressing OK after
                // cancelling the picker still reports 11.
                chooseSubSound = 11;
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.sd_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.sd_unpress;
                }

            }
        });
        mSubSoundChoose12ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView pressedView = (ImageView) v;
                pressedView.setImageResource(R.drawable.mute_press);
                // Unlike the other tiles, the mute tile stops the repeating preview on this player
                // instead of playing anything.
                musicController.stopPlayingRepeat(subPlayerNumber);
                chooseSubSound = 12;
                if (selectedView != v && selectedView != null) {
                    selectedView.setImageResource(selectedUnpressedRes);
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.mute_unpress;
                } else if (selectedView == null) {
                    selectedView = pressedView;
                    selectedUnpressedRes = R.drawable.mute_unpress;
                }
            }
        });
        // Pressing ok button
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the onPause that follows dismissal neither stops the
                // preview nor replaces the choice with 12.
                isPlay = true;
                // mListener was set in onAttach, so this depends on the host implementing
                // ChooseSubSoundDialogListener.
                mListener.onDialogPositiveClick(-1, chooseSubSound);
                ChooseSubSoundDialog.this.dismiss();
            }
        });
        // Set listener for volume changer
        mSubSoundSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Called on every progress change, so the volume follows the drag live. The player
                // is addressed as subPlayerNumber + 1 here, e.g. player 0 is sent changeVolume(1,
                // 0.5f) at progress 50.
                musicController.changeVolume(subPlayerNumber + 1, progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The volume is persisted only when the drag ends, e.g. progress 40 is stored as
                // 0.4 for subPlayerNumber. Clearing isPlay here means a later onPause without OK
                // will stop the preview.
                isPlay = false;
                StorageManager.setSubSoundVolume(subPlayerNumber, seekBar.getProgress() / 100f);
            }
        });

        return builder.create();
    }

    /**
     * Opens the picker for a single file, with images, videos and the default document types
     * turned off. Only the three listed extensions are offered, and folders are shown. Because
     * pickFile is given this fragment, the result comes back to this fragment's onActivityResult.
     */
    private void startFileChooser() {
        String [] mimeTypes =
                {
                        ".mp3",
                        ".wav",
                        ".ogg"
                };

        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.AppTheme)
                .enableDocSupport(false)
                .enableImagePicker(false)
                .enableVideoPicker(false)
                .showFolderView(true)
                .addFileSupport(getString(R.string.choose_mp3), mimeTypes)
                .sortDocumentsBy(SortingTypes.name)
                .pickFile(this);
    }

    /**
     * Runs both on dismissal and whenever the dialog goes to the background. Unless OK was pressed
     * and no drag ended since, it stops this player and tells the host that tile 12 (mute) was
     * chosen.
     */
    @Override
    public void onPause() {
        if (!isPlay) {
            musicController.stopPlayingRepeat(subPlayerNumber);
            mListener.onDialogPositiveClick(-1, 12);
        }
        super.onPause();
    }

    /**
     * getDialog is already available here because a DialogFragment builds its dialog in
     * onCreateDialog before asking for a view. The transparent window lets the layout's own
     * background shape show. The content itself comes from the builder's view, not from this
     * method.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * This Activity overload of onAttach casts the host to the listener interface. A host that
     * does not implement it fails at attach time with a ClassCastException naming the host.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the listener so we can send events to the host
            mListener = (ChooseSubSoundDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }


    /**
     * Handles only MY_PERMISSIONS_REQUEST. An empty result array means the request was cancelled,
     * and only the first entry, the read permission, is checked before opening the chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case ConstantStorage.MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFileChooser();
                }

            }
        }
    }

    /**
     * Only a successful pick with data present is handled; any other result leaves the stored
     * sound and playback unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 234 is the file picker's request code for documents
        if(requestCode == 234 && resultCode == Activity.RESULT_OK && data != null) {
            // Copied into a fresh list so the empty check and get(0) run on a local list.
            ArrayList<String> docPaths = new ArrayList<>();
            docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            // docPaths --> ArrayList of selected Files paths
            if (!docPaths.isEmpty()) {
                // Only the first path is kept, and playback reads it back from StorageManager, so
                // the preview always uses the stored value.
                StorageManager.setSDSound(docPaths.get(0));
                musicController.playSubSound(subPlayerNumber, StorageManager.getSDSound());
            }
        }
    }

    /**
     * Returns all twelve tiles except the one given. remove drops the first equal element, so
     * passing a view that is not a tile returns all twelve.
     */
    private List<View> getOtherViews (View noActiveView) {
        List<View > views = new ArrayList<>();
        views.add(mSubSoundChoose1ImageView);
        views.add(mSubSoundChoose2ImageView);
        views.add(mSubSoundChoose3ImageView);
        views.add(mSubSoundChoose4ImageView);
        views.add(mSubSoundChoose5ImageView);
        views.add(mSubSoundChoose6ImageView);
        views.add(mSubSoundChoose7ImageView);
        views.add(mSubSoundChoose8ImageView);
        views.add(mSubSoundChoose9ImageView);
        views.add(mSubSoundChoose10ImageView);
        views.add(mSubSoundChoose11ImageView);
        views.add(mSubSoundChoose12ImageView);
        views.remove(noActiveView);
        return views;
    }

    /**
     * Each of tiles 5 to 10 shows its block image when its flag is off and its unpressed image
     * when it is on. An open tile is reset to unpressed even if selectedView currently points at
     * it, while the selection fields keep their values.
     */
    @Override
    public void updateInterface() {
        // Check if it is need to block some of the sub sound
        if (!StorageManager.getSubSound5Enabled()) {
            // Example: with getSubSound5Enabled false, tile 5 shows fan_block, and a tap on it
            // goes to the info dialog branch of its listener.
            mSubSoundChoose5ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.fan_block));
        } else {
            mSubSoundChoose5ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.fan_unpress));
        }
        if (!StorageManager.getSubSound6Enabled()) {
            mSubSoundChoose6ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.frog_block));
        } else {
            mSubSoundChoose6ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.frog_unpress));
        }
        if (!StorageManager.getSubSound7Enabled()) {
            mSubSoundChoose7ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ruchei_block));
        } else {
            mSubSoundChoose7ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ruchei_unpress));
        }
        if (!StorageManager.getSubSound8Enabled()) {
            mSubSoundChoose8ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.train_block));
        } else {
            mSubSoundChoose8ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.train_unpress));
        }
        if (!StorageManager.getSubSound9Enabled()) {
            mSubSoundChoose9ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.heart_block));
        } else {
            mSubSoundChoose9ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.heart_unpress));
        }
        if (!StorageManager.getSubSound10Enabled()) {
            mSubSoundChoose10ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.small_bird_block));
        } else {
            mSubSoundChoose10ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.small_bird_unpress));
        }
    }
}
