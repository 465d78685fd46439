/*
 * Shows the settings screen, where the user picks one of four colour themes and one of six bead
 * product kinds. Each tap writes the choice straight into the shared static fields of
 * ApplicationData and then calls drawScreen. drawScreen reads those fields back to move the
 * selection markers and to recolour the title bar, status bar and background. Nothing is stored
 * while the user stays here: the return button and the back key both call saveSettingData to write
 * the current ApplicationData values through DbAdapter, then open AlbumActivity and finish this
 * activity. If any exception occurs while the screen is being built, the user is sent to
 * LogoActivity instead.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.ThemeData;

public class SettingActivity extends Activity implements View.OnClickListener {

	// データベースアダプタ
	private DbAdapter mDbAdapter = null;

    private Paint mPaintSelect,mPaint,mPaintBg;
	private Button mBtnReturn;
	/**
	 * Each theme tile is paired with an Icon frame, and drawScreen makes visible only the icon of
	 * the tile that matches ApplicationData.mThemeKind.
	 */
	private FrameLayout mViewTheme1;
	private FrameLayout mViewTheme1Icon;
	private FrameLayout mViewTheme2;
	private FrameLayout mViewTheme2Icon;
	private FrameLayout mViewTheme3;
	private FrameLayout mViewTheme3Icon;
	private FrameLayout mViewTheme4;
	private FrameLayout mViewTheme4Icon;
	private FrameLayout mViewTitleBar;
	/**
	 * Each bead-type tile is paired with a Check frame, whose background drawScreen swaps between
	 * the radio_btn_on and radio_btn_off drawables.
	 */
	private FrameLayout mViewBeadsTypePerler;
	private FrameLayout mViewCheckBeadsTypePerler;
	private FrameLayout mViewBeadsTypeArtkal50;
	private FrameLayout mViewCheckBeadsTypeArtkal50;
	private FrameLayout mViewBeadsTypeArtkal26;
	private FrameLayout mViewCheckBeadsTypeArtkal26;
	private FrameLayout mViewBeadsTypeHamaMidi;
	private FrameLayout mViewCheckBeadsTypeHamaMidi;
	private FrameLayout mViewBeadsTypeHamaMini;
	private FrameLayout mViewCheckBeadsTypeHamaMini;
	private FrameLayout mViewBeadsTypePerlerMini;
	private FrameLayout mViewCheckBeadsTypePerlerMini;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 画面テーマ設定
		ThemeData.setTheme(this, ApplicationData.mThemeKind);
		// ThemeData.setTheme is called before super.onCreate and setContentView, so the selected
		// theme is already in place when the layout is inflated.
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		
    	// If any lookup or setup in initialize throws, this screen is dropped and the app starts
    	// again from LogoActivity, so the user is not left on a half-built settings screen.
    	try{
    		// 画面要素初期化
    		initialize();
    	}catch(Exception e){
    		startActivity(new Intent(this, LogoActivity.class));
    		finish();
    	}
	}

	/**
	 * initialize must run after setContentView, because every findViewById call here resolves
	 * against activity_setting. It creates the adapter that saveSettingData needs later, and it
	 * ends with one drawScreen call so the markers show the values already held in
	 * ApplicationData.
	 */
	private void initialize(){

		// Edge to edgeのコンテンツ設定
    	Util.EdgeToEdge(getWindow(), findViewById(R.id.setting_view_base));

		// 背景色
		ThemeData.setBackgroundColor(this, findViewById(R.id.setting_view_base));

    	// データベースアダプタ生成
    	mDbAdapter = new DbAdapter(this);

	    mPaintSelect = new Paint();
	    mPaintSelect.setStyle(Paint.Style.FILL);
	    mPaintSelect.setColor(Color.BLACK);
	    mPaintSelect.setAntiAlias(true);

		mPaint = new Paint();
	    mPaint.setStyle(Paint.Style.STROKE);
	    mPaint.setColor(Color.BLACK);
	    mPaint.setAntiAlias(true);
	    mPaint.setStrokeWidth(10);

	    mPaintBg = new Paint();
	    mPaintBg.setStyle(Paint.Style.FILL);
	    mPaintBg.setColor(getResources().getColor(R.color.album_bg_color));

		// タイトルバー
		mViewTitleBar = (FrameLayout)findViewById(R.id.setting_view_action);

		// 戻るボタン
		mBtnReturn = (Button)findViewById(R.id.setting_btn_return);
	    // The activity itself is the click listener for the return button and for all ten tiles,
	    // and onClick tells them apart by reference.
	    mBtnReturn.setOnClickListener(this);

		// テーマスイッチャー（テーマカラー１）
		mViewTheme1 = (FrameLayout)findViewById(R.id.theme_color_1);
		mViewTheme1.setOnClickListener(this);
		
		// テーマスイッチャー１選択アイコン
		mViewTheme1Icon = (FrameLayout)findViewById(R.id.theme_color_1_icon);

		// テーマスイッチャー（テーマカラー２）
		mViewTheme2 = (FrameLayout)findViewById(R.id.theme_color_2);
		mViewTheme2.setOnClickListener(this);
		
		// テーマスイッチャー２選択アイコン
		mViewTheme2Icon = (FrameLayout)findViewById(R.id.theme_color_2_icon);

		// テーマスイッチャー（テーマカラー３）
		mViewTheme3 = (FrameLayout)findViewById(R.id.theme_color_3);
		mViewTheme3.setOnClickListener(this);
		
		// テーマスイッチャー３選択アイコン
		mViewTheme3Icon = (FrameLayout)findViewById(R.id.theme_color_3_icon);

		// テーマスイッチャー（テーマカラー４）
		mViewTheme4 = (FrameLayout)findViewById(R.id.theme_color_4);
		mViewTheme4.setOnClickListener(this);
		
		// テーマスイッチャー４選択アイコン
		mViewTheme4Icon = (FrameLayout)findViewById(R.id.theme_color_4_icon);
		
		// パーラータイプ選択ボタン
		mViewBeadsTypePerler = (FrameLayout)findViewById(R.id.view_beads_type_perler);
		mViewBeadsTypePerler.setOnClickListener(this);
		// The check frames get no listener, so only the surrounding tile reacts to taps.
		mViewCheckBeadsTypePerler = (FrameLayout)findViewById(R.id.view_check_beads_type_perler);

		// アートカル５０タイプ選択ボタン
		mViewBeadsTypeArtkal50 = (FrameLayout)findViewById(R.id.view_beads_type_artkal50);
		mViewBeadsTypeArtkal50.setOnClickListener(this);
		mViewCheckBeadsTypeArtkal50 = (FrameLayout)findViewById(R.id.view_check_beads_type_artkal50);

		// アートカル２６タイプ選択ボタン
		mViewBeadsTypeArtkal26 = (FrameLayout)findViewById(R.id.view_beads_type_artkal26);
		mViewBeadsTypeArtkal26.setOnClickListener(this);
		mViewCheckBeadsTypeArtkal26 = (FrameLayout)findViewById(R.id.view_check_beads_type_artkal26);

		// ハマミディタイプ選択ボタン
		mViewBeadsTypeHamaMidi = (FrameLayout)findViewById(R.id.view_beads_type_hama_midi);
		mViewBeadsTypeHamaMidi.setOnClickListener(this);
		mViewCheckBeadsTypeHamaMidi = (FrameLayout)findViewById(R.id.view_check_beads_type_hama_midi);

		// ハマミニタイプ選択ボタン
		mViewBeadsTypeHamaMini = (FrameLayout)findViewById(R.id.view_beads_type_hama_mini);
		mViewBeadsTypeHamaMini.setOnClickListener(this);
		mViewCheckBeadsTypeHamaMini = (FrameLayout)findViewById(R.id.view_check_beads_type_hama_mini);

		// パーラーミニタイプ選択ボタン
		mViewBeadsTypePerlerMini = (FrameLayout)findViewById(R.id.view_beads_type_perler_mini);
		mViewBeadsTypePerlerMini.setOnClickListener(this);
		mViewCheckBeadsTypePerlerMini = (FrameLayout)findViewById(R.id.view_check_beads_type_perler_mini);

		// 画面再描画
		drawScreen();

		// 広告表示
        AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);
    }

    /**戻るキー押下
     *
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the ACTION_DOWN of the back key is handled and consumed, so leaving by the back key
        // follows the same save-then-open-album path as the return button. Every other key event
        // goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        	// アルバム画面へ遷移
        	saveSettingData();
    		Intent nextIntent = new Intent(this, AlbumActivity.class);
    		startActivity(nextIntent);
			finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
	
	/** ボタン押下イベント
	 * 
	 */
	@Override
	public void onClick(View clickView) {

		// Each branch compares the clicked view by reference with one stored field; the branches
		// are separate ifs rather than an else chain.
		if(mBtnReturn == clickView){
			// アルバム画面へ遷移
			saveSettingData();
    		// The save runs before AlbumActivity is started, so the database already holds this
    		// screen's choices when that activity opens.
    		Intent nextIntent = new Intent(this, AlbumActivity.class);
    		startActivity(nextIntent);
			finish();
		}
		// A theme tap only changes the static ApplicationData.mThemeKind and redraws; the theme
		// this activity got in onCreate stays as it is. Activities that call ThemeData.setTheme in
		// onCreate, as this one and TutorialActivity do, pick up the new value when they are next
		// created.
		if(mViewTheme1 == clickView){
			// テーマカラー１
			ApplicationData.mThemeKind = Definitions.THEME_1;
			drawScreen();
		}
		if(mViewTheme2 == clickView){
			// テーマカラー２
			ApplicationData.mThemeKind = Definitions.THEME_2;
			drawScreen();
		}
		if(mViewTheme3 == clickView){
			// テーマカラー３
			ApplicationData.mThemeKind = Definitions.THEME_3;
			drawScreen();
		}
		if(mViewTheme4 == clickView){
			// テーマカラー４
			ApplicationData.mThemeKind = Definitions.THEME_4;
			drawScreen();
		}
		// Product-kind taps work the same way on ApplicationData.mProductKind. For example,
		// tapping mViewBeadsTypeArtkal50 stores PRODUCT_KIND_ARTKAL50, and drawScreen then
		// switches on only mViewCheckBeadsTypeArtkal50.
		if(mViewBeadsTypePerler == clickView){
			// パーラータイプ選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_PERLER;
			drawScreen();
		}
		if(mViewBeadsTypeArtkal50 == clickView){
			// アートカル５０タイプ選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_ARTKAL50;
			drawScreen();
		}
		if(mViewBeadsTypeArtkal26 == clickView){
			// アートカル２６タイプ選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_ARTKAL26;
			drawScreen();
		}
		if(mViewBeadsTypeHamaMidi == clickView){
			// ハマタイプ(Midi)選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_HAMA_MIDI;
			drawScreen();
		}

		if(mViewBeadsTypeHamaMini == clickView){
			// ハマタイプ(Mini)選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_HAMA_MINI;
			drawScreen();
		}
		if(mViewBeadsTypePerlerMini == clickView){
			// パーラMiniタイプ選択
			ApplicationData.mProductKind = Definitions.PRODUCT_KIND_PERLER_MINI;
			drawScreen();
		}
	}

	/** 画面再描画
	 * 
	 */
	private void drawScreen(){
		// テーマカラー
		switch(ApplicationData.mThemeKind){
			// drawScreen derives every indicator from the ApplicationData fields alone, so
			// repeated calls are harmless. Each theme case sets all four icons and leaves exactly
			// one visible; a mThemeKind that matches none of the four constants leaves the icons
			// as they were.
			case Definitions.THEME_1:
				mViewTheme1Icon.setVisibility(View.VISIBLE);
				mViewTheme2Icon.setVisibility(View.INVISIBLE);
				mViewTheme3Icon.setVisibility(View.INVISIBLE);
				mViewTheme4Icon.setVisibility(View.INVISIBLE);
				break;
			case Definitions.THEME_2:
				mViewTheme1Icon.setVisibility(View.INVISIBLE);
				mViewTheme2Icon.setVisibility(View.VISIBLE);
				mViewTheme3Icon.setVisibility(View.INVISIBLE);
				mViewTheme4Icon.setVisibility(View.INVISIBLE);
				break;
			case Definitions.THEME_3:
				mViewTheme1Icon.setVisibility(View.INVISIBLE);
				mViewTheme2Icon.setVisibility(View.INVISIBLE);
				mViewTheme3Icon.setVisibility(View.VISIBLE);
				mViewTheme4Icon.setVisibility(View.INVISIBLE);
				break;
			case Definitions.THEME_4:
				mViewTheme1Icon.setVisibility(View.INVISIBLE);
				mViewTheme2Icon.setVisibility(View.INVISIBLE);
				mViewTheme3Icon.setVisibility(View.INVISIBLE);
				mViewTheme4Icon.setVisibility(View.VISIBLE);
				break;
			}

		// タイトルバー
		mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(ApplicationData.mThemeKind));

		// The six bead types follow the same pattern: each case writes all six check backgrounds,
		// one on and five off. An mProductKind that matches no case leaves the previous
		// backgrounds in place.
		switch(ApplicationData.mProductKind){
		case Definitions.PRODUCT_KIND_PERLER:
			// パーラー
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_on);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_off);
			break;
		case Definitions.PRODUCT_KIND_ARTKAL50:
			// アートカル 50 Color
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_on);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_off);
			break;
		case Definitions.PRODUCT_KIND_ARTKAL26:
			// アートカル 26 Color
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_on);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_off);
			break;
		case Definitions.PRODUCT_KIND_HAMA_MIDI:
			// ハマ MIDIサイズ
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_on);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_off);
			break;
		case Definitions.PRODUCT_KIND_HAMA_MINI:
			// ハマ MINIサイズ
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_on);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_off);
			break;
		case Definitions.PRODUCT_KIND_PERLER_MINI:
			// パーラー MINIサイズ
			mViewCheckBeadsTypePerler.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal50.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeArtkal26.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMidi.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypeHamaMini.setBackgroundResource(R.drawable.radio_btn_off);
			mViewCheckBeadsTypePerlerMini.setBackgroundResource(R.drawable.radio_btn_on);
			break;
		}
		
		// ステータスバー
		ThemeData.setStatusBarColor(this, ApplicationData.mThemeKind);

		// 背景色
		ThemeData.setBackgroundColor(this, findViewById(R.id.setting_view_base));

	}
	
	/**設定値保存
	 * 
	 */
	private void saveSettingData(){
    	// The shown code opens mDbAdapter only here and closes it straight after the write, so
    	// open has to come first for each save.
    	mDbAdapter.open();
    	// All four stored values are read from ApplicationData, so the version code and ad-free
    	// flag, which this screen does not edit, are written back alongside the product and theme
    	// kinds.
    	mDbAdapter.updateSetting(ApplicationData.mProductKind, ApplicationData.mThemeKind, ApplicationData.mVersionCode, ApplicationData.mIsAdFree);
    	mDbAdapter.close();
	}
}
