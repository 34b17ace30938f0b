/*
 * Shows the network error dialog. onCreateDialog inflates the error layout, binds its one image
 * with ButterKnife, makes a tap on it dismiss the dialog, and returns the built AlertDialog.
 * onCreateView runs after that and clears the window background of that dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import info.weldanix.lullaby.R;

/**
 * Tells the user that the video could not be loaded; its one button closes it.
 */
public class ErrorNetworkDialog extends DialogFragment {

    /**
     * ButterKnife fills this inside onCreateDialog, so it is null until that bind call has run.
     */
    @BindView(R.id.dismiss_error_dialog)
    ImageView mOkTimerButtonImageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with no parent, so the builder's setView is what hosts it in the
        // dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_error_network, null);
        alertDialogBuilder.setView(view);

        // This must come after the inflation and before the listener below, or the field is still
        // null there.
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
        // getDialog() is the dialog that onCreateDialog returned. Setting a transparent drawable
        // drops the window's default background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
