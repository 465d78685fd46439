package com.cyterex.beadscreator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.beadscreator.R;

/**
 * Dialog for editing a name. The host activity must implement ResultCallback, or attaching throws.
 */
public class RenameDialog extends DialogFragment {
    private EditText mEditTitle = null; /*!< EditText */
    private String mEditTitleInputText; /*!< 変更前のテキスト */
    private ResultCallback mCallback = null; /*!< コールバック */

    /**
     * 選択結果
     */
    public enum ResultType {
        OK,
        Cancel,
    }

    /**
     * インスタンス作成<br>
     * @param index 選択したインデックス
     * @param title 名前
     * @return
     */
    public static RenameDialog getInstance(int index, String title ) {
        // Index and title go into the arguments so they are still available if the fragment is
        // recreated.
        RenameDialog fragment = new RenameDialog();
        Bundle args = new Bundle();
        args.putInt("idx",index);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        final Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // OK is disabled while the name is unchanged, so the unchanged name cannot be confirmed.
        // onStart runs after onCreateDialog, so the button already exists here; it runs again on
        // each return to the screen, where an edited name keeps OK enabled.
        positiveButton.setEnabled(!mEditTitle.getText().toString().equals(getArguments().getString("title")));
    }

    /**
     * Activity 追加時の処理<br>
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

        View v = inflater.inflate(R.layout.rename_dialog, null);
        builder.setView(v);

        // 名前テキストBOX
        mEditTitle = (EditText)v.findViewById(R.id.rename_dlg_edit);
        mEditTitle.setText(getArguments().getString("title"));
        mEditTitle.selectAll();

        // 入力をチェック
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Snapshot of the text before each edit, compared in afterTextChanged.
                mEditTitleInputText = sequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that changes the text enables OK. Restoring the original text or
                // emptying the box does not disable it; only onStart checks the name again.
                if ( !editable.toString().equals(mEditTitleInputText) ) {
                    AlertDialog dialog = (AlertDialog) getDialog();
                    final Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    positiveButton.setEnabled(true);
                }
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mCallback != null) {
                    SpannableStringBuilder title = (SpannableStringBuilder)mEditTitle.getText();
                    mCallback.onSelect(ResultType.OK, getArguments().getInt("idx"), title.toString() );
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mCallback != null) {
                    // Cancel still reports the index, with an empty title.
                    mCallback.onSelect(ResultType.Cancel, getArguments().getInt("idx"), "" );
                }
            }
        });

        final AlertDialog dialog = builder.create();
        // Touching outside dismisses the dialog without calling onSelect.
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // With TOP gravity, 0.2f places the dialog a fifth of the screen height down from the top.
        lp.verticalMargin = 0.2f;
        dialog.getWindow().setAttributes(lp);

        // Opens the keyboard with the dialog, since the text is already selected for replacing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    /**
     * 名前変更結果コールバック<br>
     */
    public interface ResultCallback {
        public void onSelect(ResultType which, int index, String title);
    }
}
