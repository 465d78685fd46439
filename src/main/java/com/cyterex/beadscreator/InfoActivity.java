/*
 * Shows the information screen: the version name, links to the official site and privacy policy
 * web pages, the open source license dialog, and a button that reopens the ad privacy options
 * form. onCreate applies the theme and calls initialize(), which makes this activity the click
 * listener of every button and colors them from the theme. It also hides the privacy options
 * button when GdprManager says the form cannot be shown. Any exception during setup redirects to
 * LogoActivity, and back and return lead to AlbumActivity.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyterex.beadscreator.ad.GdprManager;
import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;
import com.cyterex.beadscreator.view.OssLicensesDialog;

//情報画面クラス
public class InfoActivity extends Activity implements OnClickListener{
	private  FrameLayout 		    mViewTitleBar       = null; //タイトルバー
	private  Button                 mBtnReturn          = null; //戻るボタン

	/**
	 * Hidden in initialize() when the privacy options form is not available.
	 */
	private  TextView               mBtnLimitAdTracking = null; //広告追跡制限引き直しボタン
	private  TextView               mBtnPrivacyPolicy   = null; //プライバシーポリシーHPボタン
	private  TextView               mBtnInfo            = null; //公式ページボタン
	private  TextView               mBtnLicense         = null; //オープンソースライセンスボタン

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//---------------------------------------
		//テーマ設定
		//---------------------------------------
		ThemeData.setTheme(this,  ApplicationData.mThemeKind);

		// The theme before super.onCreate and the window feature before setContentView follow
		// platform ordering rules.
		super.onCreate(savedInstanceState);

		//タイトルバーを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//viewの設定
		setContentView(R.layout.activity_info);

		try {
			//Activity初期化
			initialize();
		} catch (Exception e) {
			//何らかの原因で例外が発生した場合はLogoActivityに遷移させる
			startActivity(new Intent(InfoActivity.this, LogoActivity.class));
			finish();
			return;
		}
	}

	/**
	 * Besides wiring the buttons, shows the version name that LogoActivity cached in
	 * ApplicationData at startup, prefixed with "Ver ", so a name 1.2.3 is shown as "Ver 1.2.3".
	 */
	private void initialize(){
		//エッジ・トゥー・エッジ対応
		Util.EdgeToEdge(getWindow(), findViewById(R.id.info_view_base));

		//区切り色設定
		ThemeData.setBackgroundColor(this, findViewById(R.id.info_view_base));

		//タイトルを取得
		mViewTitleBar = (FrameLayout) findViewById(R.id.info_view_action);
		//戻るボタンを取得
		mBtnReturn = (Button) findViewById(R.id.info_btn_return);
		mBtnReturn.setOnClickListener(this);
		//広告追跡制限引き直しボタン取得
		mBtnLimitAdTracking = (TextView) findViewById(R.id.info_btn_limit_ad_tracking);
		mBtnLimitAdTracking.setOnClickListener(this);

		//プライバシーポリシーHPボタン取得
		mBtnPrivacyPolicy = (TextView) findViewById(R.id.info_btn_privacy_policy);
		mBtnPrivacyPolicy.setOnClickListener(this);
		//公式ページボタン取得
		mBtnInfo = (TextView) findViewById(R.id.info_btn_info);
		mBtnInfo.setOnClickListener(this);
		//オープンソースライセンスボタン取得
		mBtnLicense = (TextView) findViewById(R.id.info_btn_license);
		mBtnLicense.setOnClickListener(this);

		//バージョン情報取得
		TextView text_version_name = (TextView)findViewById(R.id.info_text_version_name);
		//バージョン名を表示する
		text_version_name.setText("Ver " + ApplicationData.mVersionName);

		//テーマの設定
		int theme = ApplicationData.mThemeKind;
		// All four action buttons get the same themed background from getRidBeadsSelectButton,
		// while the title bar takes the theme color.
		mBtnLimitAdTracking.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
		mBtnPrivacyPolicy.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
		mBtnInfo.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
		mBtnLicense.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
		mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(theme));

		//プライバシーオプションを表示できない場合は広告追跡制限引き直しボタンを非表示にする
		if (!GdprManager.isShowPrivacyOptionsForm()){
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			mBtnLimitAdTracking.setVisibility(View.INVISIBLE);
		}

		//バナー広告初期化
		AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);
	}

	/**
	 * Back is always consumed and replaced by an explicit start of AlbumActivity followed by
	 * finish.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				//アルバム画面に遷移する
				startActivity(new Intent(InfoActivity.this, AlbumActivity.class));
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	//クリックイベント
	@Override
	public void onClick(View v) {
		// The checks are independent ifs on view identity; each view matches at most one field, so
		// at most one branch runs per click.
		if (mBtnReturn == v) {
			//アルバム画面に戻る
			startActivity(new Intent(InfoActivity.this, AlbumActivity.class));
			finish();
		}
		if (mBtnInfo == v){
			// The URL comes from a string resource and is handed to whichever app handles
			// ACTION_VIEW for it.
			Uri uri = Uri.parse(getResources().getString(R.string.app_onetap_hp_url));
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		// Only reachable while the button is visible, because invisible views receive no clicks,
		// so the form is known to be showable here.
		if (mBtnLimitAdTracking == v){
			//広告追跡制限引き直しダイアログを表示させる
			GdprManager.showPrivacyOptionsForm(InfoActivity.this);
		}
		// Same pattern as the official page link, using the privacy policy URL resource.
		if (mBtnPrivacyPolicy == v){
			Uri uri = Uri.parse(getResources().getString(R.string.app_onetap_privacy_policy_url));
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		// Uses the platform FragmentManager from getFragmentManager, which matches this plain
		// Activity base class.
		if (mBtnLicense == v){
			//オープンソースライセンス
			OssLicensesDialog.getInstance().show(getFragmentManager());
		}
	}
}
