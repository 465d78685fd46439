/*
 * Feeds a list view with one row per saved album, read from the static AlbumData store, plus an
 * optional notice banner row at the top. List positions run in reverse of data order through
 * getAlbumIndex, so the album with the highest index appears first. Each album row shows title,
 * pegboard, product, update date, favorite and delete selection, and may start a
 * ThumbnailAsyncTask that renders the album's beads into a bitmap off the UI thread. Row views are
 * recycled with a ViewHolder whose id decides whether the thumbnail is redrawn, and the menu and
 * favorite buttons report the album index through Callbacks. initialize must be called before the
 * list asks for rows.
 */
package com.cyterex.beadscreator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.CanvasData;

import java.sql.Date;
import java.text.DateFormat;

/**
 * アルバムリストのアダプター
 *
 */
public class AlbumListAdapter extends BaseAdapter {

	//--------------------------------------------------
	// コールバック
	//--------------------------------------------------
	private Callbacks mCallBack;
	/**
	 * Both callbacks receive the album's data index, as stored in the button's tag by _getView,
	 * not the list position.
	 */
	public interface Callbacks {
		void onListMenuClick(int albumIndex);
		void onListFavoriteClick(int albumIndex);
	}
	
	//--------------------------------------------------
	// 構造体
	//--------------------------------------------------
	class ViewHolder {
		public FrameLayout separate;
		public FrameLayout delete;
		public FrameLayout favorite;
		public FrameLayout menu;
		public TextView update;
		public TextView product;
		public TextView pegboard;
		public TextView title;
		public ImageView image;
        /**
         * Loaded once per row view and reused for every thumbnail fade-in on that row.
         */
        public Animation thumbnailAnim;
        /**
         * The task drawing the thumbnail this row currently wants; kept so that rebinding the row
         * to another album can cancel it.
         */
        public ThumbnailAsyncTask thumbnailTask;
		/**
		 * AlbumData id of the album this row last started a thumbnail for; -1 on a freshly
		 * inflated row, so the first bind starts a task unless an album's id is itself -1.
		 */
		public int id;
	}

	/**
	 * Draws one album's beads into a new bitmap on a background thread and shows it in the row's
	 * ImageView on the UI thread.
	 */
	class ThumbnailAsyncTask extends AsyncTask<String, Void, Bitmap> {
		
		private ImageView mImage;
		private Animation mAnimation;
		/**
		 * Data index of the album to draw, fixed when the task is created.
		 */
		private int mAlbumIndex;
		
