/*
 * Runs the startup splash. onCreate checks GDPR consent, starts billing, reads the settings and
 * news rows from the database into ApplicationData, sizes the banner, initializes AdMob and then
 * starts a worker thread. The worker loads album and history data, keeps the splash up for at
 * least 1.5 s, and waits for the consent form and the ad-free ownership query. It then writes the
 * settings row back, seeds sample data on a first launch and opens the tutorial or the album.
 * Destroying the activity releases billing and interrupts the worker, which then exits without
 * navigating.
 */
package com.cyterex.beadscreator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;

import com.cyterex.beadscreator.ad.GdprManager;
import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.BillingBaseActivity;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.common.PostPicture;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.AlbumSampleData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.CanvasHistoryData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.ThemeData;

//ロゴ画面クラス
public class LogoActivity extends BillingBaseActivity implements Runnable{

	/**
	 * Worker that runs run(); it is kept so onDestroy can interrupt it.
	 */
	private Thread          mMainThread             = null;
	/**
	 * Created in initialize() before the worker starts and shared with it; each use opens and
	 * closes the database around its own query.
	 */
	private DbAdapter       mDbAdapter              = null;

	//バージョン差異の比較に使用するバージョンコード
	private int NEWS_VERSION_CODE_AD_FREE     = 19;             //広告非表示バージョンコード

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must precede setContentView; unlike the other screens, no theme is
		// applied here.
		super.onCreate(savedInstanceState);

		//タイトルバーを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//viewの設定
		setContentView(R.layout.activity_logo);

		//GDPR同意チェック
		GdprManager.checkGdpr(this, getApplicationContext());

		//Billing初期化
		initializeBilling();

