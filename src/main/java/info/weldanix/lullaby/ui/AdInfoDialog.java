/*
 * Shows a confirmation dialog with an OK image and a cancel image, and on OK asks the hosting
 * activity to show an ad through ShowAdListener. The view is inflated and bound in onCreateDialog,
 * which the dialog fragment runs before onCreateView, so the click handlers attached in
 * onCreateView find their image views already filled. The listener is taken from the activity on
 * attach and cleared on detach.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import info.weldanix.lullaby.R;

public class AdInfoDialog extends DialogFragment {

    @BindView(R.id.ok_ad_dialog)
    ImageView mOkDialogImageView;

    @BindView(R.id.cancel_ad_dialog)
    ImageView mCancelDialogImageView;

    private ShowAdListener mAdListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ad_info, null);
        alertDialogBuilder.setView(view);

        ButterKnife.bind(this, view);

        return alertDialogBuilder.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Makes the window background transparent so that only the inflated layout draws, with no
        // dialog frame colour behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mCancelDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mOkDialogImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the activity before dismissing; mAdListener is only set between
                // onAttach and onDetach.
                mAdListener.showAd();
                dismiss();
            }
        });

        // The default returns no view, so the dialog keeps the content given to the builder.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement ShowAdListener.
        mAdListener = (ShowAdListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAdListener = null;
    }

    public interface ShowAdListener {
        void showAd();
    }
}
