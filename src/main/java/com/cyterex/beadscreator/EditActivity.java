/*
 * Runs the bead-pattern editor screen: it builds a drawing surface, a tool bar, a popup menu and
 * dialogs, then turns each tap into changes on the shared static editing state in EditCanvasStatus
 * and on the canvas held by EditCanvasDrawData. Almost every handler ends by calling
 * refreshToolBar, which reads that state and the undo history in CanvasHistoryData back into icon,
 * enable and visibility states before redrawing the canvas. Image import runs from the document
 * picker through onActivityResult into CropImageDialog and ends in
 * EditCanvasDrawData.importImageFile. The selected canvas is saved to the database in onPause, and
 * leaving goes through an interstitial ad before AlbumActivity opens.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.app.ActivityCompat;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasHistoryData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.EditCanvasStatus;
import com.cyterex.beadscreator.data.ThemeData;
import com.cyterex.beadscreator.view.BeadsDialog;
import com.cyterex.beadscreator.view.CropImageDialog;
import com.cyterex.beadscreator.view.EditCanvasDrawData;
import com.cyterex.beadscreator.view.EditCanvasSurfaceView;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * The activity is its own click and long-click listener, so one onClick receives every tool tap
 * and tells the sources apart by comparing view references.
 */
public class EditActivity extends Activity implements
										 View.OnClickListener,
										 View.OnLongClickListener,
										 ActivityCompat.OnRequestPermissionsResultCallback
{
	// -- Data --------------------------------------------------------------
	private DbAdapter						mDbAdapter = null;		// DB接続

	// -- コントロール ------------------------------------------------------
	private FrameLayout						_frmTitleBar;			// タイトル
	/**
	 * Return, menu, undo and redo sit on the title bar; onClick tells them apart by reference.
	 */
	private Button							_btnReturn;				// 戻る

	/**
	 * Opens mPopupMenu, whose item set was chosen in initialize from the canvas type.
	 */
	private Button							_btnMenu;				// メニュー

	/**
	 * Enabled only while the history position is above zero; refreshToolBar sets this after every
	 * action.
	 */
	private Button							_btnUndo;				// 取り消し
	/**
	 * Enabled only while there is a later history step to move to; refreshToolBar sets this after
	 * every action.
	 */
	private Button							_btnRedo;				// 繰り返し

	/**
	 * The move-dot controls are visible only while move-dot mode is on; refreshToolBar shows
	 * either the four arrows or the two rotate buttons, plus this commit button.
	 */
	private Button							_btnMoveDotSelect;
	/**
	 * Up and down change the vertical move offset by one step per tap, within plus or minus the
	 * canvas height.
	 */
	private Button							_btnMoveDotUp;
	private Button							_btnMoveDotLeft;
	/**
	 * Left adds one to the horizontal offset and right subtracts one, within plus or minus the
	 * canvas width.
	 */
	private Button							_btnMoveDotRight;
	private Button							_btnMoveDotDown;
	/**
	 * The rotate buttons step the rotation and, on box canvases, the move rotation too.
	 */
	private Button							_btnMoveDotRotLeft;
	private Button							_btnMoveDotRotRight;

	/**
	 * Each tool has an icon frame, whose drawable shows on/off, and a tap frame, which gets the
	 * selected or normal background color.
	 */
	private FrameLayout						_frmPenIcon;			// ペン
	private FrameLayout						_frmPen;
	private FrameLayout						_frmEraserIcon;			// 消しゴム
	private FrameLayout						_frmEraser;
	private FrameLayout						_frmDropperIcon;		// スポイト
	private FrameLayout						_frmDropper;
	/**
	 * Shows _bmpBeadsIcon, which drawBeads repaints with the selected bead's colors.
	 */
	private ImageView						_imgBeadsIcon;			// ビーズ
	private FrameLayout						_frmBeads;
	/**
	 * Tapping this frame resets the zoom to the original scale through EditCanvasDrawData.
	 */
	private FrameLayout						_frmViewIcon;			// 視界
	private FrameLayout						_frmView;

	/**
	 * Both zoom buttons are enabled by the surface view's own limit checks on each refresh.
	 */
	private Button							_btnZoomIn;				// 拡大・縮小
	private Button							_btnZoomOut;

	/**
	 * Created in initialize and added to the canvas frame; its callbacks lead back into
	 * refreshToolBar.
	 */
	private EditCanvasSurfaceView			_viewCanvas;			// canvas

	// -- オブジェクト ------------------------------------------------------
	private Bitmap							_bmpBeadsIcon;
	// -- Dialog ------------------------------------------------------------
	private PopupMenu						mPopupMenu;				// メニュー
	/**
	 * Each dialog is built once in initialize and reused by show() from menu, long-press and
	 * import paths.
	 */
	private AlertDialog						mAllClearDlg;
	private AlertDialog						mErrorDlg;
	private BeadsDialog						mBeadsDlg;
	/**
	 * Scroll offset of the bead picker, saved when its OK is pressed and restored on the next
	 * open, so the list reopens where the user left it.
	 */
	private int								mBeadsDlgScrollY;
	private CropImageDialog					mCropImageDlg;
	// -- Definition Const --------------------------------------------------
	private static final int IMAGE_SIZE = 128;

	/**
	 * Request code matched in onActivityResult to recognise the image picker's reply.
	 */
	private static final int CHOSE_FILE_CODE = 12345;				// 読込ﾘｸｴｽﾄ



	// xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	// Activity.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate and setContentView so that the inflated views
		// pick it up.
		ThemeData.setTheme(this, ApplicationData.mThemeKind);

		// 各初期化
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets the edit layout as the screen content before initialize looks up its views.
		setContentView(R.layout.activity_edit);

		// Any exception thrown during initialization sends the user back to LogoActivity and
		// closes this screen instead of showing a half-built editor.
		try
		{
			// 初期化
			initialize();
		}
		catch(Exception e)
		{
			// ロゴへ
			startActivity(new Intent(EditActivity.this,LogoActivity.class));
			// 終了
			finish();
		}
	}


	// -----------------------------------------------------------------------
	// 初期化
	// -----------------------------------------------------------------------
	private void initialize()
	{
		// Edge-to-edge layout and the theme background are set on the root view before any child
		// views are configured.
		Util.EdgeToEdge(getWindow(), findViewById(R.id.edit_view_base));

		// The root view's background color follows the current theme.
		ThemeData.setBackgroundColor(this,findViewById(R.id.edit_view_base));

		// DB作成
		mDbAdapter = new DbAdapter(this);

		// Canvasデータ初期化
		EditCanvasDrawData.initCanvasData();


		// Canvasの設定
		FrameLayout frm = (FrameLayout)findViewById(R.id.edit_view_canvas);
		// The surface view is created with the application context and is also kept in _viewCanvas
		// for zoom checks and redraws.
		frm.addView(	_viewCanvas =
			new EditCanvasSurfaceView
				(
					getApplicationContext(),
					new EditCanvasSurfaceView.Callbacks()
					{
						// After the dropper picks a color, the tool switches back to Pen so the
						// next touch paints with it.
						@Override
						public void callDropperColor()
						{
							EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Pen);
							refreshToolBar();
						}
						// Called after the surface view paints, so the undo/redo states catch up
						// with the new history entry.
						@Override
						public void callPaintColor()
						{
							refreshToolBar();
						}

						// Called after an original-scale zoom so the zoom buttons' enabled states
						// match the new scale.
						@Override
						public void callOrgScaleZoom()
						{
							refreshToolBar();
						}
					}
				)
			);


		// --コントロールの設定---------------------------------------------------
		_frmTitleBar = (FrameLayout)findViewById(R.id.edit_view_action);

		// Every control below uses this activity as its click listener.
		_btnReturn = (Button)findViewById(R.id.edit_btn_return);
		_btnReturn.setOnClickListener(this);
		_btnMenu = (Button)findViewById(R.id.edit_btn_menu);
		_btnMenu.setOnClickListener(this);
		_btnUndo = (Button)findViewById(R.id.edit_btn_undo);
		_btnUndo.setOnClickListener(this);
		_btnRedo = (Button)findViewById(R.id.edit_btn_redo);
		_btnRedo.setOnClickListener(this);

		// The move-dot controls are wired here although they stay hidden until refreshToolBar
		// shows them.
		_btnMoveDotSelect = (Button)findViewById(R.id.canvas_btn_move_dot_select);
		_btnMoveDotSelect.setOnClickListener(this);
		_btnMoveDotUp = (Button)findViewById(R.id.canvas_btn_move_dot_up);
		_btnMoveDotUp.setOnClickListener(this);
		_btnMoveDotLeft = (Button)findViewById(R.id.canvas_btn_move_dot_left);
		_btnMoveDotLeft.setOnClickListener(this);
		_btnMoveDotRight = (Button)findViewById(R.id.canvas_btn_move_dot_right);
		_btnMoveDotRight.setOnClickListener(this);
		_btnMoveDotDown = (Button)findViewById(R.id.canvas_btn_move_dot_down);
		_btnMoveDotDown.setOnClickListener(this);
		_btnMoveDotRotLeft = (Button)findViewById(R.id.canvas_btn_move_dot_rot_left);
		_btnMoveDotRotLeft.setOnClickListener(this);
		_btnMoveDotRotRight = (Button)findViewById(R.id.canvas_btn_move_dot_rot_right);
		_btnMoveDotRotRight.setOnClickListener(this);
		// Zoom in and out both go to the surface view; refreshToolBar enables each by its limit
		// check.
		_btnZoomIn = (Button)findViewById(R.id.canvas_btn_zoom_in);
		_btnZoomIn.setOnClickListener(this);
		_btnZoomOut = (Button)findViewById(R.id.canvas_btn_zoom_out);
		_btnZoomOut.setOnClickListener(this);

		// Each tool pairs an icon frame with a tap frame; only the tap frames get listeners.
		_frmPenIcon = (FrameLayout)findViewById(R.id.edit_frm_pen_icon);
		_frmPen = (FrameLayout)findViewById(R.id.edit_frm_pen);
		_frmPen.setOnClickListener(this);
		_frmEraserIcon = (FrameLayout)findViewById(R.id.edit_frm_eraser_icon);
		_frmEraser = (FrameLayout)findViewById(R.id.edit_frm_eraser);
		_frmEraser.setOnClickListener(this);
		// The eraser is the only tool with a long-press action, which offers to clear the whole
		// canvas.
		_frmEraser.setOnLongClickListener(this);
		_frmDropperIcon = (FrameLayout)findViewById(R.id.edit_frm_dropper_icon);
		_frmDropper = (FrameLayout)findViewById(R.id.edit_frm_dropper);
		_frmDropper.setOnClickListener(this);
		_imgBeadsIcon = (ImageView)findViewById(R.id.edit_img_beads_icon);
		_frmBeads = (FrameLayout)findViewById(R.id.edit_frm_beads);
		_frmBeads.setOnClickListener(this);
		// Allocated once at IMAGE_SIZE square and repainted in place by drawBeads on every toolbar
		// refresh.
		_bmpBeadsIcon = Bitmap.createBitmap(IMAGE_SIZE,IMAGE_SIZE,Bitmap.Config.ARGB_8888);
		_frmViewIcon = (FrameLayout)findViewById(R.id.edit_frm_view_icon);
		_frmView = (FrameLayout)findViewById(R.id.edit_frm_view);
		_frmView.setOnClickListener(this);

		// テーマ
		drawThemeView();
		// refreshツールバー
		refreshToolBar();



		// メニューの設定
		mPopupMenu = new PopupMenu(this,(FrameLayout)findViewById(R.id.edit_view_menu_anchor));
		// Box canvases get edit_menu, which has a move item and a branch for it; other canvases
		// get edit_menu_r, which has no move branch, only rotation.
		if(AlbumData.getSelectCanvasData().isCanvasTypeBox())
		{
			// Inflates the box-canvas menu into the popup's own menu.
			mPopupMenu.getMenuInflater().inflate(R.menu.edit_menu,mPopupMenu.getMenu());
			// Box-canvas menu handler; each case updates state and refreshes the tool bar when
			// something changed.
			mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
				@Override
				public boolean onMenuItemClick(MenuItem item)
				{
					// Returning true at the end marks every item as handled, including ids that
					// match no case.
					switch (item.getItemId())
					{
						// Move and rotate items share the same toggle: if move-dot mode is on
						// either one turns it off, otherwise it turns on in its own type.
						case R.id.edit_menu_item_move:
						{
							// Move-dot mode is never switched on while in View mode; the refresh
							// still runs so the tool bar matches the state.
							if(EditCanvasStatus.getIsMoveDot())
							{
								// 移動ﾄﾞｯﾄ【OFF】
								EditCanvasStatus.setIsMoveDot(false);
							}
							else
							{
								// 移動ﾄﾞｯﾄ【ON】
								if(EditCanvasStatus.getEditType() != EditCanvasStatus.EditType.View)
									EditCanvasStatus.setIsMoveDot(true,EditCanvasStatus.MoveDotType.Move);
							}
							refreshToolBar();
							break;
						}
						// Same toggle as the move item but turns on the rotation type.
						case R.id.edit_menu_item_rot:
						{
							if(EditCanvasStatus.getIsMoveDot())
							{
								// 移動ﾄﾞｯﾄ【OFF】
								EditCanvasStatus.setIsMoveDot(false);
							}
							else
							{
								// 移動ﾄﾞｯﾄ【ON】
								if(EditCanvasStatus.getEditType() != EditCanvasStatus.EditType.View)
									EditCanvasStatus.setIsMoveDot(true,EditCanvasStatus.MoveDotType.Rot);
							}
							refreshToolBar();
							break;
						}
						// Clearing asks first; the dialog's positive button does the work.
						case R.id.edit_menu_item_clear:
						{
							// Shows the all-clear confirmation built later in initialize.
							mAllClearDlg.show();
							break;
						}
						// Horizontal flip is ignored in View mode.
						case R.id.edit_menu_item_revers_h:
						{
							if(EditCanvasStatus.getEditType() != EditCanvasStatus.EditType.View)
							{
								// 水平反転
								EditCanvasDrawData.reversHorizontalDotCanvas();
								// Refresh after flipping so the undo/redo states match the
								// history.
								refreshToolBar();
							}
							break;
						}
						// Starts the image picker; its result comes back through onActivityResult.
						case R.id.edit_menu_item_image_import:
						{
							// 画像選択へ
							checkPermissionImportImage();
							break;
						}
						// Opens OutputActivity through checkPermissionShare, which also finishes
						// this screen.
						case R.id.edit_menu_item_share:
						{
							// 出力画面へ
							checkPermissionShare();
							break;
						}
						// Opening the counter finishes this editor, so going back from the counter
						// does not land here.
						case R.id.edit_menu_item_beads_counter:
						{
							// Starts CounterActivity as a new screen.
							startActivity(new Intent(EditActivity.this, CounterActivity.class));
							// 終了
							finish();
							// finish() above closes this editor once the counter is open.
							break;
						}
					}
					return true;
				}
			});
		}
		else
		{
			// Inflates the non-box menu, which shares the item ids used below.
			mPopupMenu.getMenuInflater().inflate(R.menu.edit_menu_r,mPopupMenu.getMenu());
			// Non-box canvases handle the same items except move, which has no case here.
			mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
				@Override
				public boolean onMenuItemClick(MenuItem item)
				{
					// Returning true at the end marks every item as handled.
					switch (item.getItemId())
					{
						// Toggles rotation mode; it stays off while in View mode.
						case R.id.edit_menu_item_rot:
						{
							// If move-dot mode is already on, this item turns it off instead.
							if(EditCanvasStatus.getIsMoveDot())
							{
								// 移動ﾄﾞｯﾄ【OFF】
								EditCanvasStatus.setIsMoveDot(false);
							}
							else
							{
								// 移動ﾄﾞｯﾄ【ON】
								if(EditCanvasStatus.getEditType() != EditCanvasStatus.EditType.View)
									EditCanvasStatus.setIsMoveDot(true,EditCanvasStatus.MoveDotType.Rot);
							}
							// Refresh so the rotate buttons appear or disappear.
							refreshToolBar();
							break;
						}
						// Asks for confirmation before clearing.
						case R.id.edit_menu_item_clear:
						{
							// Shows the shared all-clear dialog.
							mAllClearDlg.show();
							break;
						}
						// Horizontal flip is ignored in View mode.
						case R.id.edit_menu_item_revers_h:
						{
							if(EditCanvasStatus.getEditType() != EditCanvasStatus.EditType.View)
							{
								// 水平反転
								EditCanvasDrawData.reversHorizontalDotCanvas();
								// Refresh after flipping so the undo/redo states match the
								// history.
								refreshToolBar();
							}
							break;
						}
						// Starts the image picker.
						case R.id.edit_menu_item_image_import:
						{
							// 画像選択へ
							checkPermissionImportImage();
							break;
						}
						// Opens OutputActivity and ends this screen.
						case R.id.edit_menu_item_share:
						{
							// 出力画面へ
							checkPermissionShare();
							break;
						}
						// Opens the counter and ends this screen.
						case R.id.edit_menu_item_beads_counter:
						{
							// Starts CounterActivity.
							startActivity(new Intent(EditActivity.this,CounterActivity.class));
							// 終了
							finish();
							// finish() above has already closed this editor.
							break;
						}
					}
					return true;
				}
			});

		}


		// 全消去確認ダイアログ設定
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Title and message come from string resources; the dialog is reused by the menu and the
		// eraser long-press.
		builder.setTitle(R.string.edit_all_clear_dialog_title);
		builder.setMessage(R.string.edit_all_clear_dialog_message);
		// The confirm button does the clearing.
		builder.setPositiveButton(R.string.edit_all_clear_btn,
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Confirming a clear also puts the editor back into Pen mode before the canvas
					// is wiped, then refreshes buttons and redraw.
					EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Pen);
					// Wipes the canvas data held by EditCanvasDrawData.
					EditCanvasDrawData.clearCanvas();
					refreshToolBar();
				}
			}
		);
		// Cancel closes the dialog and leaves the canvas unchanged.
		builder.setNegativeButton(R.string.dialog_cancel,
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// なにもしない
			}
		});
		// The dialog can also be dismissed with back or an outside tap.
		builder.setCancelable(true);
		// The built dialog is kept so later taps only call show().
		mAllClearDlg = builder.create();



		// エラーダイアログ設定
		AlertDialog.Builder builderError = new AlertDialog.Builder(this);
		// Error dialog shown when the picker result or cropping fails.
		builderError.setTitle(R.string.edit_image_import_error_title);
		builderError.setMessage(R.string.edit_image_import_error_message);
		// OK only closes the dialog; nothing else changes.
		builderError.setPositiveButton(R.string.dialog_ok,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// なにもしない
					}
				}
		);
		// Can be dismissed with back or an outside tap.
		builderError.setCancelable(true);
		// Kept for reuse by onActivityResult and the crop callback.
		mErrorDlg = builderError.create();



		// The bead and crop dialogs come from getInstance, and their listeners are replaced on
		// each use.
		mBeadsDlg = BeadsDialog.getInstance();
		// The bead picker starts scrolled to the top for each new editor screen.
		mBeadsDlgScrollY = 0;

		// Crop dialog gets its image URI and callback in onActivityResult.
		mCropImageDlg = CropImageDialog.getInstance();

		// The selected canvas's edit flag is cleared each time the editor opens.
		AlbumData.getCanvasData(AlbumData.getSelectIndex()).setIsEdit(false);

		// 広告初期化
		AdMob.initBanner(this,(FrameLayout)findViewById(R.id.view_ad),ApplicationData.mSmartAdHeight,ApplicationData.mIsAdFree);
		// Prepares the interstitial that returnAlbum shows before going back to the album.
		AdMob.initInterstitial2(this,ApplicationData.mIsAdFree);
	}


	// -----------------------------------------------------------------------
	// ﾎﾟｰｽﾞ時処理
	// -----------------------------------------------------------------------
	@Override
	protected void onPause()
	{
		// Saving on every pause writes the selected canvas to the database whenever the screen
		// leaves the foreground, including when it finishes.
		super.onPause();
		// DB 保存
		AlbumData.saveSelectCanvasData(mDbAdapter);
	}

	// -----------------------------------------------------------------------
	// キーディスパッチ
	// -----------------------------------------------------------------------
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only the key-down of Back is intercepted and routed through returnAlbum; every other key
		// event goes to the default dispatch.
		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Back goes through returnAlbum like the return button, so the interstitial shows
			// first.
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			{
				// アルバムへ
				returnAlbum();
				// イベント横取り
				return true;
			}
		}
		// All other key events, and Back's key-up, get the default handling.
		return super.dispatchKeyEvent(event);
	}

	// -- OnClickListener ---------------------------------
	@Override
	public void onClick(View v)
	{
		// Opening the menu first turns move-dot mode off, so the move controls disappear while the
		// menu is up.
		if(_btnMenu == v)
		{
			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);


			// メニュー表示
			mPopupMenu.show();

			// refreshツールバー
			refreshToolBar();
		}

		// 戻るボタン
		if(_btnReturn == v)
		{
			// アルバムへ
			returnAlbum();
		}


		// 取り消し
		if(_btnUndo == v)
		{
			// 表示の場合、コンバート
			if(EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.View)
			{
				// 表示→編集前の状態
				EditCanvasStatus.setEditType(EditCanvasStatus.getPreEditType());
			}

			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);
			// 前へ
			EditCanvasDrawData.undoHistory();

			// refreshツールバー
			refreshToolBar();
		}
		// 繰り返し
		if(_btnRedo == v)
		{
			// 表示の場合、コンバート
			if(EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.View)
			{
				// 表示→編集前の状態
				EditCanvasStatus.setEditType(EditCanvasStatus.getPreEditType());
			}

			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);
			// 後へ
			EditCanvasDrawData.redoHistory();

			// refreshツールバー
			refreshToolBar();
		}
		// Tapping Pen while already in Pen mode toggles between Pen and Fill; from any other mode
		// it only switches to Pen and keeps the last pen type, e.g. Fill stays Fill after Eraser
		// then Pen.
		if(_frmPen == v)
		{
			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);

			// それぞれのペンタイプ切替
			if(EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.Pen)
			{
				// Any type other than Pen switches to Pen; Pen switches to Fill.
				if(EditCanvasStatus.getEditPenType() != EditCanvasStatus.EditPenType.Pen)
					EditCanvasStatus.setEditPenType(EditCanvasStatus.EditPenType.Pen);
				else
					EditCanvasStatus.setEditPenType(EditCanvasStatus.EditPenType.Fill);
			}

			// ペンモードフラグ
			EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Pen);
			// refreshツールバー
			refreshToolBar();
		}
		// Any eraser tap ends move-dot mode and selects the eraser tool.
		if(_frmEraser == v)
		{
			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);

			// A normal eraser tap always resets the eraser subtype to Eraser, so the alternate
			// icon shown by refreshToolBar only comes from other code.
			EditCanvasStatus.setEditEraserType(EditCanvasStatus.EditEraserType.Eraser);
			// 消しゴムモードフラグ
			EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Eraser);
			// refreshツールバー
			refreshToolBar();
		}
		// Picks the dropper; after a color is taken the surface view's callback switches back to
		// Pen.
		if(_frmDropper == v)
		{
			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);

			// スポイトモードフラグ
			EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Dropper);
			// refreshツールバー
			refreshToolBar();
		}
		// The OK listener is set again on every opening; the scroll position is saved only on OK,
		// so a cancelled pick reopens at the previous spot.
		if(_frmBeads == v)
		{
			// ビーズ色選択
			mBeadsDlg.setOnOkButtonClickListener(new View.OnClickListener()
			{
				// Runs when OK is pressed in the bead picker.
				@Override
				public void onClick(View v)
				{
					//　スクロール位置
					mBeadsDlgScrollY = mBeadsDlg.getScrollY();

					// The chosen bead becomes the paint color, the dialog closes and the editor
					// returns to Pen mode.
					EditCanvasStatus.setSelectBeadsNo(mBeadsDlg.getSelectBeadsNo());
					// Closes the picker before the mode change and refresh.
					mBeadsDlg.dismiss();

					// 編集モードに戻す
					EditCanvasStatus.setEditType(EditCanvasStatus.EditType.Pen);

					// Refresh repaints the bead icon with the new color.
					refreshToolBar();
				}
			});
			//　スクロール位置
			mBeadsDlg.setScrollY(mBeadsDlgScrollY);

			// Shown through the platform fragment manager.
			mBeadsDlg.show(getFragmentManager());
			// Set after show(), so back or an outside tap can close the picker.
			mBeadsDlg.setCancelable(true);
		}
		// Resets to the original zoom scale without changing the edit type.
		if(_frmView == v)
		{
			// 等倍拡大縮小
			EditCanvasDrawData.setOrgScaleZoom();
			// refreshツールバー
			refreshToolBar();
		}
		// Zooming from View mode first restores the tool used before View, and always ends
		// move-dot mode.
		if(_btnZoomIn == v)
		{
			// 表示の場合、コンバート
			if(EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.View)
			{
				// 表示→編集前の状態
				EditCanvasStatus.setEditType(EditCanvasStatus.getPreEditType());
			}

			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);

			// 拡大
			_viewCanvas.setScalZoomIn();

			// refreshツールバー
			refreshToolBar();
		}
		// Same mode handling as zoom-in, then zooms out.
		if(_btnZoomOut == v)
		{
			// 表示の場合、コンバート
			if(EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.View)
			{
				// 表示→編集前の状態
				EditCanvasStatus.setEditType(EditCanvasStatus.getPreEditType());
			}

			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);

			// 縮小
			_viewCanvas.setScalZoomOut();

			// refreshツールバー
			refreshToolBar();
		}



		// Commits the preview: box canvases apply the X/Y offsets, move rotation and rotation
		// together; other canvases apply rotation only.
		if(_btnMoveDotSelect == v)
		{
			// The canvas type decides which commit call is used.
			if(AlbumData.getSelectCanvasData().isCanvasTypeBox())
			{
				// Applies the offsets, move rotation and rotation in one canvas operation.
				EditCanvasDrawData.moveDotCanvas(EditCanvasStatus.getMoveX(),EditCanvasStatus.getMoveY(),EditCanvasStatus.getMoveR(),EditCanvasStatus.getRotation());
			}
			else
			{
				// Non-box canvases only rotate.
				EditCanvasDrawData.rotationCanvas(EditCanvasStatus.getRotation());
			}
			// 移動ﾄﾞｯﾄ【OFF】
			EditCanvasStatus.setIsMoveDot(false);
			// refreshツールバー
			refreshToolBar();
		}
		// Offsets are kept within plus or minus the canvas size; with height 20, Up works while
		// moveY is below 20 and stops at 20, and Down stops at -20.
		if(_btnMoveDotUp == v && AlbumData.getSelectCanvasData().getHeight() > EditCanvasStatus.getMoveY())
		{
			// Moves the preview one step up.
			EditCanvasStatus.addMoveY(1);

			// Arrows and rotations only redraw the preview; the tool bar is not refreshed because
			// no button state changes until the commit.
			_viewCanvas.draw();
		}
		// Allowed down to minus the canvas height.
		if(_btnMoveDotDown == v && -AlbumData.getSelectCanvasData().getHeight() < EditCanvasStatus.getMoveY())
		{
			EditCanvasStatus.addMoveY(-1);

			_viewCanvas.draw();
		}
		// Left increases moveX and Right decreases it, each capped at the canvas width in its
		// direction.
		if(_btnMoveDotLeft == v && AlbumData.getSelectCanvasData().getWidth() > EditCanvasStatus.getMoveX())
		{
			EditCanvasStatus.addMoveX(1);

			_viewCanvas.draw();
		}
		// Allowed down to minus the canvas width.
		if(_btnMoveDotRight == v && -AlbumData.getSelectCanvasData().getWidth() < EditCanvasStatus.getMoveX())
		{
			EditCanvasStatus.addMoveX(-1);

			_viewCanvas.draw();
		}
		// Box canvases step both the move rotation and the box rotation; others step only the
		// plain rotation.
		if(_btnMoveDotRotLeft == v)
		{
			if(AlbumData.getSelectCanvasData().isCanvasTypeBox())
			{
				EditCanvasStatus.addMoveRL();
				EditCanvasStatus.addRotationBoxL();
			}
			else
			{
				EditCanvasStatus.addRotationL();
			}
			// Redraws the preview with the new rotation.
			_viewCanvas.draw();
		}
		// Right turn mirrors the left-turn handling.
		if(_btnMoveDotRotRight == v)
		{
			if(AlbumData.getSelectCanvasData().isCanvasTypeBox())
			{
				EditCanvasStatus.addMoveRR();
				EditCanvasStatus.addRotationBoxR();
			}
			else
			{
				EditCanvasStatus.addRotationR();
			}
			// Redraws the preview with the new rotation.
			_viewCanvas.draw();
		}
	}
	/**
	 * Returning false leaves the long-press unconsumed.
	 */
	@Override
	public boolean onLongClick(View v)
	{
		// The clear prompt opens only when the eraser is already the active tool and move-dot mode
		// is off.
		if(_frmEraser == v)
		{
			// 消しゴムモードで、移動ﾄﾞｯﾄ【OFF】
			if(	EditCanvasStatus.getEditType() == EditCanvasStatus.EditType.Eraser &&
				!EditCanvasStatus.getIsMoveDot())
			{
				// すべて削除
				mAllClearDlg.show();
			}
		}
		// The long press is reported as not consumed.
		return false;
	}
	// テーマロード
	private void drawThemeView()
	{
		// テーマ設定
		int iKind = ApplicationData.mThemeKind;

		// タイトルバー色
		_frmTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(iKind));
	}


	// -----------------------------------------------------------------------
	// ツールバーの表示更新
	// -----------------------------------------------------------------------
	private void refreshToolBar()
	{
		// 編集ﾀｲﾌﾟ取得
		EditCanvasStatus.EditType editType = EditCanvasStatus.getEditType();
		// ﾘｿｰｽ取得
		Resources res = getResources();

		// 履歴情報取得
		int iSeq = CanvasHistoryData.getSeq();
		// Undo needs a position above zero; redo needs a position below the last entry, e.g. seq 3
		// of max 5 enables both, seq 5 disables redo, and max 0 disables redo.
		int iSeqMax = CanvasHistoryData.getSeqMax();

		// 戻す、繰り返しのボタン有効化
		_btnUndo.setEnabled(iSeq > 0);
		// Redo is enabled only if there is a later history step.
		_btnRedo.setEnabled(iSeqMax > 0 && iSeq <= iSeqMax - 1);
		// ペン・消しゴムの切り替え
		if(editType == EditCanvasStatus.EditType.Pen)
		{
			// The pen icon shows Pen or Fill whether or not Pen is active; only the on/off variant
			// and frame color depend on the active tool.
			if(EditCanvasStatus.getEditPenType() == EditCanvasStatus.EditPenType.Pen)
				_frmPenIcon.setBackgroundResource(R.drawable.icon_01_on);
			else
				_frmPenIcon.setBackgroundResource(R.drawable.icon_06_on);
			// The active tool's frame gets the selected toolbar color.
			_frmPen.setBackgroundColor(res.getColor(R.color.peg_tool_bar_sel_color));
		}
		else
		{
			// Inactive pen still shows its current subtype in the off variant.
			if(EditCanvasStatus.getEditPenType() == EditCanvasStatus.EditPenType.Pen)
				_frmPenIcon.setBackgroundResource(R.drawable.icon_01_off);
			else
				_frmPenIcon.setBackgroundResource(R.drawable.icon_06_off);
			// Inactive tools get the normal toolbar color.
			_frmPen.setBackgroundColor(res.getColor(R.color.peg_tool_bar_color));
		}
		// Eraser icon follows the same on/off rule by subtype.
		if(editType == EditCanvasStatus.EditType.Eraser)
		{
			// The drawable chosen depends on the eraser subtype.
			if(EditCanvasStatus.getEditEraserType() == EditCanvasStatus.EditEraserType.Eraser)
				_frmEraserIcon.setBackgroundResource(R.drawable.icon_02_on);
			else
				_frmEraserIcon.setBackgroundResource(R.drawable.icon_07_on);
			// Highlights the eraser frame.
			_frmEraser.setBackgroundColor(res.getColor(R.color.peg_tool_bar_sel_color));
		}
		else
		{
			// Inactive eraser shows the off variant of its subtype.
			if(EditCanvasStatus.getEditEraserType() == EditCanvasStatus.EditEraserType.Eraser)
				_frmEraserIcon.setBackgroundResource(R.drawable.icon_02_off);
			else
				_frmEraserIcon.setBackgroundResource(R.drawable.icon_07_off);
			// Normal color for the inactive eraser.
			_frmEraser.setBackgroundColor(res.getColor(R.color.peg_tool_bar_color));
		}
		// Dropper has only one subtype, so only on/off changes.
		if(editType == EditCanvasStatus.EditType.Dropper)
		{
			_frmDropperIcon.setBackgroundResource(R.drawable.icon_03_on);
			// Highlights the dropper frame.
			_frmDropper.setBackgroundColor(res.getColor(R.color.peg_tool_bar_sel_color));
		}
		else
		{
			// Off icon for the inactive dropper.
			_frmDropperIcon.setBackgroundResource(R.drawable.icon_03_off);
			// Normal color for the inactive dropper.
			_frmDropper.setBackgroundColor(res.getColor(R.color.peg_tool_bar_color));
		}
		// View is highlighted only when it is the current edit type.
		if(editType == EditCanvasStatus.EditType.View)
		{
			// On icon when View is active.
			_frmViewIcon.setBackgroundResource(R.drawable.icon_05_on);
			// Highlights the View frame.
			_frmView.setBackgroundColor(res.getColor(R.color.peg_tool_bar_sel_color));
		}
		else
		{
			// Off icon otherwise.
			_frmViewIcon.setBackgroundResource(R.drawable.icon_05_off);
			// Normal color otherwise.
			_frmView.setBackgroundColor(res.getColor(R.color.peg_tool_bar_color));
		}
		// 拡大縮小ボタン有効化
		_btnZoomIn.setEnabled(_viewCanvas.checkScalZoomIn());
		// Each zoom button is enabled by the surface view's own limit check for that direction.
		_btnZoomOut.setEnabled(_viewCanvas.checkScalZoomOut());

		//　ビーズアイコン更新
		drawBeads(res);


		// 移動ﾄﾞｯﾄの表示
		if(EditCanvasStatus.getIsMoveDot())
		{
			_btnMoveDotSelect.setVisibility(View.VISIBLE);
			// Move type shows the four arrows; any other type shows only the two rotate buttons,
			// with the commit button visible in both.
			if(EditCanvasStatus.getMoveDotType() == EditCanvasStatus.MoveDotType.Move)
			{
				// Arrows visible and rotate buttons hidden for Move.
				_btnMoveDotUp.setVisibility(View.VISIBLE);
				_btnMoveDotLeft.setVisibility(View.VISIBLE);
				_btnMoveDotRight.setVisibility(View.VISIBLE);
				_btnMoveDotDown.setVisibility(View.VISIBLE);
				_btnMoveDotRotLeft.setVisibility(View.INVISIBLE);
				_btnMoveDotRotRight.setVisibility(View.INVISIBLE);

			}
			else
			{
				// Arrows hidden and rotate buttons visible for rotation.
				_btnMoveDotUp.setVisibility(View.INVISIBLE);
				_btnMoveDotLeft.setVisibility(View.INVISIBLE);
				_btnMoveDotRight.setVisibility(View.INVISIBLE);
				_btnMoveDotDown.setVisibility(View.INVISIBLE);
				_btnMoveDotRotLeft.setVisibility(View.VISIBLE);
				_btnMoveDotRotRight.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// With move-dot mode off every move-dot control is hidden.
			_btnMoveDotSelect.setVisibility(View.INVISIBLE);
			_btnMoveDotUp.setVisibility(View.INVISIBLE);
			_btnMoveDotLeft.setVisibility(View.INVISIBLE);
			_btnMoveDotRight.setVisibility(View.INVISIBLE);
			_btnMoveDotDown.setVisibility(View.INVISIBLE);
			_btnMoveDotRotLeft.setVisibility(View.INVISIBLE);
			_btnMoveDotRotRight.setVisibility(View.INVISIBLE);
		}
		// The canvas is redrawn last so it reflects every state change made before the refresh.
		_viewCanvas.draw();
	}

	// ビーズアイコン描画
	private void drawBeads(Resources res)
	{
		// サイズ調整
		int iSizeInCircle = 22;
		// The inner circle radius is 40 for the newer product beads and 22 otherwise.
		if(ApplicationData.IsNewProductBeads())
			iSizeInCircle = 40;
		//
		int iSizeCircleHalf = IMAGE_SIZE / 2;

		// 描画
		Canvas canvas = new Canvas(_bmpBeadsIcon);
		// One fill paint with antialiasing is reused for both circles.
		Paint paint = new Paint();
		// Solid fill for both circles.
		paint.setStyle(Paint.Style.FILL);
		// Antialiasing smooths the circle edges.
		paint.setAntiAlias(true);

		// 背景
		canvas.drawColor(res.getColor(R.color.peg_tool_bar_color));

		// ビーズ
		BeadsData.Beads beads =
				BeadsData.getBeadsBeadsNo(EditCanvasStatus.getSelectBeadsNo(),AlbumData.getSelectCanvasData().getProductKind());
		//　ビーズ・外枠
		paint.setColor(beads.color.getColor());
		// On the 128-pixel bitmap the center is 64,64 and the outer circle's radius is 64 - 20 =
		// 44, leaving a 20-pixel margin of toolbar color.
		canvas.drawCircle(iSizeCircleHalf,iSizeCircleHalf,iSizeCircleHalf - 20,paint);
		// ビーズ・中心色
		paint.setColor(beads.colorIn.getColor());
		// The inner color circle is drawn over the outer one with radius 22 or 40.
		canvas.drawCircle(iSizeCircleHalf,iSizeCircleHalf,iSizeInCircle,paint);

		canvas.drawBitmap(_bmpBeadsIcon,0,0,null);
		// Sets the repainted bitmap on the bead icon view.
		_imgBeadsIcon.setImageBitmap(_bmpBeadsIcon);
	}


	// -----------------------------------------------------------------------
	// アクティビティ結果
	// -----------------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only the picker's reply with RESULT_OK and a non-null intent is handled; a cancelled
		// pick does nothing.
		if(requestCode == CHOSE_FILE_CODE && resultCode == RESULT_OK && intent != null)
		{
			try {
				// The picked document URI comes from the result intent.
				Uri uri = intent.getData();
				// The crop dialog gets the URI and a fresh callback on each import, then shows
				// itself.
				mCropImageDlg.setCropImageUri(uri);
				// The callback decides what happens after cropping.
				mCropImageDlg.setCallbacks(new CropImageDialog.Callbacks()
				{
					@Override
					public void callCropImage(Bitmap bmp, boolean isError)
					{
						// A cropping error closes the crop dialog before showing the import error.
						if(isError)
						{
							// ダイアログを閉じる
							mCropImageDlg.dismiss();

							// エラーダイアログ表示
							mErrorDlg.show();
						}
						else
						{
							// A null or zero-sized crop result is dropped, and the dialog still
							// closes.
							if (bmp != null)
							{
								// イメージチェック
								int bmpW = bmp.getWidth();
								// Width and height are both checked before import.
								int bmpH = bmp.getHeight();
								// An empty image leaves the canvas unchanged.
								if (bmpW <= 0 || bmpH <= 0)
								{
									// イメージ無し
								}
								else
								{
									// 取り込んだイメージの設定
									EditCanvasDrawData.importImageFile(bmp);

									// refreshツールバー
									refreshToolBar();
								}
							}
							// ダイアログを閉じる
							mCropImageDlg.dismiss();
						}
					}
				});
				// Shown only after the URI and callback are in place.
				mCropImageDlg.show(getFragmentManager());
				// Set after show(), so back or an outside tap can close the dialog.
				mCropImageDlg.setCancelable(true);


			} catch(Exception e) {
				// エラーダイアログ表示
				mErrorDlg.show();
				// Any exception while setting up the crop shows the error dialog and prints the
				// stack trace.
				e.printStackTrace();
			}
		}
	}

	// ロードメソッド実装
	private Bitmap getBitmapFromUri(Uri uri) throws IOException {
		// Uriからファイルディスクリプタを取得
		ParcelFileDescriptor parcelFileDescriptor =
				getContentResolver().openFileDescriptor(uri, "r");
		// Opens the URI read-only through the content resolver and decodes the bitmap straight
		// from its file descriptor.
		FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
		// Decodes the full image from the file descriptor.
		Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
		// The descriptor is closed after decoding and the decoded bitmap is returned.
		parcelFileDescriptor.close();
		return image;
	}

	// -- 共有 --------------------------
	private void checkPermissionShare()
	{
		// Opens OutputActivity and finishes this editor, so it is not kept behind the output
		// screen.
		startActivity(new Intent(EditActivity.this, OutputActivity.class));
		// 終了
		finish();
	}

	/**
	 * Goes straight to importImage.
	 */
	private void checkPermissionImportImage()
	{
		// 画像読込へ
		importImage();
		// Returns after starting the picker.
		return;
	}


	// 画像読込
	private void	importImage()
	{
		// 画像ファイルを選択させる
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		// Asks the document picker for openable documents of any image MIME type; the result
		// returns under CHOSE_FILE_CODE.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Any image MIME type is accepted.
		intent.setType("image/*");
		// The picker's reply returns under CHOSE_FILE_CODE.
		startActivityForResult(intent, CHOSE_FILE_CODE);
	}

	// -----------------------------------------------------------------------
	// アルバムへ戻る
	// -----------------------------------------------------------------------
	private void returnAlbum()
	{
		// AlbumActivity opens and this screen finishes only from the interstitial-closed callback,
		// so navigation waits for the ad to close.
		AdMob.showInterstitial2(this,new AdMob.Callbacks()
		{
			// Runs when the interstitial closes.
			@Override
			public void callInterstitialClosed()
			{
				// １つ戻る
				startActivity(new Intent(EditActivity.this,AlbumActivity.class));
				// 終了
				finish();
			}
		});
	}
}
