/*
 * Shows a full-screen, title-less dialog with a transparent background that lets the user pick one
 * bead for the canvas currently selected in the album. onCreateDialog inflates the layout and
 * shows the name of the bead the editor currently has selected. It then hands the list container
 * to BeadsDialogView, whose callback keeps the name label in step with each pick. The OK listener
 * and the starting scroll offset must be set before the dialog is created. getSelectBeadsNo and
 * getScrollY read the result back afterwards.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.EditCanvasStatus;
import com.cyterex.beadscreator.data.ThemeData;

public class BeadsDialog extends DialogFragment {
    private final static String TAG = "beads_dialog_fragment";
    private TextView txtBeadsName;
    private TextView btnOk;
    private Dialog dialog;
    private BeadsDialogView viewBeads;
    private View.OnClickListener okButtonClickListener = null;
    /**
     * Vertical scroll offset of the bead list. It is restored into the ScrollView when the dialog
     * is built and refreshed from it by getScrollY, so a caller can reopen the list at the same
     * position.
     */
    private int scrollY;
    private ScrollView scrollView;

    /**
     * コンストラクタ.
     *
     */
    public BeadsDialog(){
        super();
        scrollY = 0;
    }

    /**
     * インスタンス取得
     *
     */
    public static BeadsDialog getInstance(){
        return new BeadsDialog();
    }

    public void setScrollY(int _scrollY){
        scrollY = _scrollY;
    }


    /**
     * Reads the live offset while the ScrollView exists and caches it, so the last known value is
     * still returned before onCreateDialog has run.
     */
    public int getScrollY(){
        if ( scrollView != null) {
            scrollY = scrollView.getScrollY();
        }

        return scrollY;
    }

    /*
     * 未表示の場合のみ表示
     */
    public void show(FragmentManager manager) {
        // Prevents stacking a second copy: show goes ahead only when no dialog under this tag is
        // currently visible.
        if (!this.isDialogShow(manager)) {
            super.show(manager, TAG);
        }
    }

    /*
     * このダイアログが表示されているかどうかのチェック
     */
    public boolean isDialogShow(FragmentManager manager) {
        // Lookup is by the shared tag, so any BeadsDialog added with it counts, not only this
        // instance. It is reported as shown only if the fragment exists, owns a Dialog, and that
        // Dialog is showing.
        BeadsDialog instance = (BeadsDialog)manager.findFragmentByTag(TAG);
        if( instance == null ){
            return false;
        }
        Dialog dialog = instance.getDialog();
        if( dialog == null ){
            return false;
        }
        if( dialog.isShowing() == false ){
            return false;
        }

        return true;
    }
    /*
     * ダイアログ生成
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.beads_dialog, null, false);

        // ビーズ名称
        txtBeadsName = (TextView)dialogView.findViewById(R.id.txt_beads_name);
        // Okボタン
        btnOk = (TextView)dialogView.findViewById(R.id.btn_ok);
        // スクロールviewビーズリスト
        scrollView = (ScrollView)dialogView.findViewById(R.id.scroll_beads_list);
        // ダイアログ生成
        dialog = new Dialog(getActivity());
        // タイトルバー非表示
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(dialogView);
        // 背景透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Okボタンイベント
        btnOk.setOnClickListener(okButtonClickListener);
        // The OK listener was bound just above from the field, so setOnOkButtonClickListener only
        // takes effect if called before this method runs. The button background follows the
        // app-wide theme kind.
        btnOk.setBackgroundResource(ThemeData.getRidBeadsSelectButton(ApplicationData.mThemeKind));

        // ビーズ名表示
        int beadsNo = EditCanvasStatus.getSelectBeadsNo();

        CanvasData cData = AlbumData.getSelectCanvasData();
        // Kept final so the selection callback below resolves bead numbers against the same
        // product kind as the initial name.
        final int productKind = cData.getProductKind();
        BeadsData.Beads beads = BeadsData.getBeadsBeadsNo( beadsNo, productKind);
        String name = getResources().getString(beads.ridName);

        txtBeadsName.setText(name);

        // ビーズリスト
        LinearLayout viewBeadsList = (LinearLayout)dialogView.findViewById(R.id.view_beads_list);
        // BeadsDialogView fills viewBeadsList itself in its constructor, starting from the
        // editor's bead. Its callback relabels the name each time another bead is tapped.
        viewBeads = new BeadsDialogView(getActivity(), viewBeadsList, beadsNo, new BeadsDialogView.Callbacks(){
            @Override
            public void callSelectBeads(int beadsNo) {
                BeadsData.Beads beads = BeadsData.getBeadsBeadsNo( beadsNo, productKind);
                String name = getResources().getString(beads.ridName);

                txtBeadsName.setText(name);
            }
        });

        // 外部タッチで閉じる
        dialog.setCanceledOnTouchOutside(true);

        // ScrollView をスクロール
        scrollView.post(new Runnable() {
            // Posted rather than called directly so the scroll runs after the dialog's content has
            // been laid out. A scrollY given through setScrollY before creation is applied here.
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollY);
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Ok ボタンクリックイベントを設定.
     *
     * @param listener
     */
    public void setOnOkButtonClickListener(View.OnClickListener listener) {
        okButtonClickListener = listener;
    }

    public int getSelectBeadsNo(){
        // Valid only after onCreateDialog has built viewBeads. Returns the bead last tapped, or
        // the editor's selection if none was tapped.
        return viewBeads.getSelectBeadsNo();
    }
}
