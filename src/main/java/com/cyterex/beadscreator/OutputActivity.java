/*
 * Shows a preview of the selected bead canvas, lets the user switch output size and grid, and
 * saves or shares the rendered picture. The size, grid, share count and A4 flag are loaded from
 * the share table when the screen is built and written back when the user leaves through
 * returnCanvas. A save or share press starts an OutputAsyncTask, which renders bitmaps through
 * PostPicture off the UI thread while a progress dialog that cannot be dismissed stays on screen.
 * getOutputMode chooses plain, A4 or four-sheet A4 output from the plate type and the working A4
 * flag. Leaving cancels any running task, deletes temporary files and may first show an
 * interstitial ad once enough saves or shares have been counted.
 */
package com.cyterex.beadscreator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyterex.beadscreator.ad.admob.AdMob;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.common.PostPicture;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.ThemeData;
import com.cyterex.beadscreator.view.OutputCanvasSurfaceView;

public class OutputActivity extends Activity implements View.OnClickListener {
	
	//-------------------------------------------------------------------------
	// declare storage
	//-------------------------------------------------------------------------
	
	private FrameLayout mViewTitleBar;
	private Button mBtnReturn;
	private TextView mBtnShare;
	private TextView mBtnSave;
	
	private TextView mTxtTitle;
	private TextView mTxtSwSize;
	private TextView mTxtSwGrid;
	private TextView mTxtSwA4Hold;
	private Switch mSwSize;
	private Switch mSwGrid;
	private Switch mSwA4Hold;
	
	/**
	 * Opened and closed around each read or write, never held open between them.
	 */
	private DbAdapter mDbAdapter = null;
	
	private OutputCanvasSurfaceView _viewCanvas;
	private boolean mIsSizeLarge = false;
	private boolean mIsGrid = false;
	/**
	 * Stored A4 setting, written back unchanged by setShareData.
	 */
	private boolean mIsA4Hold = false;
	/**
	 * Working copy of the A4 flag, read by drawScreen and passed to getOutputMode.
	 */
	private boolean mIsA4HoldWk = false;
	/**
	 * Save and share presses since the last interstitial, loaded from and persisted to the
	 * database.
	 */
	private int mShareCount = 0;
	
	/**
	 * Latest output task, kept so a second press can be ignored while it runs and so pause or
	 * return can cancel it.
	 */
	private OutputAsyncTask mOutputTask = null;
	
	//-------------------------------------------------------------------------
	// life cycle
	//-------------------------------------------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the inflated layout uses it.
		ThemeData.setTheme(this, ApplicationData.mThemeKind);
		super.onCreate(savedInstanceState);
    	// requestWindowFeature has to be called before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_output);
		