		public ThumbnailAsyncTask(ImageView image, Animation animation, int albumIndex) {
			mImage = image;
			mAnimation = animation;
			mAlbumIndex = albumIndex;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			
			// Stays null for a canvas type other than box, circle or hexagon, and becomes null
			// when drawing is cancelled.
			Bitmap bitmap = null;

			CanvasData canvasData = AlbumData.getCanvasData(mAlbumIndex);
			int width = canvasData.getWidth();
			
			switch (canvasData.getCanvasType()) {
			case Definitions.CANVAS_TYPE_BOX :
			{
				// 表示倍率
				int scale = 1;
				// scale is pixels per bead. Plate type 2 on a 29 by 29 canvas gives a 232 by 232
				// bitmap. An unlisted plate type keeps 1 pixel per bead.
				switch (canvasData.getPlateType()) {
				case Definitions.PLATE_TYPE_P_BOX_S :
					// 16倍
					scale = 16;
					break;
				case Definitions.PLATE_TYPE_P_BOX_L :
					// 8倍
					scale = 8;
					break;
				case Definitions.PLATE_TYPE_P_BOX_L4 :
					// 4倍
					scale = 4;
					break;
				case Definitions.PLATE_TYPE_P_BOX_TS :
					// 16倍
					scale = 16;
					break;
				case Definitions.PLATE_TYPE_P_BOX_TS4 :
					// 8倍
					scale = 8;
					break;
				case Definitions.PLATE_TYPE_P_BOX_CANVAS :
				case Definitions.PLATE_TYPE_P_BOX_SPLARGE :
					// 4倍
					scale = 4;
					break;
				case Definitions.PLATE_TYPE_BOX_S :
					// 16倍
					scale = 16;
					break;
				case Definitions.PLATE_TYPE_BOX_M :
					// 8倍
					scale = 8;
					break;
				case Definitions.PLATE_TYPE_BOX_L :
					// 4倍
					scale = 4;
					break;
				}
				// ベース画像
				bitmap = Bitmap.createBitmap(width * scale, canvasData.getHeight() * scale, Bitmap.Config.ARGB_8888);
				// 描画
				bitmap = drawAlbumBox(bitmap, canvasData, scale);
				}
				break;
				
			// Circle and hexagon canvases share this path; only the bead layout built inside
			// drawAlbumCircle differs.
			case Definitions.CANVAS_TYPE_CIRCLE :
			case Definitions.CANVAS_TYPE_HEXAGON :
				{
					// Same per-bead scale for round and hexagon plates. The bitmap is square, with
					// a side of scale times BeadsCircleData.getScreenNum(width).
					int scale = 1;
					// For example PLATE_TYPE_CIR_S gives scale 15, so a layout whose
					// getScreenNum(width) is 17 yields a 255 by 255 bitmap; an unlisted plate type
					// keeps scale 1.
					switch (canvasData.getPlateType()) {
					
					case Definitions.PLATE_TYPE_P_CIR_S :
						scale = 15;
						break;
					case Definitions.PLATE_TYPE_P_CIR_L :
						scale = 8;
						break;
					case Definitions.PLATE_TYPE_P_HEX_S :
						scale = 15;
						break;
					case Definitions.PLATE_TYPE_P_HEX_L :
						scale = 8;
						break;
					case Definitions.PLATE_TYPE_CIR_S :
						scale = 15;
						break;
					case Definitions.PLATE_TYPE_CIR_L :
						scale = 8;
						break;
					case Definitions.PLATE_TYPE_HEX_S :
						scale = 15;
						break;
					case Definitions.PLATE_TYPE_HEX_L :
						scale = 8;
						break;
					}
					// 画像サイズ
					int size = scale * BeadsCircleData.getScreenNum(width);
					// ベース画像
					bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
					// 描画
					bitmap = drawAlbumCircle(bitmap, canvasData, scale);
				}
				break;
			}
			return bitmap;
		}
		
        @Override
        protected void onPostExecute(Bitmap result) {
           // A cancelled AsyncTask does not reach onPostExecute, so null here comes from a canvas
           // type that matched neither branch; the fade-in starts as the bitmap is set.
           if (result != null) {
              mImage.startAnimation(mAnimation);
              mImage.setImageBitmap(result);
           }
        }
        
        //--------------------------------------------------
        // 描画
        //--------------------------------------------------
    	// アルバムのキャンバスデータを描く
    	private Bitmap drawAlbumBox(Bitmap bitmap, CanvasData canvasData, int screenNum) {

    		// ペイント設定
            Paint paint = new Paint();
            // screenNum is the pixels per bead chosen in doInBackground; the bitmap must be
            // width*screenNum by height*screenNum, since bead (j, i) fills the cell starting at
            // (j*screenNum, i*screenNum).
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // キャンバス
        	Canvas cv = new Canvas(bitmap);

        	// キャンバスサイズ
        	int width = canvasData.getWidth();
        	int height = canvasData.getHeight();
        	
            // 描画データ
            float x = 0.0f;
            float y = 0.0f;
            int ex = 0;
            // Integer division happens before the float conversion: scale 16 gives radius 8, so
            // bead (j=3, i=2) is centred at (56, 40) and just touches its neighbours.
            float radius = screenNum/2;

            // ドットを描く
            cv.drawColor(Color.WHITE);
        	// Rows are walked top to bottom and columns left to right; a cell whose bead value is
        	// 0x000000 is skipped and stays white.
        	for (int i = 0; i < height; i++) {
        		for (int j = 0; j < width; j++) {
        	    	x = j * screenNum;
        	    	y = i * screenNum;

        			// ドットを描画
        	    	if (canvasData.getBeads(j, i) != 0x000000) {
        	    		// 色取得
        	        	if (ApplicationData.IsNewProductBeads(canvasData.getProductKind())) {
            	        	// Products accepted by ApplicationData.IsNewProductBeads take their
            	        	// color from getColorIn, others from getColor.
            	        	paint.setColor(canvasData.getColorIn(j, i));
        	        	} else {
            	        	paint.setColor(canvasData.getColor(j, i));
        	        	}
        	    		// box
        	        	if (canvasData.getPlateType() == Definitions.PLATE_TYPE_P_BOX_CANVAS) {
                	    	// The canvas plate draws squares inset by screenNum/12 in integer
                	    	// pixels; this plate gets scale 4 in doInBackground, and 4/12 is 0, so
                	    	// its squares fill their cells edge to edge.
                	    	ex = screenNum / 12;
        	    			cv.drawRect(x + ex, y + ex, x + screenNum - ex, y + screenNum - ex, paint);
        	        	} else {
        	        		// circle
        	    			cv.drawCircle(x + radius, y + radius, radius, paint);
        	        	}
        	    	}
        	    	
        	    	// Cancellation is polled after every cell so a row rebound to another album
        	    	// stops drawing quickly; returning null drops the partial bitmap.
        	    	if (isCancelled() == true) {
        	    		return null;
        	    	}
        		}
        	}
        	
        	return bitmap;
    	}
    	
