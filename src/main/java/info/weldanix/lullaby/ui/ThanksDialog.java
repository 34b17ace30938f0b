/*
 * Shows the thanks dialog. onCreateDialog inflates the thanks layout and binds its image and text
 * view with ButterKnife. The image is made to dismiss the dialog, and the built AlertDialog is
 * returned. onCreateView then clears the window background.
 */
package info.weldanix.lullaby.ui;

import android.app.Dialog;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.weldanix.lullaby.R;

/**
 * Thanks the user in mThanksTextView; its one button closes it.
 */
public class ThanksDialog extends DialogFragment {

    @BindView(R.id.dismiss_dialog_thanks)
    ImageView mOkTimerButtonImageView;

    /**
     * This view is bound from the layout. The code shown here never writes to it, so the text on
     * screen is the layout's own.
     */
    @BindView(R.id.thanks_tv)
    TextView mThanksTextView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // No parent is given here. The builder's setView is what places the view in the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_thanks, null);
        alertDialogBuilder.setView(view);

        // Both fields are null until this call, so it has to come before the listener is set.
        ButterKnife.bind(this, view);

        mOkTimerButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return alertDialogBuilder.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This removes the dialog window's default background, leaving only the inflated layout
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