    	try {
    		initialize();
    	} catch(Exception e) {
    		startActivity(new Intent(this, LogoActivity.class));
    		finish();
    	}
	}
	
    private void initialize() {
    	
    	Util.EdgeToEdge(this.getWindow(), this.findViewById(R.id.output_view_base));
    	
    	View base = this.findViewById(R.id.output_view_base);
    	ThemeData.setBackgroundColor(this, base);
    	
    	mDbAdapter = new DbAdapter(this);
    	// Runs before the preview and switches are created, because both read mIsGrid and
    	// mIsSizeLarge.
    	getShareData(mDbAdapter);
    	
        FrameLayout layoutImage = (FrameLayout)this.findViewById(R.id.output_view_image);
        _viewCanvas = new OutputCanvasSurfaceView(getApplicationContext(), mIsGrid);
        layoutImage.addView(_viewCanvas);
        
        mViewTitleBar = (FrameLayout)findViewById(R.id.output_view_action);
        
        mBtnReturn = (Button)findViewById(R.id.output_btn_return);
        mBtnReturn.setOnClickListener(this);
        mBtnShare = (TextView)findViewById(R.id.output_btn_share);
        mBtnShare.setOnClickListener(this);
        mBtnSave = (TextView)findViewById(R.id.output_btn_save);
        mBtnSave.setOnClickListener(this);
        
        mTxtTitle = (TextView)findViewById(R.id.output_txt_title);
        mTxtSwSize = (TextView)findViewById(R.id.output_sw_size_title);
        mTxtSwGrid = (TextView)findViewById(R.id.output_sw_grid_title);
        mTxtSwA4Hold = (TextView)findViewById(R.id.output_sw_a4_hold_title);
        
        mSwSize = (Switch)findViewById(R.id.output_sw_size);
        // The initial state is set before the listener is attached, so no change callback fires
        // here.
        mSwSize.setChecked(mIsSizeLarge);
        mSwSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Size affects only the pixel dimensions in the title, not the preview, so only
				// drawScreen is called.
				mIsSizeLarge = isChecked;
				drawScreen();
			}
		});
        mSwGrid = (Switch)findViewById(R.id.output_sw_grid);
        mSwGrid.setChecked(mIsGrid);
        CanvasData canvas = AlbumData.getSelectCanvasData();
        // The grid label text depends on the plate type of the selected canvas.
        if(canvas.getPlateType() == Definitions.PLATE_TYPE_P_BOX_CANVAS) {
        	mTxtSwGrid.setText(R.string.output_title_grid_on_canvas);
        } else {
        	mTxtSwGrid.setText(R.string.output_title_grid_on);
        }
        mSwGrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				mIsGrid = isChecked;
				// Grid affects only the preview, so the view is updated and redrawn and the title
				// is left alone.
				_viewCanvas.setIsGrid(mIsGrid);
				_viewCanvas.draw(mIsGrid);
			}
		});
        mSwA4Hold = (Switch)findViewById(R.id.output_sw_a4_hold);
        // The A4 switch is hidden and the working flag loaded by getShareData is cleared. From
        // here on drawScreen enables the size switch and getOutputMode returns 0, while mIsA4Hold
        // keeps its stored value.
        mTxtSwA4Hold.setVisibility(View.INVISIBLE);
        mSwA4Hold.setVisibility(View.INVISIBLE);
        mIsA4HoldWk = false;
        
        AdMob.initBanner(this,(FrameLayout)findViewById(R.id.view_ad), ApplicationData.mSmartAdHeight, ApplicationData.mIsAdFree);
	    AdMob.initInterstitial(this, ApplicationData.mIsAdFree);
        
        int theme = ApplicationData.mThemeKind; 
        mBtnShare.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
        mBtnSave.setBackgroundResource(ThemeData.getRidBeadsSelectButton(theme));
        mViewTitleBar.setBackgroundResource(ThemeData.getRidThemeColor(theme));
        
        mOutputTask = null;
        
        // Runs last because it reads and enables mSwSize, which must already be found.
        drawScreen();
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here lets onCancelled dismiss the progress dialog instead of onPostExecute
		// running after the activity has paused.
		cancellOutputTask();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on key down and consumed, so returnCanvas does the navigation in place
		// of the default finish.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				returnCanvas();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	//-------------------------------------------------------------------------
	// Called when a button is clicked
	//-------------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		if(mBtnReturn == v) {
			returnCanvas();
		}
		
		if(mBtnShare == v || mBtnSave == v) {
			// A press is ignored while the previous task is still rendering.
			if(mOutputTask != null && mOutputTask.isRunning == true) {
				return;
			}
			
			// Every accepted press counts, whether it saves or shares.
			mShareCount++;
			int outputSize = Definitions.OUTPUT_BEADS_SIZE_NORMAL;
			if(mIsSizeLarge == true) {
				outputSize = Definitions.OUTPUT_BEADS_SIZE_LARGE;
			}
			
			/* outputing dialog */
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.output_save_dialog_title);
			dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { }
			});
			final AlertDialog saveDlg = dialog.create();
			saveDlg.setCancelable(true);
			
			final ProgressDialog progDlg = new ProgressDialog(this);
			progDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDlg.setMessage(getResources().getString(R.string.output_prog_dialog_message));
			// The spinner cannot be dismissed by the user and is closed only by onPostExecute or
			// onCancelled.
			progDlg.setCancelable(false);
			progDlg.show();
			
			mOutputTask = null;
			// Passing mBtnShare == v chooses posting over saving.
			mOutputTask = new OutputAsyncTask(this, progDlg, saveDlg, outputSize, mIsGrid, mBtnShare == v, getOutputMode(AlbumData.getSelectCanvasData().getPlateType(), mIsA4HoldWk));
			mOutputTask.execute();
		}
	}
	
	//-------------------------------------------------------------------------
	// AsyncTask for Output with Dialog
	//-------------------------------------------------------------------------
	
	private void cancellOutputTask() {
		// cancel(true) may interrupt the background work, and onCancelled then runs instead of
		// onPostExecute.
		if(mOutputTask != null && mOutputTask.isCancelled() == false) {
			mOutputTask.cancel(true);
		}
	}
	
	/**
	 * Renders the output bitmaps in the background and either posts them through a share chooser
	 * or saves them. It reports completion through isRunning and the dialogs it was given.
	 */
	class OutputAsyncTask extends AsyncTask<String, Void, String> {
		private Context mContext = null;
        private ProgressDialog mProgDlg = null;
        private AlertDialog mSaveDlg = null;
        /**
         * Volatile because doInBackground writes it on a worker thread while onClick reads it on
         * the UI thread.
         */
        public volatile boolean isRunning = false;
        private int mSize = 0;
        private boolean isGrid = false;
        private boolean isPost = false;
        private int mOutputMode = 0;
        
        public OutputAsyncTask(Context context, ProgressDialog progDlg, AlertDialog saveDlg, int size, boolean grid, boolean post, int outputMode) {
    		mContext = context;
    		mProgDlg = progDlg;
    		mSaveDlg = saveDlg;
    		mSize = size;
    		isGrid = grid;
    		isPost = post;
    		mOutputMode = outputMode;
        }
        
        @Override
        protected String doInBackground(String... str) {
        	
        	String inviteChooser = mContext.getResources().getString(R.string.output_share_chooser_title);
        	String message = mContext.getResources().getString(R.string.app_share_extra_text);
        	// Set only once the background work has started, and cleared in onPostExecute or
        	// onCancelled.
        	isRunning = true;
        	
        	Bitmap bitmap = null;
        	Bitmap bitmap_1 = null;
        	Bitmap bitmap_2 = null;
        	Bitmap bitmap_3 = null;
        	Bitmap bitmap_4 = null;
        	// Holds the save result, stays empty when posting, and is not read by onPostExecute.
        	String ret = "";
        	// Mode 1 renders one A4 bitmap, mode 2 renders four with part indexes 0 to 3, and mode
        	// 0 renders a plain picture. Any other mode renders nothing and returns an empty
        	// string.
        	switch (mOutputMode) {
        	case 1:
        		bitmap = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 0);
        		if (isPost == true) {
        			PostPicture.postA4(mContext, bitmap, inviteChooser, message);
        		} else {
        			ret = PostPicture.saveA4(mContext, bitmap);
        		}
        		break;
        	case 2:
        		bitmap_1 = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 0);
        		bitmap_2 = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 1);
        		bitmap_3 = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 2);
        		bitmap_4 = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 3);
        		if (isPost == true) {
        			PostPicture.postA4x4(mContext, bitmap_1, bitmap_2, bitmap_3, bitmap_4, inviteChooser, message);
        		} else {
        			ret = PostPicture.saveA4x4(mContext, bitmap_1, bitmap_2, bitmap_3, bitmap_4);
        		}
        		break;
        	case 0:
        		bitmap = PostPicture.createBitmapTask(mContext, mSize, isGrid, mOutputMode, 0);
        		if (isPost == true) {
        			PostPicture.post(mContext, bitmap, inviteChooser, message);
        		} else {
        			ret = PostPicture.save(mContext, bitmap);
        		}
        		break;
        	default:
        		break;
        	}

           return ret;
        }
    	
        @Override  
        protected void onPostExecute(String ret) {
        	mProgDlg.dismiss();
        	// Only a save shows the confirmation, since a share has already handed off to the
        	// chooser.
        	if(isPost == false) {
        		mSaveDlg.show();
        	}
        	isRunning = false;
        } 
      
        @Override  
        protected void onCancelled() {
        	mProgDlg.dismiss();
        	isRunning = false;
        }
    }
	
	//-------------------------------------------------------------------------
	// Privates
	//-------------------------------------------------------------------------
	
	private void returnCanvas() {
		// Pending output is cancelled before the temporary output files are removed.
		cancellOutputTask();
    	PostPicture.removeTemp(getApplicationContext());

    	// Once the count reaches the threshold, it is reset to 0 and persisted, the interstitial
    	// is shown, and navigation waits for the ad's closed callback. Below the threshold the
    	// count is stored as it is and the editor opens at once.
    	if(mShareCount >= Definitions.SHARE_AD_SHOW_INTERSTITIAL_SHARE_COUNT) {
    		mShareCount = 0;
    		setShareData(mDbAdapter);
	    	AdMob.showInterstitial(this, new AdMob.Callbacks() {
				@Override
				public void callInterstitialClosed() {
					startActivity(new Intent(OutputActivity.this, EditActivity.class));
			    	finish();
				}
			});
    	} else {
    		setShareData(mDbAdapter);
    		startActivity(new Intent(this, EditActivity.class));
        	finish();
    	}
	}
	
	private void drawScreen() {
		// The title is the label followed by "width x height" in pixels, or the A4 label text when
		// the working A4 flag is set.
		String imgSize = getResources().getString(R.string.output_title_img_size);
		if(mIsA4HoldWk == true) {
			imgSize = imgSize + getResources().getString(R.string.output_title_img_size_a4_hold);
			mSwSize.setEnabled(false);
		} else {
			int width = 0;
			int height = 0;
			
			CanvasData canvas = AlbumData.getSelectCanvasData();
			int size = Definitions.OUTPUT_BEADS_SIZE_NORMAL;
			if(mIsSizeLarge == true) {
				size = Definitions.OUTPUT_BEADS_SIZE_LARGE;
			}
			switch(canvas.getCanvasType()) {
			case Definitions.CANVAS_TYPE_BOX:
				// Pixel size is the bead count times the bead size; a 29 by 29 board with a bead
				// size of 10 gives "290 x 290".
				width = canvas.getWidth()*size;
				height = canvas.getHeight()*size;
				break;
			case Definitions.CANVAS_TYPE_CIRCLE:
			case Definitions.CANVAS_TYPE_HEXAGON:
				// Circle and hexagon canvases are square, using the screen count from
				// BeadsCircleData for both sides.
				width = BeadsCircleData.getScreenNum()*size;
				height = width;
				break;
			// Other canvas types leave both sides 0, so the title reads "0 x 0".
			default:
				break;
			}
			imgSize = imgSize + width + " x " + height;
			mSwSize.setEnabled(true);
		}
        mTxtTitle.setText(imgSize);
	}
	
	private void getShareData(DbAdapter db) {
        db.open();
        Cursor cursor = db.selectShare();
        int colSize = 0;
        int colGrid = 0;
        int colCount = 0;
        int colA4Hold = 0;
        int size = 0;
        int grid = 0;
        int a4_hold = 0;
        // Each row overwrites the fields, so the last row wins. With no rows the field defaults
        // stay: normal size, no grid, count 0 and A4 off.
        if (cursor.moveToFirst()) {
            do {
            	colSize = cursor.getColumnIndex("size");
            	// Any nonzero stored value counts as true, and the same holds for grid and a4.
            	size = cursor.getInt(colSize);
            	mIsSizeLarge = true;
            	if(size == 0) {
            		mIsSizeLarge = false;
            	}
            	
            	colGrid = cursor.getColumnIndex("grid");
            	grid = cursor.getInt(colGrid);
            	mIsGrid = true;
            	if(grid == 0) {
            		mIsGrid = false;
            	}
            	
            	colCount = cursor.getColumnIndex("count");
            	mShareCount = cursor.getInt(colCount);
            	
            	colA4Hold = cursor.getColumnIndex("a4");
            	a4_hold = cursor.getInt(colA4Hold);
            	mIsA4Hold = true;
            	if(a4_hold == 0) {
            		mIsA4Hold = false;
            	}
            	// The working A4 flag starts from the stored one, though initialize clears it
            	// afterwards.
            	mIsA4HoldWk = mIsA4Hold;
         
                if (cursor.moveToNext() != true) {
                    break;
                }
            } while(true);
        }
        cursor.close();
        db.close();
	}
	
	private void setShareData(DbAdapter db) {
		// Booleans are stored as 1 or 0, matching the nonzero test in getShareData.
		int size = 0;
		if(mIsSizeLarge == true) {
			size = 1;
		}
		int grid = 0;
		if(mIsGrid == true) {
			grid = 1;
		}
		
		int a4_hold = 0;
		if(mIsA4Hold == true) {
			a4_hold = 1;
		}
		
        db.open();
        db.updateShare(size, grid, mShareCount, a4_hold);
        db.close();
	}
	
	/**
	 * Returns 0 when modeA4 is false or the plate type is not listed, 1 (single A4 sheet) for the
	 * listed plate types, and 2 (four A4 sheets) for PLATE_TYPE_P_BOX_L4.
	 */
	private int getOutputMode(int plateType, boolean modeA4){
		int mode = 0;
		
		if (modeA4 == true) {
			switch (plateType) {
			case Definitions.PLATE_TYPE_P_BOX_S:
			case Definitions.PLATE_TYPE_P_BOX_L:
			case Definitions.PLATE_TYPE_P_CIR_S:
			case Definitions.PLATE_TYPE_P_CIR_L:
			case Definitions.PLATE_TYPE_P_HEX_S:
			case Definitions.PLATE_TYPE_P_HEX_L:
			case Definitions.PLATE_TYPE_P_BOX_TS:
			case Definitions.PLATE_TYPE_P_BOX_TS4:
				// A4
				mode = 1;
				break;
        			
			case Definitions.PLATE_TYPE_P_BOX_L4:
				// A4 x4
				mode = 2;
				break;
			default:
        		break;
			}
		}
		return mode;
	}
}
