/*
 * Shows a swipeable tutorial of nine pre-inflated pages in a ViewPager, with a row of nine page
 * marks in which the highlighted mark follows the selected page. The page layouts and the marks
 * are kept in two arrays in the same order, so pager position i matches mPageMark[i]. The opening
 * page comes from ApplicationData.mStartTutorialPageNo, which is reset to 0 once it has been used.
 * The return button and the back key both open AlbumActivity and finish this activity without
 * saving anything.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.ThemeData;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends Activity implements View.OnClickListener {

	private Button mBtnReturn;
	private FrameLayout mViewTitleBar;
	private FrameLayout[] mPageMark;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	// 画面テーマ設定
    	ThemeData.setTheme(this, ApplicationData.mThemeKind);
        // The theme is applied before super.onCreate and before inflation, just as on the settings
        // screen.
        super.onCreate(savedInstanceState);
        
        // ActionBarを非表示に設定
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tutorial);

    	// If setup fails, this screen is dropped and the app restarts from LogoActivity.
    	try{
    		// 画面要素初期化
    		initialize();
    	}catch(Exception e){
    		startActivity(new Intent(this, LogoActivity.class));
    		finish();
    	}
    }
    
    private void initialize(){

		// Edge to edgeのコンテンツ設定
    	Util.EdgeToEdge(getWindow(), findViewById(R.id.tutorial_view_base));

		// 背景色
		ThemeData.setBackgroundColor(this, findViewById(R.id.tutorial_view_base));

    	// 戻るボタン
        mBtnReturn = (Button)findViewById(R.id.tutorial_btn_return);
        mBtnReturn.setOnClickListener(this);

        // タイトルバー
		mViewTitleBar = (FrameLayout)findViewById(R.id.tutorial_view_action);

		// 広告表示
        AdMob.initBanner(this, (FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);

		// ページマークビュー生成
		this.mPageMark = new FrameLayout[9];
		// Mark ids run 1, 2, 3 and then 5 to 10, matching the page layouts below one for one.
		// setPageMark compares the array index, not the number in the id, with the pager position;
		// for example, position 3 highlights tutorial_page_mark5.
		this.mPageMark[0] = (FrameLayout)findViewById(R.id.tutorial_page_mark1);
		this.mPageMark[1] = (FrameLayout)findViewById(R.id.tutorial_page_mark2);
		this.mPageMark[2] = (FrameLayout)findViewById(R.id.tutorial_page_mark3);
		this.mPageMark[3] = (FrameLayout)findViewById(R.id.tutorial_page_mark5);
		this.mPageMark[4] = (FrameLayout)findViewById(R.id.tutorial_page_mark6);
		this.mPageMark[5] = (FrameLayout)findViewById(R.id.tutorial_page_mark7);
		this.mPageMark[6] = (FrameLayout)findViewById(R.id.tutorial_page_mark8);
		this.mPageMark[7] = (FrameLayout)findViewById(R.id.tutorial_page_mark9);
		this.mPageMark[8] = (FrameLayout)findViewById(R.id.tutorial_page_mark10);

        // The pages are inflated with a null parent, so each one is created detached and only
        // joins the view tree when the adapter adds it to the pager.
        FrameLayout[] layouts = new FrameLayout[] {
                (FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page1, null),
                (FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page2, null),
                (FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page3, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page5, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page6, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page7, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page8, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page9, null),
        		(FrameLayout) getLayoutInflater().inflate(R.layout.tutorial_page10, null)};
        List<View> layoutList = new ArrayList<View>();
        for (int i = 0; i < layouts.length; i++) {
            layoutList.add(layouts[i]);
        }
        
        // ビューページャーリスナー設定
        final ViewPager vp = (ViewPager) findViewById(R.id.tutorial_view_pager);
        vp.setAdapter(new MyPagerAdapter(layoutList));
        // On every swipe the listener re-highlights the mark for the new position.
        vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        	@Override
        	public void onPageSelected(int pageNo) {
        		setPageMark(pageNo);
        	}
        });

		mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(ApplicationData.mThemeKind));

		// 開始Tutorialページ設定
		vp.setCurrentItem(ApplicationData.mStartTutorialPageNo);
		// setPageMark is called directly, so the marks are right whether or not the listener fires
		// for this first selection.
		setPageMark(ApplicationData.mStartTutorialPageNo);
		// The value is reset after one use, so later openings of the tutorial start at the first
		// page unless other code sets it again.
		ApplicationData.mStartTutorialPageNo = 0;
    }
    
    /**ビューページャーのアダプタクラス
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public MyPagerAdapter(List<View> list) {
            this.mViewList = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view objects from the list are added and removed and never re-inflated, so
            // a page keeps its view state when the user leaves and returns. The view itself is
            // returned as the page key.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        /**
         * destroyItem detaches the view but keeps it in mViewList, so instantiateItem can attach
         * it again later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem uses the view as its own key, this check matches a view only
            // against the key it was returned as.
            return view.equals(object);
        }
    }

    /**戻るキー押下
     *
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Unlike on the settings screen, back goes to AlbumActivity without writing anything.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        	// アルバム画面へ遷移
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

		if(mBtnReturn == clickView){
			// アルバム画面へ遷移
    		Intent nextIntent = new Intent(this, AlbumActivity.class);
    		startActivity(nextIntent);
			finish();
		}
	}
	
	/**ページマークを表示する
	 * 
	 * @param pageNo
	 */
	private void setPageMark(int pageNo){
		// The counter walks the array in step with the pager positions. For pageNo 2, mPageMark[2]
		// gets the themed mark and the other eight get tutorial_page_mark_off; a pageNo outside 0
		// to 8 turns every mark off.
		int i = 0;
		for(FrameLayout pageMark : mPageMark){
			if(i == pageNo){
				pageMark.setBackgroundResource(ThemeData.getRidTutorialMark(ApplicationData.mThemeKind));
			}else{
				pageMark.setBackgroundResource(R.drawable.tutorial_page_mark_off);
			}
			i++;
		}
	}
}
