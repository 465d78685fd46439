/*
 * Maps the app's four themes (Definitions.THEME_1 to THEME_4) to color, style and drawable
 * resource IDs, and applies some of them to an activity's window, theme or a view. Most lookups
 * switch on the shared ApplicationData.mThemeKind, while setStatusBarColor and setTheme switch on
 * the kind they are given. When the theme matches none of the four constants, the getRid lookups
 * return 0, whereas the theme-dependent methods that apply a color or style fall back to the theme
 * 4 resources.
 */
package com.cyterex.beadscreator.data;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;

public class ThemeData {

	//--------------------------------------------------
	// 共通テーマカラー設定
	//--------------------------------------------------
	public static int getRidThemeColor(int kind) {
		
		// Stays 0 when ApplicationData.mThemeKind is none of the four themes, so a caller then
		// gets resource ID 0 instead of a color.
		int rid = 0;
		
		switch (ApplicationData.mThemeKind) {
		
		case Definitions.THEME_1 :
			rid = R.color.common_bar_color_u1;
			break;
			
		case Definitions.THEME_2 :
			rid = R.color.common_bar_color_u2;
			break;
			
		case Definitions.THEME_3 :
			rid = R.color.common_bar_color_u3;
			break;
			
		case Definitions.THEME_4 :
			rid = R.color.common_bar_color_u4;
			break;
		}
		
		return rid;
	}
	
	//--------------------------------------------------
	// ステータスバー色設定
	//--------------------------------------------------
	public static void setStatusBarColor(Activity activity, int kind) {
		
		// ウィンドウ取得
		Window window = activity.getWindow();
        // 今までのステータスバー無効化を解除
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // フラグを設定
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ステータスバーの色を設定
        int colorId = R.color.status_bar_color_u4;
        // colorId starts at the theme 4 color, so a kind outside THEME_1 to THEME_4 still yields a
        // real status bar color.
        switch (kind) {
        case Definitions.THEME_1 :
			colorId = R.color.status_bar_color_u1;
			break;
        case Definitions.THEME_2 :
			colorId = R.color.status_bar_color_u2;
			break;
        case Definitions.THEME_3 :
			colorId = R.color.status_bar_color_u3;
			break;
        case Definitions.THEME_4 :
			colorId = R.color.status_bar_color_u4;
			break;
        }
        // Window.setStatusBarColor only shows when the window draws system bar backgrounds and the
        // status bar is not translucent, which is why the flags are changed first; getColor turns
        // the resource ID into an ARGB value.
        window.setStatusBarColor(activity.getResources().getColor(colorId));
	}
	
	/**
	 * Makes the same flag changes as setStatusBarColor but always uses album_bg_color, whatever
	 * the current theme is.
	 */
	public static void setStatusBarColorWhite(Activity activity) {
		
		// ウィンドウ取得
		Window window = activity.getWindow();
        // 今までのステータスバー無効化を解除
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // フラグを設定
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ステータスバーの色を設定
        window.setStatusBarColor(activity.getResources().getColor(R.color.album_bg_color));
	}
	
	//--------------------------------------------------
	// テーマ設定
	//--------------------------------------------------
	public static void setTheme(Activity activity, int kind) {
		
		// An unknown kind keeps AppThemeU4.
		int style = R.style.AppThemeU4;
		
		switch (kind) {
		
		case Definitions.THEME_1 :
			style = R.style.AppThemeU1;
			break;
			
		case Definitions.THEME_2 :
			style = R.style.AppThemeU2;
			break;
			
		case Definitions.THEME_3 :
			style = R.style.AppThemeU3;
			break;
			
		case Definitions.THEME_4 :
			style = R.style.AppThemeU4;
			break;
		}
		
		// Activity.setTheme only affects views inflated after it, so this has to run before the
		// activity sets its content view.
		activity.setTheme(style);
	}
	
	public static void setBackgroundColor(Activity activity, View view) {

		// Uses the status bar color set rather than the common bar colors, keyed on the global
		// theme with theme 4 as fallback, so a view painted here matches the status bar that
		// setStatusBarColor gives for the same theme.
		int colorId = R.color.status_bar_color_u4;
		switch (ApplicationData.mThemeKind) {
		case Definitions.THEME_1 :
			colorId = R.color.status_bar_color_u1;
			break;
		case Definitions.THEME_2 :
			colorId = R.color.status_bar_color_u2;
			break;
		case Definitions.THEME_3 :
			colorId = R.color.status_bar_color_u3;
			break;
		case Definitions.THEME_4 :
			colorId = R.color.status_bar_color_u4;
			break;
		}
		view.setBackgroundColor(activity.getResources().getColor(colorId));
	}
	
	//--------------------------------------------------
	// チュートリアルマーク
	//--------------------------------------------------
	public static int getRidTutorialMark(int kind) {
		
		// Returns 0 when the global theme is unrecognised; the album add button and beads select
		// button lookups below follow the same pattern.
		int rid = 0;
		
		switch (ApplicationData.mThemeKind) {
		
		case Definitions.THEME_1 :
			rid = R.drawable.tutorial_page_mark_on_1;
			break;
			
		case Definitions.THEME_2 :
			rid = R.drawable.tutorial_page_mark_on_2;
			break;
			
		case Definitions.THEME_3 :
			rid = R.drawable.tutorial_page_mark_on_3;
			break;
			
		case Definitions.THEME_4 :
			rid = R.drawable.tutorial_page_mark_on_4;
			break;
		}
		
		return rid;
	}
	
	//--------------------------------------------------
	// アルバムの追加ボタン
	//--------------------------------------------------
	public static int getRidAlbumAddButton(int kind) {
		
		int rid = 0;
		
		switch (ApplicationData.mThemeKind) {
		
		case Definitions.THEME_1 :
			rid = R.drawable.album_btn_add_1;
			break;
			
		case Definitions.THEME_2 :
			rid = R.drawable.album_btn_add_2;
			break;
			
		case Definitions.THEME_3 :
			rid = R.drawable.album_btn_add_3;
			break;
			
		case Definitions.THEME_4 :
			rid = R.drawable.album_btn_add_4;
			break;
		}
		
		return rid;
	}
	
	//--------------------------------------------------
	// ビーズ選択ボタン
	//--------------------------------------------------
	public static int getRidBeadsSelectButton(int kind) {
		
		int rid = 0;
		switch (ApplicationData.mThemeKind) {
		case Definitions.THEME_1 :
			rid = R.drawable.beads_dialog_btn_theme_color_1;
			break;
			
		case Definitions.THEME_2 :
			rid = R.drawable.beads_dialog_btn_theme_color_2;
			break;
			
		case Definitions.THEME_3 :
			rid = R.drawable.beads_dialog_btn_theme_color_3;
			break;
			
		case Definitions.THEME_4 :
			rid = R.drawable.beads_dialog_btn_theme_color_4;
			break;
		}
		return rid;
	}
}
