/*
 * A DialogFragment that shows a news panel and reports the user's answer to the host Activity,
 * which must implement ResultCallback. show() adds it under a fixed tag only when no dialog under
 * that tag is already showing. onCreateDialog builds a title-less, full-screen dialog with a
 * transparent background from the news_dialog layout and wires its buttons. OK reports OK, while
 * the close button and a tap outside report Cancel, and each is followed by dismiss().
 */
package com.cyterex.beadscreator.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyterex.beadscreator.R;

public class NewsDialog extends DialogFragment{
    /**
     * The same tag is used to add the fragment and to find an existing one, which is how
     * duplicates are detected.
     */
    private static final String TAG = "news_dialog_fragment";   // Fragmentのコンテナの識別に使う
    public enum ResultType {        //選択種別
        OK,
        Cancel,
    }
    /** 呼び出し元Activityとの通信用コールバック */
    public interface ResultCallback {
        void onSelect(ResultType res );
    }
    private ResultCallback mCallback = null;

    private TextView btnOk;
    private TextView btnClose;
    private Dialog dialog;

    /**
     * Returns a new instance on every call; show() is what prevents a second dialog.
     */
    public static NewsDialog getInstance() {
        return new NewsDialog();
    }

    public void show(FragmentManager fragmentManager) {
        // Fragmentがすでに表示されているかを判定
        if (isDialogShow(fragmentManager) == false) {
            super.show(fragmentManager, TAG);
        }
    }

    /**
     * True only if a fragment is registered under the tag, it has a Dialog, and that Dialog is
     * showing. A fragment whose dialog exists but is hidden returns false, so show() adds another
     * one.
     */
    public boolean isDialogShow (FragmentManager fragmentManager) {
        // タグからFragmentを探す
        NewsDialog fragment = (NewsDialog) fragmentManager.findFragmentByTag(TAG);

        // 存在しない場合
        if (fragment == null) {
            return false;
        }

        // Fragmentはあるが、ダイアログが存在しない場合
        Dialog dialog = fragment.getDialog();
        if (dialog == null) {
            return false;
        }

        // ダイアログが表示されていない場合
        if (dialog.isShowing() == false) {
            return false;
        }

        return true;
    }

    //ダイアログ外タップ時
    public void onCancel(DialogInterface dialog) {
        // Runs for back presses and outside taps. dismiss() happens only when a callback is set,
        // which onAttach ensures once attached.
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onSelect(ResultType.Cancel);
            dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An Activity without ResultCallback fails right at attach time with ClassCastException
        // rather than later when a button is tapped.
        if ( !(activity instanceof ResultCallback) ) {
            throw new ClassCastException("Unimplemented ResultCallback.");
        }
        mCallback = (ResultCallback)activity;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = getActivity().getLayoutInflater().inflate(R.layout.news_dialog, null, false);

        btnOk = (TextView) content.findViewById(R.id.btn_ok);
        btnClose = (TextView) content.findViewById(R.id.btn_close);

        dialog = new Dialog(getActivity());
        // requestFeature must come before setContentView, so the title bar is removed first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnOk.setBackgroundResource(R.drawable.beads_dialog_btn_theme_color_k);

        // Outside taps cancel the dialog, which goes through onCancel and reports Cancel.
        dialog.setCanceledOnTouchOutside(true);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onSelect(ResultType.OK);
                    dismiss();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onSelect(ResultType.Cancel);
                    dismiss();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dialog was assigned in onCreateDialog, which the fragment lifecycle runs before this
        // method.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        getResources().getDisplayMetrics();

        dialog.getWindow().setAttributes(layoutParams);
    }
}