    	// アルバムのキャンバスデータを描く
    	private Bitmap drawAlbumCircle(Bitmap bitmap, CanvasData canvasData, int screenNum) {

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // キャンバス
        	Canvas cv = new Canvas(bitmap);

        	// キャンバスサイズ
        	int width = canvasData.getWidth();
        	int height = canvasData.getHeight();
        	
            // 描画データ
            float x = 0.0f;
            float y = 0.0f;
            // radius is half the per-bead scale, taken before screenNum is multiplied below: scale
            // 15 gives 7 and scale 8 gives 4.
            float radius = screenNum/2;
            
            // ドットを描く
            cv.drawColor(Color.WHITE);
            
        	// 作成
            if (canvasData.getCanvasType() == Definitions.CANVAS_TYPE_CIRCLE) {
            	// BeadsCircleData is used through static calls: the layout for this width is
            	// built, then rotated, before getScreenNum() and getBeadsCircleList() read it, so
            	// these steps must keep this order.
            	BeadsCircleData.createCircle(width);
            } else {
            	BeadsCircleData.createHexagon(width);
            }
            BeadsCircleData.setRotation(canvasData.getRotation());
            // From here screenNum is the scale times the layout's no-argument getScreenNum(), and
            // each bead's rfx and rfy are multiplied by it to get the circle centre in pixels.
            screenNum *= BeadsCircleData.getScreenNum();
            // i is the bead's position in the layout list and is the index given to getBeads,
            // getColorIn and getColor, so list entry i is drawn with canvas bead i.
            int i = 0;
        	for (BeadsCircleData.BeadsCircle circle : BeadsCircleData.getBeadsCircleList()) {
        		// ドットを描画
    	    	if (canvasData.getBeads(i) != 0x000000) {
    				// 座標取得
    	    		x = screenNum * circle.rfx;
    	    		y = screenNum * circle.rfy;
    	    		// 色取得
    	        	if (ApplicationData.IsNewProductBeads(canvasData.getProductKind())) {
    	        		paint.setColor(canvasData.getColorIn(i));
    	        	} else {
    	        		paint.setColor(canvasData.getColor(i));
    	        	}
    	    		// circle
	    			cv.drawCircle(x, y, radius, paint);
    	    	}
    	    	
    	    	// On cancellation the partial bitmap is dropped and the loop ends.
    	    	if (isCancelled() == true) {
    	    		bitmap = null;
    	    		break;
    	    	}
	    		i++;
        	}
        	return bitmap;
    	}
	}
	
	//--------------------------------------------------
	// プロパティ
	//--------------------------------------------------
	private Context mContext = null;
	/**
	 * When true, a banner row takes position 0 and every album row moves down by one.
	 */
	private boolean mIsNoticeBanner;

	
	//--------------------------------------------------
	// 初期化
	//--------------------------------------------------
	public void initialize(Context context, Callbacks callback, boolean isNoticeBanner) {
		// Must run before the list requests views: mContext is needed to inflate rows and read
		// resources, and mCallBack is called from the button listeners.
		mContext = context;
		mCallBack = callback;
		mIsNoticeBanner = isNoticeBanner;
	}
	
