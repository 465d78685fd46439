/*
 * Asks the user for an album sort order with four radio buttons and reports it to the host
 * Activity. getInstance stores the starting order in the fragment arguments. onCreateDialog checks
 * the matching button and keeps the current choice in mAlbumSort, and each button click overwrites
 * it. OK or Cancel passes that choice to ResultCallback. The host must implement ResultCallback,
 * which onAttach checks before the dialog is built.
 */
package com.cyterex.beadscreator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;

public class SortDialog extends DialogFragment {
    /**
     * 選択結果
     */
    public enum ResultType {
        OK,
        Cancel,
    }

    private ResultCallback mCallback = null; /*!< コールバック */
    /**
     * Starts as the argument value and changes only when a radio button is clicked.
     */
    private int mAlbumSort; /*!< アルバムソート */

    /**
     * インスタンス作成<br>
     * @param albumsort アルバムソート
     * @return
     */
    public static SortDialog getInstance( int albumsort ) {
        SortDialog fragment = new SortDialog();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateDialog, and fragment arguments are kept
        // when the fragment is recreated.
        args.putInt("albumSort", albumsort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Activity 追加時の処理<br>
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time means a host without the callback never gets as far as showing
        // the dialog.
        if ( activity instanceof ResultCallback == false ) {
            throw new ClassCastException("Unimplemented ResultCallback.");
        }
        mCallback = (ResultCallback)activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.sort_dialog, null);
        builder.setView(v);

        final RadioButton radioUpdate = (RadioButton)v.findViewById(R.id.radioButton_sort_update);
        final RadioButton radioTitle = (RadioButton)v.findViewById(R.id.radioButton_sort_title);
        final RadioButton radioFavorite = (RadioButton)v.findViewById(R.id.radioButton_sort_favorite);
        final RadioButton radioNone = (RadioButton)v.findViewById(R.id.radioButton_sort_none);

        // 現在選択項目に変更 (1:更新順 2:タイトル順 3:お気に入り順 それ以外:なし)
        mAlbumSort = getArguments().getInt("albumSort");
        // A value that matches no case, say 99, checks None but leaves mAlbumSort at 99, so OK
        // without any click reports 99 rather than ALBUM_SORT_NONE.
        switch( mAlbumSort ) {
            case Definitions.ALBUM_SORT_UPDATE:
                radioUpdate.setChecked(true);
                break;
            case Definitions.ALBUM_SORT_TITLE:
                radioTitle.setChecked(true);
                break;
            case Definitions.ALBUM_SORT_FAVORITE:
                radioFavorite.setChecked(true);
                break;
            default:
                radioNone.setChecked(true);
                break;
        }

        // Each click writes its constant directly, so the last button clicked decides the result.
        radioFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlbumSort = Definitions.ALBUM_SORT_FAVORITE;
            }
        });

        radioTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlbumSort = Definitions.ALBUM_SORT_TITLE;
            }
        });

        radioUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlbumSort = Definitions.ALBUM_SORT_UPDATE;
            }
        });

        radioNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlbumSort = Definitions.ALBUM_SORT_NONE;
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mCallback != null) {
                    mCallback.onSelect(ResultType.OK, mAlbumSort);
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mCallback != null) {
                    // Cancel also passes mAlbumSort, which may already hold a new choice, so the
                    // host must look at ResultType to tell the two outcomes apart.
                    mCallback.onSelect(ResultType.Cancel, mAlbumSort);
                }
            }
        });

        final AlertDialog dialog = builder.create();
        // Touching outside dismisses the dialog without calling either button listener, so
        // ResultCallback is not called in that case.
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // verticalMargin is a fraction of the screen height, so with TOP gravity the dialog sits
        // about a fifth of the way down.
        lp.verticalMargin = 0.2f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    /**
     * アルバムソート選択結果コールバック<br>
     */
    public interface ResultCallback {
        /**
         * albumSort carries one of the Definitions.ALBUM_SORT_ values, or the passed-in value if
         * no button was clicked.
         */
        public void onSelect(ResultType which, int albumSort );
    }
}