		//画面の初期化
		initialize();
	}

	/**
	 * The interrupt makes the worker's current or next Thread.sleep throw InterruptedException,
	 * which run() catches and returns from without starting another screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//Billing破棄
		destroyBilling();

		//データをロードしているスレッドを中止
		if (mMainThread != null && mMainThread.isAlive()){
			mMainThread.interrupt();
		}
	}

	@Override
	public void run() {
		// Every wait below uses Thread.sleep, so an interrupt from onDestroy ends the sequence at
		// the next wait.
		try {
			//ロード開始時刻
			long lStart = System.currentTimeMillis();

			//データをロード
			loadData();

			//------------------------------------------------------
			//ロード時間が1.5秒未満の場合は1.5秒になるまで表示する
			//------------------------------------------------------
			long elapsed = System.currentTimeMillis() - lStart;
			// Pads to a 1.5 s minimum: a 400 ms load sleeps 1100 ms, and a 2000 ms load does not
			// sleep at all.
			if ( elapsed < 1500L ) {
				Thread.sleep(1500L - elapsed);
			}

			//----------------------
			//同意画面表示待ち
			//----------------------
			while (GdprManager.isShowConsentForm()){
				// Polls every 500 ms, with no upper bound, until the consent form is no longer
				// showing.
				Thread.sleep(500L);
			}

			//アイテム購入情報を取得
			queryOwnedAsync("com.cyterex.beadscreator.itemid.adfree");

			//アイテム購入情報取得の待ち合わせ（最大３秒位）
			int loopCount = 0;
			// Polls every 500 ms; loopCount exceeds 6 after the seventh sleep, so the wait is
			// capped near 3.5 s. Startup then continues whether or not the query has finished, and
			// setHeaderData stores whatever mIsAdFree holds at that point.
			while (IsQueryOwnedRunning()) {
				Thread.sleep(500L);
				++loopCount;
				if( loopCount > 6 ){
					break;
				}
			}

			//ヘッダ情報を更新
			setHeaderData(mDbAdapter);

			//初回起動の場合
			if (ApplicationData.mIsFirstLaunch){
				//サンプルデータを登録
				AlbumSampleData.createCanvasSampleData(getApplicationContext(), mDbAdapter);
				//次画面に遷移する
				startNextActivity();
			}
			else{
				//次画面に遷移する
				startNextActivity();
			}
		} catch (InterruptedException e) {
		}
	}

	/**
	 * 次画面遷移
	 */
	private void startNextActivity(){
		//画面起動
		if ( ApplicationData.mIsStartTutorial ) {
			//チュートリアル表示フラグをリセット
			ApplicationData.mIsStartTutorial = false;
			//チュートリアル画面に遷移する
			startActivity(new Intent(LogoActivity.this, TutorialActivity.class));
		} else {
			//アルバム画面に遷移する
			startActivity(new Intent(LogoActivity.this, AlbumActivity.class));
		}
		// finish() runs in both branches, which removes the splash from the back stack so back
		// from the next screen does not return here.
		finish();
	}

	/**
	 * 画面の初期化
	 */
	private void initialize(){
		//---------------------------------------
		//テンポラリデータを削除
		//---------------------------------------
		PostPicture.removeTemp(getApplicationContext());

		//データベースアダプタを作成
		mDbAdapter = new DbAdapter(this);

		//設定情報取得
		getSettingData(mDbAdapter);

		//ニュース情報取得
		getNewsData(mDbAdapter);

		//------------------------------------------------------------------------
		//タブレットの場合はタブレットフラグを有効にする。
		//------------------------------------------------------------------------
		ApplicationData.mIsTablet = getResources().getBoolean(R.bool.is_tablet);

		//バナー広告の高さ: set as the album screen sets it, because on a first launch or an
		//update the tutorial opens before the album.
		Point size = new Point(0, 0);
		// getRealSize reports the full display height, including system bars; the derived height
		// is stored globally for the banners of later screens.
		getWindowManager().getDefaultDisplay().getRealSize(size);
		ApplicationData.mSmartAdHeight = Util.getSmartAdHeight(size.y, getApplicationContext());

		//AdMob初期化
		AdMob.initialize(this);

		//エッジ・トゥー・エッジ対応
		Util.EdgeToEdge(getWindow(), findViewById(R.id.logo_view_base));

		//ステータスバーの色設定
		ThemeData.setStatusBarColorWhite(this);

		//データ取得スレッド生成
		mMainThread = new Thread(this);
		// Started last, after mDbAdapter and the settings are in place, because run() uses both.
		mMainThread.start();
	}

	/**
	 * データをロード
	 */
	private void loadData(){
		//アルバムデータを作成
		AlbumData.initialize();
		// AlbumData is reset before it is filled from the database.
		AlbumData.setAlbumData(mDbAdapter);

		//編集履歴データを生成
		CanvasHistoryData.initialize();
	}

	/**
	 * 設定情報取得
	 */
	private void getSettingData(DbAdapter dbAdapter){
		// Starts at 1 and drops to 0 as soon as one settings row is read, so it marks a database
		// with no settings row, which is treated as a fresh install.
		int noSettingRow        = 1;     //設定データが無い行数
		// These zero defaults stay in effect when no row exists.
		int productKind         = 0;     //製品種別
		int themeKind           = 0;     //テーマの種別
		int startupVerionCode   = 0;     //起動時のバージョンコード

		//バージョンコード取得
		ApplicationData.mVersionCode = getVersionCode(LogoActivity.this);
		ApplicationData.mVersionName = getVersionName(LogoActivity.this);

		//DBデータ取得
		dbAdapter.open();
		Cursor headerCursor = dbAdapter.selectSetting();

		// When several rows exist, each overwrites the previous values, so the last row wins.
		if (headerCursor.moveToFirst()) {
			do{
				//設定データ取得
				noSettingRow = 0;
				productKind = headerCursor.getInt(headerCursor.getColumnIndex("product_kind"));
				themeKind = headerCursor.getInt(headerCursor.getColumnIndex("theme_kind"));
				startupVerionCode = headerCursor.getInt(headerCursor.getColumnIndex("startup_version_code"));
				// Any non-zero stored value counts as true.
				ApplicationData.mPreAdFree = headerCursor.getInt(headerCursor.getColumnIndex("pre_ad_free")) != 0;

			} while (headerCursor.moveToNext());
		}
		// Cursor and database are closed before the flags are derived, since the values already
		// sit in locals.
		headerCursor.close();
		dbAdapter.close();

		//起動状態をチェック
		ApplicationData.mIsFirstLaunch = false;
		// A missing row means a first launch with tutorial page 0. Otherwise a stored startup code
		// below NEWS_VERSION_CODE_AD_FREE (19), for example 18, marks an update and opens page 8,
		// while 19 or above leaves mIsStartTutorial as it was.
		if (noSettingRow != 0) {
			//データがない場合はまっさらから起動だったため
			ApplicationData.mIsFirstLaunch = true;
			//チュートリアル表示フラグを有効にする
			ApplicationData.mStartTutorialPageNo = 0;
			ApplicationData.mIsStartTutorial = true;
		} else if (startupVerionCode < NEWS_VERSION_CODE_AD_FREE) {
			//アップデート起動
			ApplicationData.mIsFirstLaunch = false;
			//各バージョンのニュースのチュートリアルを表示
			ApplicationData.mStartTutorialPageNo = 8;
			//チュートリアル表示フラグを有効にする
			ApplicationData.mIsStartTutorial = true;
		}

		//製品種別をセット
		if (productKind == 0){
			productKind = Definitions.DEFAULT_PRODUCT_KIND; //0は未設定状態のため、10にする
		}
		// Stored globally and written back by setHeaderData at the end of run().
		ApplicationData.mProductKind = productKind;

		//テーマ種別をセット
		ApplicationData.mThemeKind = themeKind;
	}

	/**
	 * ニュース情報取得
	 */
	private void getNewsData(DbAdapter dbAdapter){
		//DBデータ取得
		dbAdapter.open();
		Cursor dbCursor = dbAdapter.selectNews();

		// As with the settings, the last row read supplies the news values; with no rows, they
		// keep whatever ApplicationData already held.
		if (dbCursor.moveToFirst()) {
			do{
				//ニュースデータ取得
				ApplicationData.mNewsType = dbCursor.getInt(dbCursor.getColumnIndex("type"));
				ApplicationData.mNewsShowCount = dbCursor.getInt(dbCursor.getColumnIndex("show_count"));
				// The date is kept as text in the database and converted to a long with
				// Long.parseLong.
				ApplicationData.mNewsShowDateTm = Long.parseLong(dbCursor.getString(dbCursor.getColumnIndex("show_date")));
			} while (dbCursor.moveToNext());
		}
		dbCursor.close();

		dbAdapter.close();
	}

	/**
	 * ヘッダ情報を更新
	 */
	private void setHeaderData(DbAdapter dbAdapter){
		//DBオープン
		dbAdapter.open();
		//設定情報更新（プロダクト種別、テーマ種別、起動時のバージョンコード、広告非表示）
		dbAdapter.updateSetting(ApplicationData.mProductKind, ApplicationData.mThemeKind, ApplicationData.mVersionCode, ApplicationData.mIsAdFree);
		// Writing the current version code makes the next launch compare against it, so the update
		// tutorial is not triggered again for this version.
		dbAdapter.close();
	}

	/**
	 * Returns the installed package's versionCode, or 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		//バージョンコード
		int versionCode = 0;

		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Same lookup as getVersionCode but for versionName, returning an empty string when the
	 * package is not found.
	 */
	public static String getVersionName(Context context) {
		//バージョン名
		String versionName = "";

		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}
}
