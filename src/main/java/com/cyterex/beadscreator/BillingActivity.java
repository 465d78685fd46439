/*
 * Shows the screen for buying the ad-free item. onCreate applies the theme, registers a callback
 * with the billing base class that puts the price on the buy button, then binds the views. An
 * exception during setup sends the user to LogoActivity instead. Every navigation and purchase
 * input is ignored while isBillingRunning() reports an active billing flow, and billing is
 * released in onDestroy.
 */
package com.cyterex.beadscreator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.BillingBaseActivity;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;

//課金画面クラス
public class BillingActivity extends BillingBaseActivity implements OnClickListener{
	private  FrameLayout 		    mViewTitleBar       = null; //タイトルバー
	private  Button                 mBtnReturn          = null; //戻るボタン
	/**
	 * Starts as "---" in initialize() and is relabeled with the product price once the SKU query
	 * callback runs.
	 */
	private  TextView               mBtnBuy             = null; //購入ボタン

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//---------------------------------------
		//テーマ設定
		//---------------------------------------
		ThemeData.setTheme(this,  ApplicationData.mThemeKind);

		// The theme must be set before super.onCreate to apply to this window, and
		// requestWindowFeature must come before setContentView.
		super.onCreate(savedInstanceState);

		//タイトルバーを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//viewの設定
		setContentView(R.layout.activity_billing);

		try {
			//Billing初期化
			initializeBillingQuerySkuList(new Callbacks(){
				// Runs when the base class finishes querying the SKU list; for a label L and a
				// price P the button text becomes L(P).
				@Override
				public void callQuerySkuList(){
					String buyname = getResources().getString(R.string.billing_btn_ad_free);
					String price = getPrice("com.cyterex.beadscreator.itemid.adfree");
					mBtnBuy.setText(buyname + "(" + price +")");
				}
			});

			//Activity初期化
			initialize();
		} catch (Exception e) {
			//何らかの原因で例外が発生した場合はLogoActivityに遷移させる
			startActivity(new Intent(BillingActivity.this, LogoActivity.class));
			finish();
			return;
		}
	}

	/**
	 * destroyBilling releases what initializeBillingQuerySkuList set up in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBilling();
	}

	/**
	 * Looks up the title bar and the return and buy buttons, makes this activity their click
	 * listener, colors them from the current theme, and sets up the banner, passing it the ad-free
	 * flag.
	 */
	private void initialize(){
		//エッジ・トゥー・エッジ対応
		Util.EdgeToEdge(getWindow(), findViewById(R.id.billing_view_base));

		//区切り色設定
		ThemeData.setBackgroundColor(this, findViewById(R.id.billing_view_base));

		//タイトルを取得
		mViewTitleBar = (FrameLayout) findViewById(R.id.billing_view_action);
		//戻るボタンを取得
		mBtnReturn = (Button) findViewById(R.id.billing_btn_return);
		mBtnReturn.setOnClickListener(this);

		//購入ボタンを取得
		mBtnBuy = (TextView) findViewById(R.id.billing_btn_buy);
		mBtnBuy.setOnClickListener(this);
		mBtnBuy.setText("---");

		//テーマの設定
		int theme = ApplicationData.mThemeKind;
		mBtnBuy.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
		mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(theme));

		//バナー広告初期化
		AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);
	}

	/**
	 * Back is always consumed here: with no billing flow it returns to AlbumActivity, and during
	 * one it does nothing, so the user cannot leave mid-purchase.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (!isBillingRunning()){
					startActivity(new Intent(BillingActivity.this, AlbumActivity.class));
					finish();
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	//クリックイベント
	@Override
	public void onClick(View v) {
		// While a billing flow runs, clicks on either button are dropped entirely.
		if (!isBillingRunning()){
			if (mBtnReturn == v) {
				//アルバム画面に戻る
				startActivity(new Intent(BillingActivity.this, AlbumActivity.class));
				finish();
			}
			if (mBtnBuy == v){
				//連打不可
				mBtnBuy.setEnabled(false);

				// The Handler binds to the looper of the calling thread, which is the UI thread
				// inside onClick, so the re-enable runs there 1000 ms later.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//1秒後に連打可能にする。
						mBtnBuy.setEnabled(true);
					}
				}, 1000);

				//広告非表示アイテムを購入していない場合
				if (!ApplicationData.mIsAdFree){
					// Only reached when the item is not yet owned; when already ad-free, a click
					// still disables the button for one second but starts nothing.
					startPurchase("com.cyterex.beadscreator.itemid.adfree");
				}
			}
		}
	}
}