	//--------------------------------------------------
	// 表示の順とデータの順を合わせる
	//--------------------------------------------------
	public int getAlbumIndex(int position) {
		// Reverses the order: with 5 albums, position 0 maps to index 4 and position 4 to index 0;
		// position here already excludes the banner row.
		return AlbumData.getListNum() - (position + 1);
	}
	
	//--------------------------------------------------
	// Adapter設定
	//--------------------------------------------------
	@Override
	public int getCount() {
		// One extra row when the banner is shown, so 5 albums give a count of 6.
		int count = AlbumData.getListNum();
		if (mIsNoticeBanner) {
			count++;
		}
		return count;
	}

	@Override
	public CanvasData getItem(int position) {
		// Takes a data index, not a list position; _getView converts the position with
		// getAlbumIndex before calling this.
		return AlbumData.getCanvasData(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// With the banner on, position 0 is the banner and album rows get position - 1, so
		// getAlbumIndex still sees positions starting at 0.
		if (mIsNoticeBanner) {
			if (position == 0) {
				// お知らせバナー
				ViewHolder viewHolder = null;
				
				// The banner uses the album row layout and ViewHolder, so one recycled view can
				// switch between banner and album content.
				if (convertView == null) {
					// リストの要素のレイアウト
					convertView = LayoutInflater.from(mContext).inflate(R.layout.inc_album_list, null, false);
		            // 保持して再利用
					viewHolder = new ViewHolder();
					viewHolder.id = -1;
					viewHolder.image = (android.widget.ImageView)convertView.findViewById(R.id.img_canvas);
					viewHolder.title = (android.widget.TextView)convertView.findViewById(R.id.txt_title);
					viewHolder.pegboard = (android.widget.TextView)convertView.findViewById(R.id.txt_pegboard);
					viewHolder.product = (android.widget.TextView)convertView.findViewById(R.id.txt_product);
					viewHolder.update = (android.widget.TextView)convertView.findViewById(R.id.txt_update);
					viewHolder.favorite = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_favorite);
					viewHolder.menu = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_menu);
					viewHolder.delete = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_select_delete);
					viewHolder.separate = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_album_separate);
			        viewHolder.thumbnailAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_thumbnail_in);
			        viewHolder.thumbnailTask = null;
					// 保存
					convertView.setTag(viewHolder);
				} else {
					// 保存済みのViewHolder
					viewHolder = (ViewHolder)convertView.getTag();
				}
				
				// The banner is shown by hiding the album frame; _getView reverses both when this
				// view is later recycled for an album.
				FrameLayout listLayout = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_album_list);
				listLayout.setVisibility(View.INVISIBLE);
				FrameLayout bannerLayout = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_perler_banner);
				bannerLayout.setVisibility(View.VISIBLE);

				return convertView;
			}
			return _getView(position - 1, convertView, parent);
		}
		return _getView(position, convertView, parent);
	}
	
	public View _getView(int position, View convertView, ViewGroup parent) {
		
		// Inflates the row and caches its child views on first use; a recycled convertView carries
		// its ViewHolder in the tag.
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			// リストの要素のレイアウト
			convertView = LayoutInflater.from(mContext).inflate(R.layout.inc_album_list, null, false);
            // 保持して再利用
			viewHolder = new ViewHolder();
			viewHolder.id = -1;
			viewHolder.image = (android.widget.ImageView)convertView.findViewById(R.id.img_canvas);
			viewHolder.title = (android.widget.TextView)convertView.findViewById(R.id.txt_title);
			viewHolder.pegboard = (android.widget.TextView)convertView.findViewById(R.id.txt_pegboard);
			viewHolder.product = (android.widget.TextView)convertView.findViewById(R.id.txt_product);
			viewHolder.update = (android.widget.TextView)convertView.findViewById(R.id.txt_update);
			viewHolder.favorite = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_favorite);
			viewHolder.menu = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_menu);
			viewHolder.delete = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_select_delete);
			viewHolder.separate = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_album_separate);
	        viewHolder.thumbnailAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_thumbnail_in);
	        viewHolder.thumbnailTask = null;
			// 保存
			convertView.setTag(viewHolder);
		} else {
			// 保存済みのViewHolder
			viewHolder = (ViewHolder)convertView.getTag();
		}
			// メニューを開くボタン
	        viewHolder.menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The album index is read from the button's tag at click time, and the tag is
					// set further down, so a recycled row reports the album it currently shows.
					mCallBack.onListMenuClick((Integer)v.getTag());
				}
			});
	        // お気に入り操作ボタン
	        viewHolder.favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCallBack.onListFavoriteClick((Integer)v.getTag());
				}
			});
		
		// アルバムインデックスを合わせる
		int albumIndex = getAlbumIndex(position);
		// アルバムデータ取得
		CanvasData canvasData = getItem(albumIndex);
		// Returns null when AlbumData has no canvas data for this index.
		if (canvasData == null) {
			return null;
		}

		// A recycled view may come from the banner row, so the album frame is shown and the banner
		// frame hidden on every bind.
		FrameLayout listLayout = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_album_list);
		listLayout.setVisibility(View.VISIBLE);
		FrameLayout bannerLayout = (android.widget.FrameLayout)convertView.findViewById(R.id.frm_perler_banner);
		bannerLayout.setVisibility(View.INVISIBLE);

		// 存在するデータのID
		int existId = AlbumData.getId(albumIndex);
		// 新規データかの振り分け
		if (viewHolder.id != existId) {
			//--------------------------------------------------
			// サムネイル
			//--------------------------------------------------
			viewHolder.image.setImageBitmap(null);
			// 画像作成タスク
			if (viewHolder.thumbnailTask != null) {
				// クリア
				viewHolder.thumbnailTask.cancel(true);
			}
			// Runs only when the row now shows a different album id: the image has been cleared
			// and the previous task cancelled, so a late bitmap for the old album never lands on
			// this row. A row that keeps the same id keeps its thumbnail without redrawing.
			viewHolder.thumbnailTask =
					new ThumbnailAsyncTask(viewHolder.image, viewHolder.thumbnailAnim, albumIndex);
			// 実行
			viewHolder.thumbnailTask.execute();
			
			// ID保存
			viewHolder.id = existId;
		}

		//--------------------------------------------------
		// タイトル
		//--------------------------------------------------
		String title = canvasData.getTitle();
		// A null or empty title shows the album_list_no_title string instead.
		if ((title == null) || (title.length() == 0)) {
			// タイトルがないときは代わりの文字列を表示
			title = mContext.getResources().getString(R.string.album_list_no_title);
			viewHolder.title.setText(title);
		} else {
			viewHolder.title.setText(title);
		}
		
		//--------------------------------------------------
		// ペグボード
		//--------------------------------------------------
		String pegboard = mContext.getResources().getString(R.string.album_list_pegboard);
		// The label is the album_list_pegboard prefix plus a plate name; a plate type not listed
		// here leaves only the prefix.
		switch (canvasData.getPlateType()) {
		case Definitions.PLATE_TYPE_P_BOX_S :
			// PERLER　S
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_s_S);
			break;
		case Definitions.PLATE_TYPE_P_BOX_L :
			// PERLER　L
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_s_L);
			break;
		case Definitions.PLATE_TYPE_P_BOX_L4 :
			// PERLER　L4
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_s_L4);
			break;
		
		case Definitions.PLATE_TYPE_P_CIR_S :
			// PERLER　丸S
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_c_S);
			break;
		case Definitions.PLATE_TYPE_P_CIR_L :
			// PERLER　丸L
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_c_L);
			break;
			
		case Definitions.PLATE_TYPE_P_HEX_S :
			// PERLER　六角S
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_h_S);
			break;
		case Definitions.PLATE_TYPE_P_HEX_L :
			// PERLER　六角L
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_h_L);
			break;
		
		case Definitions.PLATE_TYPE_P_BOX_TS :
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_t_S);
			break;
		case Definitions.PLATE_TYPE_P_BOX_TS4 :
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_t_S4);
			break;
		case Definitions.PLATE_TYPE_P_BOX_CANVAS :
			// PERLER　キャンバス
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_canvas);
			break;
		case Definitions.PLATE_TYPE_P_BOX_SPLARGE :
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_perler_super_large);
			break;
			
		case Definitions.PLATE_TYPE_BOX_S :
			// 14
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_14);
			break;
		case Definitions.PLATE_TYPE_BOX_M :
			// 29
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_29);
			break;
		case Definitions.PLATE_TYPE_BOX_L :
			// 58
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_58);
			break;
			
		case Definitions.PLATE_TYPE_CIR_S :
			// 丸8
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_c8);
			break;
		case Definitions.PLATE_TYPE_CIR_L :
			// 丸15
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_c15);
			break;
		case Definitions.PLATE_TYPE_HEX_S :
			// 六角8
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_h8);
			break;
		case Definitions.PLATE_TYPE_HEX_L :
			// 六角15
			pegboard += mContext.getResources().getString(R.string.album_pegboard_name_h15);
			break;
		}
		viewHolder.pegboard.setText(pegboard);
		
		//--------------------------------------------------
		// 製品
		//--------------------------------------------------
		String product = mContext.getResources().getString(R.string.album_list_product);
		// Same prefix-plus-name pattern for the bead product; an unlisted kind shows the prefix
		// alone.
		switch (canvasData.getProductKind()) {
		case Definitions.PRODUCT_KIND_HAMA_MINI :
			// ハマ ミニ
			product += mContext.getResources().getString(R.string.album_product_name_hama_mini);
			break;
		case Definitions.PRODUCT_KIND_HAMA_MIDI :
			// ハマ ミディ
			product += mContext.getResources().getString(R.string.album_product_name_hama_midi);
			break;
		case Definitions.PRODUCT_KIND_PERLER :
			// パーラー
			product += mContext.getResources().getString(R.string.album_product_name_perler);
			break;
		case Definitions.PRODUCT_KIND_PERLER_MINI :
			// パーラー ミニ
			product += mContext.getResources().getString(R.string.album_product_name_perler_mini);
			break;
		case Definitions.PRODUCT_KIND_PERLER_OLD :
			// パーラー 旧
			product += mContext.getResources().getString(R.string.album_product_name_perler_old);
			break;
		case Definitions.PRODUCT_KIND_ARTKAL26 :
			// アートカル 26
			product += mContext.getResources().getString(R.string.album_product_name_artkal26);
			break;
		case Definitions.PRODUCT_KIND_ARTKAL50 :
			// アートカル 50
			product += mContext.getResources().getString(R.string.album_product_name_artkal50);
			break;
		}
		viewHolder.product.setText(product);

		//--------------------------------------------------
		// 更新日
		//--------------------------------------------------
		// 日付取得
		Date date = canvasData.getUpdateDate();
		// Without an update date the row shows "----"; otherwise the date is formatted with the
		// device's date format for this context, after the album_list_modified prefix.
		if (date == null) {
			viewHolder.update.setText("----");
		} else {
			DateFormat df = android.text.format.DateFormat.getDateFormat(mContext);
			String ds = df.format(date);
			viewHolder.update.setText(mContext.getResources().getString(R.string.album_list_modified) + ds);
		}

		//--------------------------------------------------
		// ボタン
		//--------------------------------------------------
		// メニューを開くボタン（インデックスを渡す）
        viewHolder.menu.setTag(albumIndex);
		// お気に入り操作ボタン（インデックスを渡す）
        viewHolder.favorite.setTag(albumIndex);
		// お気に入り
        if (AlbumData.getCanvasData(albumIndex).getIsFavorite()) {
        	// The favorite state is read from AlbumData for the same index, choosing between the
        	// on and off backgrounds.
        	viewHolder.favorite.setBackground(
				mContext.getResources().getDrawable(R.drawable.album_favorite_btn_on));
        } else {
        	viewHolder.favorite.setBackground(
				mContext.getResources().getDrawable(R.drawable.album_favorite_btn_off));
        }

        //--------------------------------------------------
		// 表示設定
        //--------------------------------------------------
        viewHolder.image.setVisibility(View.VISIBLE);
        // These child views are set visible on every bind, so any of them left hidden on a
        // recycled view shows again.
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.product.setVisibility(View.VISIBLE);
        viewHolder.update.setVisibility(View.VISIBLE);
        viewHolder.menu.setVisibility(View.VISIBLE);
        viewHolder.separate.setVisibility(View.VISIBLE);

        // 削除選択表示
		boolean isSelected = AlbumData.getSelected(albumIndex);
		// The delete marker follows AlbumData.getSelected for this album, so the selection is
		// redrawn correctly after recycling.
		if (isSelected) {
			viewHolder.delete.setVisibility(View.VISIBLE);
		} else {
			viewHolder.delete.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
