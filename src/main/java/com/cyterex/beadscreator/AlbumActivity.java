/*
 * Shows the saved canvases as a sortable list and sends the user on to create, edit, rename, copy
 * or delete them. initialize builds the views, the list and its adapter, the popup menu and the
 * delete, copy, create and limit dialogs, then calls drawView. drawView is called again after
 * every later change to refresh the title bar, the buttons and the list. The data lives in the
 * shared AlbumData, while mMode switches between normal mode, where a tap opens a canvas in the
 * editor, and selection mode, entered by a long press, where taps toggle selection and delete and
 * copy act on the selected set. Dialog results come back through the RenameDialog, SortDialog and
 * NewsDialog callbacks, which update AlbumData, save through mDbAdapter and redraw.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.CanvasHistoryData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.EditCanvasStatus;
import com.cyterex.beadscreator.data.ThemeData;
import com.cyterex.beadscreator.view.AlbumListAdapter;
import com.cyterex.beadscreator.view.NewsDialog;
import com.cyterex.beadscreator.view.RenameDialog;
import com.cyterex.beadscreator.view.SortDialog;

import java.util.Date;
import java.util.Locale;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class AlbumActivity extends Activity  implements
        View.OnTouchListener, View.OnClickListener,
        AlbumListAdapter.Callbacks,
        RenameDialog.ResultCallback,
        SortDialog.ResultCallback,
        NewsDialog.ResultCallback {
    // モード定義
    private enum Mode{
        CanvasSelect,
        AlbumSelect,
    }

    // メンバ変数
    private DbAdapter mDbAdapter = null;
    /**
     * Decides what a list tap does and which title-bar buttons drawView shows; it starts as
     * CanvasSelect and a long press switches it to AlbumSelect.
     */
    private Mode mMode;
    /**
     * Selected count cached by drawView, and only while in AlbumSelect mode; the delete and copy
     * buttons are visible only in that mode, so the value is current when they are pressed.
     */
    private int mSelectNum;
    /**
     * When true, list position 0 is a notice banner and every canvas row is shifted down by one;
     * the adapter is initialized with the same flag so both agree on the offset.
     */
    private boolean mIsNoticeBanner = true;

    // 各Viewのメンバ変数
	private FrameLayout mViewAlbumTitleBar;
	private FrameLayout mBtnAlbumAdd;
	private Button mBtnAlbumDelete;
	private Button mBtnAlbumCopy;
	private Button mBtnAlbumSelectCancel;
	private Button mBtnAlbumMenu;
	private Button mBtnAlbumSort;
	private LinearLayout mViewAlbumNothing;
	private TextView mTxtAlbumTitle;
	private FrameLayout mViewMainAlbum;

	// アルバムリスト
	private ListView mAlbumList = null;
	private AlbumListAdapter mAlbumListAdapter;

	// ダイアログ
    private AlertDialog mDeleteDlg = null;
    /**
     * Built once in initialize and reused; the delete and copy dialogs get a fresh message each
     * time before they are shown.
     */
    private AlertDialog mCopyDlg = null;
	private AlertDialog mCreateDlg = null;
	private AlertDialog mCreateLimitDlg = null;
	private AlertDialog mCopyLimitDlg = null;

	// メニュー
	private PopupMenu mPopupMenu;

    // ジェスチャー
    private GestureDetector mGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        ThemeData.setTheme(this, ApplicationData.mThemeKind);

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album);

        // If any step of setup throws, the user is sent back to LogoActivity and this screen is
        // closed rather than left half built.
        try {
        	// 初期化
        	initialize();

        	// ニュース情報
            if (getIsNewsPopup()) {
                NewsDialog.getInstance().show(getFragmentManager(), "NewsDialog");
            }
        }
        catch(Exception e) {
        	// ロゴ画面に戻す
        	Intent intent = new Intent(this, LogoActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
    	mGesture.onTouchEvent(event);
        return true;
	}

    @Override
	public void onClick(View v) {
    	// Each branch compares against a different view, so at most one of these independent
    	// checks matches a click.
    	if (mBtnAlbumAdd == v) {
    		// 作成ボタン
    		if(AlbumData.getListNum()<Definitions.ALBUM_CANVAS_LIMIT) {
    			mCreateDlg.show();
    		}
    		else {
    			mCreateLimitDlg.show();
    		}
    	}
    	if (mBtnAlbumDelete == v) {
    		// 削除ボタン
    		showDeleteDialog(mSelectNum);
    	}
    	if (mBtnAlbumSort == v) {
    		// 並ボタン
    		SortDialog sortDlg = SortDialog.getInstance(AlbumData.getAlbumSort());
    		sortDlg.show(getFragmentManager(), "SortDialog");
    	}
    	if (mBtnAlbumMenu == v) {
    		// ポップアップメニューを表示
    		mPopupMenu.show();
    	}
    	if (mBtnAlbumCopy == v) {
    		// コピーボタン
    		showCopyDialog(mSelectNum);
    	}
    	if (mBtnAlbumSelectCancel == v) {
    		// 選択をクリア
    		mMode = Mode.CanvasSelect;
    		AlbumData.clearSelected();
    	    // 表示実行
    	    drawView();
    	}
	}

    @Override
    public void onListMenuClick(int position) {
		// A row's menu button leaves selection mode first, so a rename never happens with canvases
		// still selected.
		mMode = Mode.CanvasSelect;
		AlbumData.clearSelected();
	    // 表示実行
	    drawView();

		// リスト名変更ダイアログ
		AlbumData.setSelectIndex(position);
		String title = AlbumData.getCanvasData(position).getTitle();
		if(title==null || title.length()==0) {
			title = getResources().getString(R.string.album_list_no_title);
		}
		// The dialog returns the position as index, which onSelect uses to find the canvas.
		RenameDialog dlg = RenameDialog.getInstance(position, title);
		dlg.show(getFragmentManager(), "RenameDialog");
	}

	@Override
	public void onListFavoriteClick(int position) {
		mMode = Mode.CanvasSelect;
		AlbumData.clearSelected();
		// 選択したキャンバスのお気に入り情報をトグルします
		CanvasData canvasData = AlbumData.getCanvasData(position);
		// The flag is toggled in memory first and then written for the same position, so the
		// database and the list match before the redraw.
		canvasData.setIsFavorite(!canvasData.getIsFavorite());
		// お気に入り情報更新
		AlbumData.saveSelectCanvasFavorite(position, mDbAdapter);
		// 表示実行
		drawView();
	}

	@Override
	public void onSelect(RenameDialog.ResultType resultType,
			int index, String title) {
		// Only OK applies the new title; any other result leaves the canvas untouched.
		if(resultType == RenameDialog.ResultType.OK) {
			// 選択したキャンバスの名前を変更します
			AlbumData.getCanvasData(index).setTitle(title);
			// 名称更新
			AlbumData.saveSelectCanvasTitle(mDbAdapter);
		    // 表示実行
		    drawView();
		}
	}

	@Override
	public void onSelect(SortDialog.ResultType resultType, int result) {
		// The sort key is set, then the sort index is rebuilt from it, and only then is the choice
		// saved and the list redrawn, so rows appear in the new order.
		if(resultType == SortDialog.ResultType.OK) {
			AlbumData.setAlbumSort(result);
			AlbumData.createAlbumSortIdx();
			AlbumData.saveAlbumSort(result, mDbAdapter);
			AlbumData.clearSelected();
		    // 表示実行
		    drawView();
		    // 選択位置を先頭に
		    mAlbumList.setSelection(0);
		}
	}

    /**
     * OK opens the catalog page in a browser; Cancel does nothing.
     */
    @Override
    public void onSelect(NewsDialog.ResultType result) {
        if (result == NewsDialog.ResultType.OK) {
            // カタログページをブラウザで開く
            {
                String url = "https://www.craft-brand.example/brand/perlerbeads/catalog/";
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        }
        else if (result == NewsDialog.ResultType.Cancel) {

        }
    }

    /**
     * データベースNewsデータ更新
     */
    private void setNewsData(DbAdapter dbAdapter, int showCount) {
        // Opens the database, writes the news type, show count and the current time in epoch
        // milliseconds as a string, then closes it again.
        dbAdapter.open();
        String showDate = String.valueOf(System.currentTimeMillis());
        dbAdapter.updateNews(ApplicationData.mNewsType, showCount, showDate);
        dbAdapter.close();
    }

    /**
     * 初期化
     */
	private void initialize() {
        // Setup the window
        Util.EdgeToEdge(getWindow(), findViewById(R.id.album_view_base));
        ThemeData.setBackgroundColor(this, findViewById(R.id.album_view_base));

        // データベースコンテナを生成します
        mDbAdapter = new DbAdapter(this);

        // 選択状態の初期化
    	mMode = Mode.CanvasSelect;
    	// 編集キャンバス状態をクリア
    	EditCanvasStatus.clear(0);
    	// キャンバス編集履歴をクリア
    	CanvasHistoryData.clear();

	    // タイトルバー
	    mViewAlbumTitleBar = (FrameLayout) findViewById(R.id.album_view_title_bar);
	    // Each title-bar button sends its clicks to onClick, which tells them apart by comparing
	    // views.
	    mBtnAlbumAdd = (FrameLayout) findViewById(R.id.album_view_add);
	    mBtnAlbumAdd.setOnClickListener(this);
	    mBtnAlbumDelete = (Button) findViewById(R.id.album_btn_delete);
	    mBtnAlbumDelete.setOnClickListener(this);
	    mBtnAlbumCopy = (Button) findViewById(R.id.album_btn_copy);
	    mBtnAlbumCopy.setOnClickListener(this);
	    mBtnAlbumSelectCancel = (Button) findViewById(R.id.album_btn_cancel);
	    mBtnAlbumSelectCancel.setOnClickListener(this);
	    mBtnAlbumMenu = (Button) findViewById(R.id.album_btn_menu);
	    mBtnAlbumMenu.setOnClickListener(this);
	    mBtnAlbumSort = (Button) findViewById(R.id.album_btn_sort);
	    mBtnAlbumSort.setOnClickListener(this);
	    mViewAlbumNothing = (LinearLayout) findViewById(R.id.album_view_nothing);
	    mTxtAlbumTitle = (TextView) findViewById(R.id.album_text_title);

	    // Taken from the full real display size and stored in ApplicationData for code outside
	    // this screen.
	    int width = getDisplaySizeW();

	    // メインアルバム
	    mViewMainAlbum = (FrameLayout) findViewById(R.id.album_view_main);

	    ApplicationData.mScreenWidth = width;

	    // アルバムソートインデックス生成
	    AlbumData.createAlbumSortIdx();

        mIsNoticeBanner = getIsNoticeBanner();
	    // アルバムアダプター準備
        mAlbumListAdapter = new AlbumListAdapter();
        mAlbumListAdapter.initialize(getApplicationContext(), this, mIsNoticeBanner);
	    // リスト準備
	    mAlbumList = new ListView(this);
	    // The list is created in code and added to the album_view_main container rather than
	    // inflated from the layout.
	    mAlbumList.setAdapter(mAlbumListAdapter);
	    mAlbumList.setScrollingCacheEnabled(false);

	    mAlbumList.setDividerHeight(0);
	    float density = getResources().getDisplayMetrics().density;
	    // Converts 80 dp to pixels, rounding to the nearest whole pixel; at density 2.0 it gives
	    // 160.5, which becomes 160.
	    int bottomHeight = (int)((80 * density) + 0.5f);
	    mAlbumList.setPadding(0, 0, 0, bottomHeight);
	    mAlbumList.setClipToPadding(false);

	    // With the bottom padding and clipToPadding off, rows scroll under the padded area, so the
	    // last canvas can still be scrolled clear of the bottom of the view.
	    mViewMainAlbum.addView(mAlbumList);

	    // CallBack登録
    	mAlbumList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 先頭はお知らせバナー
                if (mIsNoticeBanner) {
                    // Position 0 is the banner, which opens the brand site in a browser and ends
                    // handling there.
                    if (position == 0) {

                        //  ブラウザのインテントを生成
                        String url = "https://www.craft-brand.example/brand/perlerbeads/";
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);

                        // ブラウザ経由で開く
                        startActivity(it);
                        return;
                    } else {
                        // Shifts the list position past the banner; with the banner shown, list
                        // position 3 becomes album row 2.
                        --position;
                    }
                }

                // Positions past the last canvas, such as any extra rows the adapter may add, are
                // ignored.
                if(position < AlbumData.getListNum()) {
                 	// ソート位置からIDXを取得
                	int listIdx = mAlbumListAdapter.getAlbumIndex(position);
                	if(mMode == Mode.CanvasSelect) {
                        // 選択したキャンバスを編集画面に表示するために保存します
                		AlbumData.setSelectIndex(listIdx);
                		// 元絵の素材情報を保存します
                		int beadsNo = BeadsData.getBeads(0, AlbumData.getSelectCanvasData().getProductKind()).no;
                		// Before opening the editor, the first bead of the canvas's product kind
                		// is recorded as the selected bead.
                		EditCanvasStatus.setSelectBeadsNo(beadsNo);

                		Intent intent = new Intent(AlbumActivity.this, EditActivity.class);
                		startActivity(intent);
                		finish();
                	}
                	else {
                		// In selection mode a tap toggles that canvas instead of opening it, and
                		// the redraw updates the count and buttons.
                		AlbumData.setSelected(listIdx, !AlbumData.getSelected(listIdx));
                	    // 表示実行
                	    drawView();
                	}
                }
            }
        });
    	mAlbumList.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on the banner returns false so it is not consumed; the other rows
                // get the same one-row shift as a tap.
                if (mIsNoticeBanner) {
                    if (position == 0) {
                        return false;
                    } else {
                        --position;
                    }
                }

                if(position < AlbumData.getListNum()) {
                	// A long press switches to selection mode and toggles the pressed canvas in
                	// the same step, so the first long press also selects it.
                	mMode = Mode.AlbumSelect;
                 	// ソート位置からIDXを取得
                	int listIdx = mAlbumListAdapter.getAlbumIndex(position);
                	AlbumData.setSelected(listIdx, !AlbumData.getSelected(listIdx));
                    // 表示実行
                    drawView();
                }
                return true;
            }
        });

    	// ポップアップメニュー
    	mPopupMenu = new PopupMenu(this, (FrameLayout)findViewById(R.id.album_view_menu_anchor));
    	// The menu is anchored to album_view_menu_anchor and shown from onClick when the menu
    	// button is pressed.
    	mPopupMenu.getMenuInflater().inflate(R.menu.album_menu, mPopupMenu.getMenu());
    	mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
    		@Override
    		public boolean onMenuItemClick(MenuItem item ) {
    			switch (item.getItemId()) {
    				// The info, tutorial, billing and setting items finish this activity after
    				// starting the new screen; the Twitter, rating and other-apps items leave it
    				// running.
    				case R.id.album_menu_item_info:
                        startActivity(new Intent(AlbumActivity.this, InfoActivity.class));
                        finish();
    					break;
    				case R.id.album_menu_item_tutorial:
                        startActivity(new Intent(AlbumActivity.this, TutorialActivity.class));
                        finish();
	    				break;
    				case R.id.album_menu_item_billing:
                        startActivity(new Intent(AlbumActivity.this, BillingActivity.class));
                        finish();
	    				break;
    				case R.id.album_menu_item_twitter:
                        callTwitterGallery();
    					break;
    				case R.id.album_menu_item_appirater:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.cyterex.beadscreator"));
                        startActivity(intent);
                        break;
                    case R.id.album_menu_item_otherapps:
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio"));
                        startActivity(intent2);
                        break;
    				case R.id.album_menu_item_setting:
                        startActivity(new Intent(AlbumActivity.this, SettingActivity.class));
                        finish();
                        break;
                    default:
    					break;
    			}
    			return true;
    		}
    	});
        // 広告無料の場合は課金を削除する
        if(ApplicationData.mIsAdFree) {
            // Ad-free users never see the billing item, because it is removed from the menu once
            // here.
            mPopupMenu.getMenu().removeItem(R.id.album_menu_item_billing);
        }

	    // 削除ダイアログ
        AlertDialog.Builder deleteDlg = new AlertDialog.Builder(this);
        deleteDlg.setTitle(R.string.album_delete_dialog_title);
        // Deleting all selected canvases ends selection mode, clears the selection and scrolls
        // back to the top of the list.
        deleteDlg.setPositiveButton(R.string.album_delete_btn,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mMode = Mode.CanvasSelect;
	            // 選択したキャンバスを削除します
	            AlbumData.deleteSelectCanvasData(mDbAdapter);
	    	    // 削除後の選択を解除
	    	    AlbumData.clearSelected();
	    	    drawView();
	            // 選択位置を先頭に
	            mAlbumList.setSelection(0);
			}
		});
        // An empty handler, so Cancel only closes the dialog.
        deleteDlg.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        deleteDlg.setCancelable(true);
        mDeleteDlg = deleteDlg.create();

	    // コピーダイアログ
        AlertDialog.Builder copyDlg = new AlertDialog.Builder(this);
        copyDlg.setTitle(R.string.album_copy_dialog_title);
        // Works like delete: copies every selected canvas, leaves selection mode and scrolls to
        // the top.
        copyDlg.setPositiveButton(R.string.album_duplicate_btn,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mMode = Mode.CanvasSelect;
	            // 選択したキャンバスをコピーします
	            AlbumData.copySelectCanvasData(mDbAdapter);
	    	    // コピー後の選択を解除
	    	    AlbumData.clearSelected();
	    	    drawView();
	            // 選択位置を先頭に
	            mAlbumList.setSelection(0);
			}
		});
        copyDlg.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        copyDlg.setCancelable(true);
        mCopyDlg = copyDlg.create();

		// 作成ダイアログ
        if(ApplicationData.IsNewProductBeads()) {
            // Two item lists exist; the list and the sizes in the switch below depend on
            // IsNewProductBeads, and each item's position must match its case number.
            String items[] = {
                    getResources().getString(R.string.album_create_dialog_perler_s_S),
                    getResources().getString(R.string.album_create_dialog_perler_s_L),
                    getResources().getString(R.string.album_create_dialog_perler_s_L4),
                    getResources().getString(R.string.album_create_dialog_perler_h_S),
                    getResources().getString(R.string.album_create_dialog_perler_h_L),
                    getResources().getString(R.string.album_create_dialog_perler_c_S),
                    getResources().getString(R.string.album_create_dialog_perler_c_L),
                    getResources().getString(R.string.album_create_dialog_perler_t_S),
                    getResources().getString(R.string.album_create_dialog_perler_t_S4),
                    getResources().getString(R.string.album_create_dialog_perler_canvas)
            };

            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setTitle(getResources().getString(R.string.album_create_dialog_title));
            dlg.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int width, height;
                    int type_id;
                    int rotation;

                    // Everything starts at zero, so a choice with no matching case leaves width 0
                    // and the check below skips creation.
                    width = height = type_id = 0;
                    rotation = 0;
                    // For type_id 1 and 2 only width is set and height stays 0; type 2 also sets
                    // rotation to 30.
                    switch (which) {
                        // Each choice gives a shape and bead count; for example, item 1 gives a 29
                        // by 29 box and item 3 a hexagon of width 7.
                        case 0:
                            width = 14;
                            height = 14;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 1:
                            width = 29;
                            height = 29;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 2:
                            width = 58;
                            height = 58;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 3:
                            width = 7;
                            rotation = 30;
                            type_id = Definitions.CANVAS_TYPE_HEXAGON;
                            break;
                        case 4:
                            width = 15;
                            rotation = 30;
                            type_id = Definitions.CANVAS_TYPE_HEXAGON;
                            break;
                        case 5:
                            width = 7;
                            type_id = Definitions.CANVAS_TYPE_CIRCLE;
                            break;
                        case 6:
                            width = 14;
                            type_id = Definitions.CANVAS_TYPE_CIRCLE;
                            break;
                        case 7:
                            width = 17;
                            height = 17;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 8:
                            width = 34;
                            height = 34;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 9:
                            width = 44;
                            height = 44;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 10:
                            width = 68;
                            height = 51;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                    }

                    // After creation the new canvas is taken to be the last entry, is selected and
                    // is opened in the editor, and this activity finishes.
                    if (width != 0) {
                        AlbumData.createCanvasData(
                                mDbAdapter,
                                ApplicationData.mProductKind,
                                type_id,
                                width,
                                height,
                                rotation);

                        // 選択位置を末尾に
                        AlbumData.setSelectIndex(AlbumData.getListNum() - 1);
                        // 編集画面に表示するために保存します
                        int beadsNo = BeadsData.getBeads(0, AlbumData.getSelectCanvasData().getProductKind()).no;
                        EditCanvasStatus.setSelectBeadsNo(beadsNo);

                        Intent intent = new Intent(AlbumActivity.this, EditActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            dlg.setCancelable(true);
            mCreateDlg = dlg.create();
        }else {
            String items[] = {
                    getResources().getString(R.string.album_create_dialog_14),
                    getResources().getString(R.string.album_create_dialog_29),
                    getResources().getString(R.string.album_create_dialog_58),
                    getResources().getString(R.string.album_create_dialog_h8),
                    getResources().getString(R.string.album_create_dialog_h15),
                    getResources().getString(R.string.album_create_dialog_c8),
                    getResources().getString(R.string.album_create_dialog_c15),
            };

            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setTitle(getResources().getString(R.string.album_create_dialog_title));
            // Same flow as the other create dialog, but with seven choices and hexagon and circle
            // widths of 8 and 15.
            dlg.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int width, height;
                    int type_id;
                    int rotation;

                    width = height = type_id = 0;
                    rotation = 0;
                    switch (which) {
                        case 0:
                            width = 14;
                            height = 14;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 1:
                            width = 29;
                            height = 29;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 2:
                            width = 58;
                            height = 58;
                            type_id = Definitions.CANVAS_TYPE_BOX;
                            break;
                        case 3:
                            width = 8;
                            rotation = 30;
                            type_id = Definitions.CANVAS_TYPE_HEXAGON;
                            break;
                        case 4:
                            width = 15;
                            rotation = 30;
                            type_id = Definitions.CANVAS_TYPE_HEXAGON;
                            break;
                        case 5:
                            width = 8;
                            type_id = Definitions.CANVAS_TYPE_CIRCLE;
                            break;
                        case 6:
                            width = 15;
                            type_id = Definitions.CANVAS_TYPE_CIRCLE;
                            break;
                    }

                    // Any choice outside the listed cases leaves width 0, so no canvas is created.
                    if (width != 0) {
                        AlbumData.createCanvasData(
                                mDbAdapter,
                                ApplicationData.mProductKind,
                                type_id,
                                width,
                                height,
                                rotation);

                        // 選択位置を末尾に
                        AlbumData.setSelectIndex(AlbumData.getListNum() - 1);
                        // 編集画面に表示するために保存します
                        int beadsNo = BeadsData.getBeads(0, AlbumData.getSelectCanvasData().getProductKind()).no;
                        EditCanvasStatus.setSelectBeadsNo(beadsNo);

                        Intent intent = new Intent(AlbumActivity.this, EditActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            dlg.setCancelable(true);
            mCreateDlg = dlg.create();
        }

		// 制限超えダイアログ
        AlertDialog.Builder limitDlg = new AlertDialog.Builder(this);
        limitDlg.setTitle(R.string.album_limit_dialog_title);
        limitDlg.setMessage(R.string.album_limit_dialog_message);
        limitDlg.setPositiveButton(R.string.dialog_ok,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        limitDlg.setCancelable(true);
        mCreateLimitDlg =limitDlg.create();

		// コピー制限超えダイアログ
        AlertDialog.Builder copyLimitDlg = new AlertDialog.Builder(this);
        // Shown by showCopyDialog when copying the selection would take the album past the canvas
        // limit.
        copyLimitDlg.setTitle(R.string.album_copy_limit_dialog_title);
        copyLimitDlg.setMessage(R.string.album_copy_limit_dialog_message);
        copyLimitDlg.setPositiveButton(R.string.dialog_ok,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        copyLimitDlg.setCancelable(true);
        mCopyLimitDlg =copyLimitDlg.create();

        // 広告(バナー)の初期化
        // Stored globally in pixels for other code to read, and passed to the banner here.
        ApplicationData.mSmartAdHeight = Util.getSmartAdHeight(getDisplaySizeH(), getApplicationContext());
        // The same stored height is passed to the banner, together with the ad-free flag.
        AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);

        // 初期時限定
        if(!ApplicationData.mAppiraterChecked) {
            // The static flag is set before the rating check so that it runs only once per
            // process, however often this activity is recreated.
            ApplicationData.mAppiraterChecked = true;

            // 評価数カウント
            RmpAppirater.appLaunched(this, new RmpAppirater.ShowRateDialogCondition() {
                // Offers the rating prompt only if the app has not been rated, the user has not
                // declined for this version and there have been at least five launches; the fourth
                // launch returns false and the fifth returns true.
                @Override
                public boolean isShowRateDialog(long launchCount, long eventCount, long daysUsed, int rateAttempts,
                                                int ratingCount, Date ratedDate, Date reminderDate, boolean declinedThisVersion) {

                    // Check rate status
                    if (ratedDate != null) {
                        return false;
                    }

                    // Check decline status
                    if (declinedThisVersion) {
                        return false;
                    }

                    // Over 5 launch count.
                    if (launchCount < 5) {
                        return false;
                    }

                    return true;
                }
            }, new RmpAppirater.Options(
                    getResources().getString(R.string.album_appirater_rate_title),
                    getResources().getString(R.string.album_appirater_rate_message),
                    getResources().getString(R.string.album_appirater_rate),
                    getResources().getString(R.string.album_appirater_rate_later),
                    getResources().getString(R.string.album_appirater_rate_cancel)
            ));
        }

	    // 画面反映
	    drawThemeView();
	    // 表示実行
	    drawView();
    }

    /**
     * 画面サイズを取得(W)
     */
	private int getDisplaySizeW() {
		// getRealSize gives the whole physical display size, without subtracting system bars or
		// window decorations.
		int width = 0;
	    Display disp = getWindowManager().getDefaultDisplay();
	    Point size = new Point(0, 0);
	    disp.getRealSize(size);
	    width = size.x;
	    return width;
	}

    /**
     * 画面サイズを取得(H)
     */
	private int getDisplaySizeH() {
		int height = 0;
	    Display disp = getWindowManager().getDefaultDisplay();
	    Point size = new Point(0, 0);
	    disp.getRealSize(size);
	    height = size.y;
	    return height;
	}

	/**
	 * Colors the title bar and the add button to match the current theme kind.
	 */
	private void drawThemeView() {
	    int themeKind = ApplicationData.mThemeKind;
    	// タイトルバー
        mViewAlbumTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(themeKind));
        mBtnAlbumAdd.setBackgroundResource(ThemeData.getRidAlbumAddButton(themeKind));
	}

	/**
	 * Rebuilds the whole screen from mMode and AlbumData; every handler that changes the list or
	 * the selection calls this to refresh it.
	 */
	private void drawView() {
	    int selectNum = AlbumData.getSelectedCount();
	    int listNum = AlbumData.getListNum();

	    // タイトルバーのテキスト表示
        StringBuilder builder = new StringBuilder();

	    // Selection mode shows how many canvases are selected, for example " (3)"; normal mode
	    // shows the total against the limit, for example " (12/" followed by ALBUM_CANVAS_LIMIT
	    // and ")".
	    if(mMode==Mode.AlbumSelect) {
	        builder.append(getResources().getString(R.string.title_bar_album_select));
	        builder.append(String.format(Locale.getDefault(), " (%d)", selectNum));
	    }
	    else {
	        builder.append(getResources().getString(R.string.title_bar_album));
	        builder.append(String.format(Locale.getDefault(), " (%d/%d)", AlbumData.getListNum(), Definitions.ALBUM_CANVAS_LIMIT));

	    }
	    mTxtAlbumTitle.setText(builder.toString());

	    // Nothingテキストの表示
	    mViewAlbumNothing.setVisibility(listNum==0 ? View.VISIBLE : View.INVISIBLE);

  	    // Normal mode shows add, sort and menu; selection mode hides them and shows cancel, plus
  	    // delete and copy only when at least one canvas is selected.
  	    if(mMode==Mode.CanvasSelect) {
  	    	// 通常モード
			mBtnAlbumAdd.setVisibility(View.VISIBLE);
			mBtnAlbumSort.setVisibility(View.VISIBLE);
			mBtnAlbumMenu.setVisibility(View.VISIBLE);
			mBtnAlbumDelete.setVisibility(View.INVISIBLE);
			mBtnAlbumCopy.setVisibility(View.INVISIBLE);
			mBtnAlbumSelectCancel.setVisibility(View.INVISIBLE);
    	}
    	else {
        	// 選択モード
			mBtnAlbumAdd.setVisibility(View.INVISIBLE);
			mBtnAlbumSort.setVisibility(View.INVISIBLE);
			mBtnAlbumMenu.setVisibility(View.INVISIBLE);
			mBtnAlbumDelete.setVisibility(selectNum>0 ? View.VISIBLE : View.INVISIBLE);
			mBtnAlbumCopy.setVisibility(selectNum>0 ? View.VISIBLE : View.INVISIBLE );
			// Stored so that showDeleteDialog and showCopyDialog can use the count later without
			// recounting.
			mBtnAlbumSelectCancel.setVisibility(View.VISIBLE);
			// 削除・コピーの表示用に保存
			mSelectNum = selectNum;
    	}

  	    // アダプターの通知（表示更新のキック）
  	    mAlbumListAdapter.notifyDataSetChanged();
	}

    /**
     * 削除ダイアログ表示
     */
    private void showDeleteDialog(int selectNum) {
        // One selection uses a singular message; any other count puts the number between two
        // message parts, so 3 gives message1, "3", message3.
        StringBuilder builder = new StringBuilder();
    	if(selectNum==1) {
	        builder.append(getResources().getString(R.string.album_delete_dialog_message2));
    	}
    	else {
	        builder.append(getResources().getString(R.string.album_delete_dialog_message1));
	        builder.append(selectNum);
	        builder.append(getResources().getString(R.string.album_delete_dialog_message3));
    	}
    	mDeleteDlg.setMessage(builder.toString());
    	mDeleteDlg.show();
    }

    /**
     * コピーダイアログ表示
     */
    private void showCopyDialog(int selectNum) {
    	// Copying adds one canvas per selected canvas, so 10 canvases with 3 selected counts as 13
    	// against ALBUM_CANVAS_LIMIT; a total above the limit shows the limit dialog instead.
    	int listSize = AlbumData.getListNum() + AlbumData.getSelectedCount();
    	if(listSize<=Definitions.ALBUM_CANVAS_LIMIT) {
	        StringBuilder builder = new StringBuilder();
	        if(selectNum==1) {
		        builder.append(getResources().getString(R.string.album_copy_dialog_message2));
	    	}
	    	else {
		        builder.append(getResources().getString(R.string.album_copy_dialog_message1));
		        builder.append(selectNum);
		        builder.append(getResources().getString(R.string.album_copy_dialog_message3));
	    	}
	        mCopyDlg.setMessage(builder.toString());
	    	mCopyDlg.show();
    	}
    	else {
    		mCopyLimitDlg.show();
    	}
    }

    // ツイッターギャラリー連携
    private void callTwitterGallery() {
        // Opens the gallery in the Twitter app when its package is installed, and otherwise opens
        // the web address.
        Uri uri;
        if (appInstalledOrNot("com.twitter.android")) {
            uri = Uri.parse(getResources().getString(R.string.app_twitter_gallery_app_url));
        } else {
            uri = Uri.parse(getResources().getString(R.string.app_twitter_gallery_web_url));
        }
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    // アプリがインストールされているかクエリ
    private boolean appInstalledOrNot(String uri) {
        // getPackageInfo throws when the package is not installed; that exception is caught and
        // turned into false.
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * お知らせバナー表示か判定
     */
    private boolean getIsNoticeBanner() {
        // The banner depends on the app_is_locale_jp string, which differs between locale
        // resources; only the exact text "true" turns it on.
        boolean isShow = false;

        if ("true".equals(getResources().getString(R.string.app_is_locale_jp))) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * ニュースポップアップ表示か判定
     */
    private boolean getIsNewsPopup() {
        boolean isShow = false;

        if ("true".equals(getResources().getString(R.string.app_is_locale_jp))) {
            int showCount = ApplicationData.mNewsShowCount;
            long currentTime = System.currentTimeMillis();
            long showTm = ApplicationData.mNewsShowDateTm;

            isShow = false;
        }
        return isShow;
    }
}
