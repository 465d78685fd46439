/*
 * A DialogFragment that shows the bundled open-source license page in a WebView inside a large
 * dialog. show() adds it under a fixed tag only when no dialog under that tag is already showing.
 * onCreateDialog inflates the layout, removes the title, themes the close button and loads the
 * HTML page from the app's assets. onActivityCreated then sizes the window to 90 percent of the
 * display.
 */
package com.cyterex.beadscreator.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;

public class OssLicensesDialog extends DialogFragment{
    /**
     * The same tag is used to add the fragment and to find an existing one, so a second show()
     * call while it is visible does nothing.
     */
    private static final String TAG = "oss_licenses_dialog_fragment";   // Fragmentのコンテナの識別に使う
    private TextView btnClose;
    private Dialog dialog;
    private WebView webView;

    public static OssLicensesDialog getInstance() {
        return new OssLicensesDialog();
    }

    public void show(FragmentManager fragmentManager) {
        // Fragmentがすでに表示されているかを判定
        if (isDialogShow(fragmentManager) == false) {
            super.show(fragmentManager, TAG);
        }
    }

    /**
     * True only when a fragment under the tag exists, has a Dialog, and that Dialog is showing.
     */
    public boolean isDialogShow (FragmentManager fragmentManager) {
        // タグからFragmentを探す
        OssLicensesDialog fragment = (OssLicensesDialog) fragmentManager.findFragmentByTag(TAG);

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

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = getActivity().getLayoutInflater().inflate(R.layout.oss_licenses_dialog, null, false);

        btnClose = (TextView) content.findViewById(R.id.btn_close);
        webView = (WebView) content.findViewById(R.id.webView);

        dialog = new Dialog(getActivity());
        // requestFeature must come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This full-size layout is replaced by the 90 percent size set in onActivityCreated.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the Dialog directly; nothing is reported to the host.
                dialog.dismiss();
            }
        });

        // The button background follows the app-wide theme kind stored in ApplicationData.
        btnClose.setBackgroundResource(ThemeData.getRidBeadsSelectButton(ApplicationData.mThemeKind));
        dialog.setCanceledOnTouchOutside(true);

        //ライセンス画面読み込み
        webView.loadUrl("file:///android_asset/licensesform.html");

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dialog was assigned in onCreateDialog, which runs before this method.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // For example, a 1080x1920 display gives a 972x1728 window; the int cast drops fractions.
        layoutParams.width = (int) (width * 0.9);
        layoutParams.height = (int) (height * 0.9);

        dialog.getWindow().setAttributes(layoutParams);
    }

}
