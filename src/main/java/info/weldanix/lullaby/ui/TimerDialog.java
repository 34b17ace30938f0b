/*
 * Offers a radio group of timer lengths and, when the OK image is tapped, dismisses itself and
 * passes the chosen length in minutes to the hosting activity through ChooseTimerDialogListener.
 * The layout is inflated, bound and given both listeners in onCreateDialog. The radio listener
 * only records the choice in the minutes field, and nothing reaches the activity until OK is
 * tapped. onCreateView only clears the window background.
 */
package info.weldanix.lullaby.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.weldanix.lullaby.R;

public class TimerDialog extends DialogFragment {

    @BindView(R.id.rg_timer)
    RadioGroup mTimerRG;

    @BindView(R.id.ok_timer_button)
    ImageView mOkTimerButtonImageView;

    /**
     * -1 means no button has been checked yet; tapping OK before any choice passes -1 to
     * chooseTimer, while the cancel_timer button passes 0.
     */
    private int minutes = -1;

    private ChooseTimerDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_timer, null);
        alertDialogBuilder.setView(view);

        ButterKnife.bind(this, view);

        mTimerRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; an id not listed here, including -1
                // when the group is cleared, leaves minutes at its last value.
                switch (i) {

                    case R.id.cancel_timer:
                        minutes = 0;
                        break;

                    case R.id.minute_1_rb:
                        minutes = 1;
                        break;

                    case R.id.minute_5_rb:
                        minutes = 5;
                        break;

                    case R.id.minute_15_rb:
                        minutes = 15;
                        break;

                    case R.id.minute_30_rb:
                        minutes = 30;
                        break;

                    case R.id.hour_1_rb:
                        minutes = 60;
                        break;

                    case R.id.hour_2_rb:
                        minutes = 120;
                        break;

                    case R.id.hour_3_rb:
                        minutes = 180;
                        break;

                    // Hour choices are stored in minutes, e.g. 8 × 60 = 480.
                    case R.id.hour_8_rb:
                        minutes = 480;
                        break;
                }
            }
        });

        mOkTimerButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Sends whatever value the last checked button set; for example, checking
                // hour_2_rb and then tapping OK calls chooseTimer(120).
                listener.chooseTimer(minutes);
            }
        });

        return alertDialogBuilder.create();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Transparent window background, so the layout shows without the dialog's own frame
        // colour.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the hosting activity implements
        // ChooseTimerDialogListener; the OK click calls this listener.
        listener = (ChooseTimerDialogListener) getActivity();
    }

    public interface ChooseTimerDialogListener {
        void chooseTimer(int minutes);
    }
}
