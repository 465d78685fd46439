/*
 * Full-screen dialog that loads an image from a Uri into a crop view and lets the user rotate it
 * and frame it at the canvas's dot-grid aspect ratio. The cropped bitmap is returned through
 * Callbacks. setCropImageUri and setCallbacks must be called before the dialog is created, because
 * onCreateDialog starts loading from the Uri at once and every handler reports through mCallbacks.
 * The isLoad flag, reset on each creation and set by the load callback, holds off cropping and
 * rotation until the image is ready.
 */
package com.cyterex.beadscreator.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;

public class CropImageDialog extends DialogFragment {
    /**
     *	Callbacksを格納する
     */
    // 画像取得結果通知
    public interface Callbacks {
        public void callCropImage(Bitmap bitmap, boolean error);
    }

    private final static String TAG = "crop_image_dialog_fragment";
    private Uri mCropImageUri= null;
    private Button btnReturn;
    private Button btnRotL;
    private Button btnRotR;
    private TextView btnOk;
    private CropImageView mCropImageView;
    private FrameLayout mTopToolBar;
    private FrameLayout mBottomToolBar;
    private Dialog dialog;

    private Callbacks mCallbacks = null;
    /**
     * True only after the current load has succeeded. It stays false after a load error, so OK and
     * rotation then do nothing.
     */
    private boolean isLoad;


    /**
     * コンストラクタ.
     *
     */
    public CropImageDialog(){
        super();
    }

    /**
     * インスタンス取得
     *
     */
    public static CropImageDialog getInstance(){
        return new CropImageDialog();
    }

    /*
     * 未表示の場合のみ表示
     */
    public void show(FragmentManager manager) {
        // Shows only when no dialog under the shared tag is already visible, so repeated taps do
        // not stack copies.
        if (!this.isDialogShow(manager)) {
            super.show(manager, TAG);
        }
    }

    /*
     * このダイアログが表示されているかどうかのチェック
     */
    public boolean isDialogShow(FragmentManager manager) {
        // Checks whichever CropImageDialog is registered under the tag. It counts as shown only if
        // that fragment has a Dialog that is currently showing.
        CropImageDialog instance = (CropImageDialog)manager.findFragmentByTag(TAG);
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
        // Reset here because the flag belongs to the load started below; a recreated dialog must
        // wait for its own load.
        isLoad = false;
        // 表示Layout
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.crop_image_dialog, null, false);

        // 戻るボタン
        btnReturn = (Button) dialogView.findViewById(R.id.crop_btn_return);

        // 左回転
        btnRotL = (Button) dialogView.findViewById(R.id.crop_btn_rot_l);

        // 右回転
        btnRotR = (Button) dialogView.findViewById(R.id.crop_btn_rot_r);

        // Okボタン
        btnOk = (TextView) dialogView.findViewById(R.id.crop_btn_ok);

        // 切り抜きビュー
        mCropImageView = (CropImageView) dialogView.findViewById(R.id.crop_image_view);

        mTopToolBar = (FrameLayout) dialogView.findViewById(R.id.top_tool_bar);
        mBottomToolBar = (FrameLayout) dialogView.findViewById(R.id.bottom_tool_bar);

        // ダイアログ生成
        dialog = new Dialog(getActivity());
        // タイトルバー非表示
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(dialogView);
        // 背景透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // サイズ
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Loading starts immediately from mCropImageUri. onSuccess enables the buttons, and
        // onError reports a null bitmap with the error flag set to true.
        mCropImageView.load(mCropImageUri)
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        isLoad=true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallbacks.callCropImage(null,true);
                    }
                });

        // 最小サイズ
        mCropImageView.setMinFrameSizeInDp(50);

        // カラー
        int rTheme = ThemeData.getRidThemeColor(ApplicationData.mThemeKind);
        // Frame, handles and guides all take the current theme colour.
        mCropImageView.setFrameColor(getResources().getColor(rTheme));
        mCropImageView.setHandleColor(getResources().getColor(rTheme));
        mCropImageView.setGuideColor(getResources().getColor(rTheme));
        mCropImageView.setHandleSizeInDp(5);
        mCropImageView.setTouchPaddingInDp(20);

        // The crop frame is locked to the canvas's dot counts. For example, a 40 by 20 grid gives
        // a frame twice as wide as it is tall, so the result maps onto the dots without
        // stretching.
        mCropImageView.setCustomRatio(EditCanvasDrawData.getDotNumX(),EditCanvasDrawData.getDotNumY());

        // Okボタンイベント
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the image has loaded. The crop works on the same Uri and reports
                // either the bitmap with error false, or null with error true.
                if(isLoad) {
                    mCropImageView.crop(mCropImageUri)
                            .execute(new CropCallback() {
                                @Override
                                public void onSuccess(Bitmap cropped) {
                                    mCallbacks.callCropImage(cropped,false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mCallbacks.callCropImage(null,true);
                                }
                            });
                }
            }
        });

        // 戻る
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back is reported as no bitmap with no error, which lets the receiver tell
                // a cancel from a failure.
                mCallbacks.callCropImage(null,false);
            }
        });

        // 左回転
        btnRotL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotation by minus or plus 90 degrees is only applied once the image has loaded.
                if(isLoad) {
                    mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                }
            }
        });

        // 右回転
        btnRotR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoad) {
                    mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }
            }
        });

        // 表示調整
        btnOk.setBackgroundResource(ThemeData.getRidBeadsSelectButton(ApplicationData.mThemeKind));
        // The tool bars take the theme colour resource as their background, and the OK button
        // takes a theme-specific drawable.
        mTopToolBar.setBackgroundResource(ThemeData.getRidThemeColor(ApplicationData.mThemeKind));
        mBottomToolBar.setBackgroundResource(ThemeData.getRidThemeColor(ApplicationData.mThemeKind));

        // 外部タッチで閉じる
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 画面の横幅に合わせる
        params.width = metrics.widthPixels;
        // The width was set just above to the display's pixel width. Applying the attributes here,
        // after onCreateDialog has created the dialog, sizes the window to the full screen width.
        dialog.getWindow().setAttributes(params);
    }

    public void setCallbacks(Callbacks callback){
        mCallbacks = callback;
    }

    public void setCropImageUri( Uri uri ){
        mCropImageUri = uri;
    }
}
