/*
 * Shows the rating prompt. Its layout has two rows, which ButterKnife binds inside onCreateDialog,
 * so the listeners are attached there. One row starts an ACTION_VIEW intent for the store page of
 * the running app's package and then closes the dialog. The other row only closes it. onCreateView
 * later clears the window background of the dialog built here.
 */
package info.weldanix.lullaby.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.weldanix.lullaby.R;

/**
 * Asks the user to rate the app: one row opens the app's store page, the other closes the dialog.
 */
public class RatingDialog extends DialogFragment {

    /**
     * This row opens the store page. It is bound by ButterKnife in onCreateDialog.
     */
    @BindView(R.id.rating_app_ll)
    LinearLayout mRatingAppLL;

    /**
     * This row only dismisses the dialog. It is bound in onCreateDialog too.
     */
    @BindView(R.id.cancel_rating_ll)
    LinearLayout mCancelRatingAppLL;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rating, null);
        alertDialogBuilder.setView(view);

        ButterKnife.bind(this, view);

        mRatingAppLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The id is read at click time from the hosting activity's package. For
                // info.weldanix.lullaby, the URI ends in id=info.weldanix.lullaby.
                i.setData(Uri.parse("https://apps.example/details?id=" + getActivity().getPackageName()));
                // The intent is started while the fragment is still attached, because
                // getActivity() above needs it attached. The dialog is dismissed only afterwards.
                startActivity(i);
                dismiss();
            }
        });

        mCancelRatingAppLL.setOnClickListener(new View.OnClickListener() {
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
        // This drops the default window background of the dialog built in onCreateDialog, so that
        // only the layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
