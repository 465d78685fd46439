/*
 * Displays the bead counter list for the canvas currently selected in AlbumData. onCreate applies
 * the theme and calls initialize(), falling back to LogoActivity on any exception. initialize
 * builds a ListView backed by CounterListAdapter inside the main container and shows a placeholder
 * when the canvas uses no beads. Both the back key and the return button lead to EditActivity and
 * finish this screen.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;
import com.cyterex.beadscreator.view.CounterListAdapter;

//カウンター画面クラス
public class CounterActivity extends Activity implements OnClickListener{
	private  FrameLayout 		    mViewTitleBar       = null; //タイトルバー
	private  Button                 mBtnReturn          = null; //戻るボタン

	/**
	 * Placeholder shown only when the selected canvas reports zero used beads.
	 */
	private LinearLayout            mViewCounterNothing = null; //カウンター未設定画面

	/**
	 * Container into which initialize() adds the ListView built in code.
	 */
	private FrameLayout             mViewMainCounter    = null; //カウンターリスト画面
	private ListView                mCounterList        = null; //カウンターリスト
	/**
	 * Supplies the list rows; it is filled through initialize(getApplicationContext()) before
	 * being attached to the list.
	 */
	private CounterListAdapter      mCounterListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//---------------------------------------
		//テーマ設定
		//---------------------------------------
		ThemeData.setTheme(this,  ApplicationData.mThemeKind);

		// setTheme before super.onCreate and requestWindowFeature before setContentView are
		// ordering requirements of the platform.
		super.onCreate(savedInstanceState);

		//タイトルバーを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//viewの設定
		setContentView(R.layout.activity_counter);

		try {
			//Activity初期化
			initialize();
		} catch (Exception e) {
			//何らかの原因で例外が発生した場合はLogoActivityに遷移させる
			startActivity(new Intent(CounterActivity.this, LogoActivity.class));
			finish();
			return;
		}
	}

	/**
	 * Order matters: views are looked up after setContentView in onCreate, the adapter is
	 * populated before setAdapter, and the theme color is applied last, once mViewTitleBar is
	 * assigned.
	 */
	private void initialize(){

		//エッジ・トゥー・エッジ対応
		Util.EdgeToEdge(getWindow(), findViewById(R.id.counter_view_base));

		//区切り色設定
		ThemeData.setBackgroundColor(this, findViewById(R.id.counter_view_base));

		//タイトルを取得
		mViewTitleBar = (FrameLayout) findViewById(R.id.counter_view_action);
		//戻るボタンを取得
		mBtnReturn = (Button) findViewById(R.id.counter_btn_return);
		mBtnReturn.setOnClickListener(this);

		//未設定画面取得
		mViewCounterNothing = (LinearLayout) findViewById(R.id.counter_view_nothing);

		//メイン画面
		mViewMainCounter = (FrameLayout) findViewById(R.id.counter_view_main);
		//------------------------------
		//カウンターリスト生成
		//------------------------------
		mCounterListAdapter = new CounterListAdapter();
		//カウンターリストデータ作成
		mCounterListAdapter.initialize(getApplicationContext());
		mCounterList = new ListView(this);
		mCounterList.setAdapter(mCounterListAdapter);
		mCounterList.setScrollingCacheEnabled(false);
		mCounterList.setDivider(new ColorDrawable(getResources().getColor(R.color.album_separate_line_color)));
		// setDividerHeight takes pixels, so the divider is 2 px whatever the screen density.
		mCounterList.setDividerHeight(2);
		mViewMainCounter.addView(mCounterList);

		//バナー広告初期化
		AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);

		// Any non-zero count hides the placeholder; INVISIBLE hides it but keeps its place in the
		// layout.
		int beadsCount = AlbumData.getSelectCanvasData().getUseBeadsCount();
		if (beadsCount != 0){
			mViewCounterNothing.setVisibility(View.INVISIBLE);
		}else{
			mViewCounterNothing.setVisibility(View.VISIBLE);
		}

		//テーマの設定
		drawThemeView();
	}

	/**
	 * Back is consumed and replaced by an explicit jump to EditActivity, so the default back
	 * behavior never runs for this screen.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				//編集画面に遷移する
				startActivity(new Intent(CounterActivity.this, EditActivity.class));
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	//クリックイベント
	@Override
	public void onClick(View v) {
		// Only the return button registers this listener, so this is the only case handled.
		if (mBtnReturn == v) {
			//編集画面に戻る
			startActivity(new Intent(CounterActivity.this, EditActivity.class));
			finish();
		}
	}

	//テーマ画面を描画
	private void drawThemeView(){
		// Reads the global theme on each call, so it reflects ApplicationData.mThemeKind as it is
		// when initialize() runs.
		int theme = ApplicationData.mThemeKind;
		mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(theme));
	}
}
