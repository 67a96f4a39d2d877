/*
 * Lists the videos of one folder entry, looked up by key in the app-wide dictionary map, or of the
 * private space, in a list view and a grid view that share one media list sorted newest first.
 * Only one of the two views is shown at a time, and every selection, refresh and action goes
 * through the shown view and its adapter. Tapping an item while not selecting opens the player
 * with a window of up to 200 videos around it. A long press starts multi-select, and a slide-in
 * toolbar then offers info, share, delete, and moving files into or out of the private space. Any
 * such change sets a flag so that the result returned on finish is 1 instead of 0; after the
 * player returns, an interstitial ad may be shown.
 */
package com.melmemex.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.model2.VideoBean;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melmemex.player.App;
import com.melmemex.player.R;
import com.melmemex.player.ad.adConfig;
import com.melmemex.player.business.FileBusiness;
import com.melmemex.player.database.DbHelper;
import com.melmemex.player.po.POMedia;
import com.melmemex.player.ui.adapter.FileListAdapter;
import com.melmemex.player.ui.adapter.FileGridAdapter;
import com.melmemex.player.ui.base.ArrayAdapter;
import com.melmemex.player.ui.home.VideoActivity;
import com.melmemex.player.util.ArrayUtils;
import app.media.FileUtils;
import com.melmemex.player.util.MediaUtils;
import com.melmemex.player.util.SPCommon;
import app.crypto.TimeFormatter;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class VideoListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	/**
	 * True when the screen shows private-space media; it picks the data source and which of the
	 * lock or unlock buttons is visible.
	 */
	private boolean isSecret;
	private boolean showGrid;
	private boolean hasChange;//是否发生过变化，退出时将通知上层，用于更新列表状态
	protected ListView mListView;
	protected View mLoadingLayout;
	private View toolLayout;
	private FileListAdapter mAdapter;
	private FileGridAdapter mGridAdapter;
	private GridView mGridView;
	private TextView selectTv;
	private SweetAlertDialog loadingAlert;
	private Animation mAnimSlideInTop;
	private Animation mAnimSlideOutTop;
	private ImageButton showFormButton;
	private ImageButton lockButton;
	private ImageButton unlockButton;
	/**
	 * The shown view and its adapter; showGrid keeps them paired, and all selection code reads
	 * them, so they must be set before any click can arrive.
	 */
	private AbsListView currentShowView;
	private ArrayAdapter currentShowAdapter;
	public static final String ALL_VIDEO="ALL";
	MediaBroadcastReceiver mBroadcastReceiver = new MediaBroadcastReceiver();
	/**
	 * Backing list for both adapters, so a checked position in either view indexes straight into
	 * it; removals here must be followed by notifyDataSetChanged.
	 */
	private ArrayList<POMedia> medias;
	/**
	 * Key into App.dicModelMap naming the folder entry whose media are listed.
	 */
	private String dicKey;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_fragment_file);
		// After the process is recreated, the shared dictionary map may be gone, so it is restored
		// from the bundle only when it is null, leaving a live map untouched.
		if(savedInstanceState!=null){
			if(App.dicModelMap==null){
				App.dicModelMap=(HashMap)savedInstanceState.getSerializable("dic");
			}
			dicKey=savedInstanceState.getString("outState");
			isSecret=savedInstanceState.getBoolean("secret", false);
		}else{
			dicKey=getIntent().getStringExtra("dic");
			isSecret=getIntent().getBooleanExtra("secret", false);
		}
		// initView must run first because initData hands the found views to the adapters and calls
		// showGrid, which needs the form button.
		initView();
		initData();
		// Ads are set up only in builds that are not debuggable.
		if (!SPCommon.isApkDebugable(this)) {
			SPCommon.StartBannerAd(this);
			setupAdmobAd();
		}
		// Registered last and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registBroad();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the whole shared map along with the key and the secret flag, so onCreate and
		// onRestoreInstanceState can rebuild the screen without the launching intent.
		outState.putSerializable("dic", App.dicModelMap);
		outState.putString("outState", dicKey);
		outState.putBoolean("secret", isSecret);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(App.dicModelMap==null){
			App.dicModelMap=(HashMap)savedInstanceState.getSerializable("dic");
		}
	}
	private void registBroad() {
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("media.progress.change");
		registerReceiver(mBroadcastReceiver, intentFilter);
	}
	private void initView(){
		// The folder title is set first; in secret mode it is then overwritten with the
		// private-space title.
		if(!TextUtils.isEmpty(dicKey))
			setTitle(App.dicModelMap.get(dicKey).showName);
		
		lockButton=findViewById(R.id.lock_icon);
		unlockButton=findViewById(R.id.unlock_icon);
		if(isSecret){
			setTitle(getResources().getString(R.string.private_space));
			lockButton.setVisibility(View.GONE);
			unlockButton.setVisibility(View.VISIBLE);
		}else{
			unlockButton.setVisibility(View.GONE);
			lockButton.setVisibility(View.VISIBLE);
		}
		mAnimSlideOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
		mAnimSlideInTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		showFormButton=findViewById(R.id.show_form_button);
		showFormButton.setVisibility(View.VISIBLE);
		mListView=findViewById(android.R.id.list);
		mGridView=findViewById(R.id.gridview);
		mLoadingLayout = findViewById(R.id.loading);
		toolLayout=findViewById(R.id.tool_layout);
		selectTv=findViewById(R.id.text_select_count);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);
	}
	
	private void setTitle(String title){
		TextView tv=findViewById(R.id.title_text);
		tv.setText(title);
	}
	
	private void initData(){
		medias=new ArrayList<POMedia>();
		if(isSecret){
			medias.addAll(FileBusiness.getSecretMedia());
		}else{
			medias.addAll(App.dicModelMap.get(dicKey).mediaMaps.values());
		}
		// Sorting happens before the adapters are built, so both views start in the same
		// newest-first order.
		sort(0);
		mAdapter = new FileListAdapter(this, medias, mListView);
		mListView.setAdapter(mAdapter);
		mLoadingLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mGridAdapter=new FileGridAdapter(this, medias, mGridView);
		mGridView.setAdapter(mGridAdapter);
		// The last chosen form is read from preferences; showGrid then sets the current view and
		// adapter.
		showGrid=App.preferences.getBoolean("show_grid", false);
		showGrid(showGrid);
	}
	private void sort(int type) {
        // Only type 0 is handled; any other type leaves the list in its loaded order.
        if (type == 0) {
            try{
                Collections.sort(medias, new Comparator<POMedia>() {
                    @Override
                    public int compare(POMedia p1, POMedia p2) {
                    	// Newest modification time first; equal times compare as 0.
                    	return Long.compare(p2.last_modify_time, p1.last_modify_time);
                    }
                });
            }catch(Throwable t){
            	Log.e("sort error :"+t.getMessage());
            }
        }
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the shown view on return, so changes made elsewhere, such as read flags
		// cleared after playing, appear.
		if(currentShowAdapter!=null){
			currentShowAdapter.notifyDataSetChanged();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	// Reports whether anything changed before the default home handling runs; finish
        	// reports the same value again.
        	setResult(hasChange?1:0);
            return super.onOptionsItemSelected(item);
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	public void toolBackClick(View view){
		hideToolBar();
	}
	
	public void showFormClick(View view){
		showGrid=!showGrid;
		showGrid(showGrid);
	}

	private void showGrid(boolean showGrid) {
		// Both views are bound to the same list, so switching only swaps visibility and which view
		// and adapter count as current; no data is reloaded.
		if(showGrid){
			showFormButton.setImageResource(R.drawable.show_grid);
			 currentShowView=mGridView;
			 currentShowAdapter=mGridAdapter;
			 mGridView.setVisibility(View.VISIBLE);
			 mListView.setVisibility(View.GONE);
		}else{
			 showFormButton.setImageResource(R.drawable.show_list);
			 currentShowView=mListView;
			 currentShowAdapter=mAdapter;
			 mListView.setVisibility(View.VISIBLE);
			 mGridView.setVisibility(View.GONE);
		}
		currentShowAdapter.notifyDataSetChanged();
		// commit writes the preference synchronously, so the choice survives even if the app is
		// killed right after.
		App.preferences.edit().putBoolean("show_grid", showGrid).commit();
	}
	
	public void selectAllClick(View view){
		// The tag holds the toggle state: an untagged or "cancel" view selects all, and an "all"
		// view clears the selection, with the label flipped each time.
		if("all".equals(view.getTag())){
			unSelectAll();
			view.setTag("cancel");
			if( view instanceof TextView){
				((TextView)view).setText(R.string.select_all);
			}
		}else{
			selectAll();
			view.setTag("all");
			if( view instanceof TextView){
				((TextView)view).setText(R.string.cancel_select_all);
			}
		}
	}
	public void showToolBar(){
		toolLayout.startAnimation(mAnimSlideInTop);
		toolLayout.setVisibility(View.VISIBLE);
		currentShowView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
	public void hideToolBar(){
		toolLayout.startAnimation(mAnimSlideOutTop);
		toolLayout.setVisibility(View.INVISIBLE);
		// Choice mode goes back to none before the choices are cleared, so later taps play videos
		// again instead of toggling checks.
		currentShowView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		unSelectAll();
	}
	private void selectAll(){
		// Checks every position the shown adapter reports, then updates the count label once.
		for(int i=0;i<currentShowAdapter.getCount();i++){
			currentShowView.setItemChecked(i, true);
		}
		updateSelectText();
	}
	private void unSelectAll(){
		currentShowView.clearChoices();
		currentShowAdapter.notifyDataSetChanged();
		updateSelectText();
	}
	public void notifyCheckedStatus(int position,boolean checked){
		if(checked){
			// The first check while not selecting switches the view into multi-select and slides
			// the toolbar in; unchecking the last item slides it out and leaves multi-select.
			if(currentShowView.getChoiceMode()==AbsListView.CHOICE_MODE_NONE){
				currentShowView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
				showToolBar();
			}
			currentShowView.setItemChecked(position, checked);
		}else{
			currentShowView.setItemChecked(position, checked);
			if(currentShowView.getCheckedItemCount()==0){
				hideToolBar();
			}
		}
		updateSelectText();
		currentShowAdapter.notifyDataSetChanged();
	}
	public void updateSelectText(){
		selectTv.setText("("+currentShowView.getCheckedItemCount()+")");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In multi-select the framework has already toggled the item before this listener runs, so
		// the else branch reads the new state and passes it on.
		if(currentShowView.getChoiceMode()!=AbsListView.CHOICE_MODE_MULTIPLE){
			Intent intent=new Intent(VideoListActivity.this,VideoActivity.class);
			// pass at most 200 videos around the clicked one to the player
			int start=position-100>0?(position-100):0;
			int count=medias.size()>200?200:medias.size();
			if(position-100>0){
				position=100;
			}
			ArrayList<POMedia> windowMedias= ArrayUtils.subArrayList(medias, start, count);
			intent.putExtra("videos", windowMedias);
			// VideoActivity plays App.videoList from the "position" extra, a String, so the window is copied there
			App.videoList = new ArrayList<>();
			for (POMedia m : windowMedias) {
				VideoBean video = new VideoBean(m.path);
				video.title = m.title;
				App.videoList.add(video);
			}
			intent.putExtra("position", String.valueOf(position));
			// Request code 1 makes onActivityResult run when the player closes, which drives the
			// interstitial ad check.
			startActivityForResult(intent, 1);
			// Read flags are cleared only for the window handed to the player, not for the whole
			// list.
			setMedias2Read(windowMedias);
		}else{
			notifyCheckedStatus(position, currentShowView.isItemChecked(position));
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press, so no item click follows it.
		notifyCheckedStatus(position, true);
		return true;
	}
	
	public void backClick(View view){
		finish();
	}
	public void infoClick(View view){
		List<POMedia> medias=getSelectedMedias();
		// getSelectedMedias returns null when nothing is checked and an empty list when every
		// recorded position is unchecked; both end here silently.
		if(medias==null||medias.size()==0){
			return;
		}else{
			StringBuffer content=new StringBuffer();
			if(medias.size()==1){
				POMedia media=medias.get(0);
				content.append(getResources().getString(R.string.file_name)+":").append(media.title).append("\n").
				append(getResources().getString(R.string.file_type)+":").append(FileUtils.getFileExtension(media.title)).append("\n").
				append(getResources().getString(R.string.file_size)+":").append(FileUtils.showFileSize(media.file_size)).append("\n").
				append(getResources().getString(R.string.resolution)+":").append(media.width+"x"+media.height).append("\n").
				append(getResources().getString(R.string.path)+":").append(media.path).append("\n").
				append(getResources().getString(R.string.modiey_time)+":").append(TimeFormatter.formatDate(media.last_modify_time)).append("\n").
				append(getResources().getString(R.string.access_time)+":").append(TimeFormatter.formatDate(media.last_access_time)).append("\n");
			}else{
				// Several files show only their summed size; for example sizes 3 and 5 bytes give
				// 8 passed to showFileSize.
				long size=0;
				for(int i=0;i<medias.size();i++){
					POMedia media=medias.get(i);
					size+=media.file_size;
				}
				content.append(getResources().getString(R.string.multiple_files)).append("\n").
				append(getResources().getString(R.string.file_size)+":").append(FileUtils.showFileSize(size)).append("\n");
			}
			SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
			alert.setTitleText(getResources().getString(R.string.file_detail)).setContentText(content.toString()).
			setConfirmText(getResources().getString(R.string.sure)).
			setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			    @Override
			    public void onClick(SweetAlertDialog sweetAlertDialog) {
			        alert.dismiss();
			    }
			}).show();
		}
	}
	public void lockClick(View view){
		SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
			alert.setTitleText(getResources().getString(R.string.tips)).setContentText(getResources().getString(R.string.lock_tip_title)).
			setCancelText(getResources().getString(R.string.cancel)).
			setConfirmText(getResources().getString(R.string.sure)).
			setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			    @Override
			    public void onClick(SweetAlertDialog sweetAlertDialog) {
			        alert.dismiss();
			    }
			}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			    @Override
			    public void onClick(SweetAlertDialog sweetAlertDialog) {
			    	alert.dismiss();
			    	List<POMedia> sMedias=getSelectedMedias();
					// Items are removed from this list only when the move reports success;
					// otherwise the selection stays as it was.
					if(MediaUtils.move2secret(sMedias)){
						medias.removeAll(sMedias);
						unSelectAll();
						currentShowAdapter.notifyDataSetChanged();
						hasChange=true;
					}
			    }
			}).
			show();
		
	}
	public void unlockClick(View view){
		SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		alert.setTitleText(getResources().getString(R.string.tips)).setContentText(getResources().getString(R.string.unlock_tip_title)).
		setCancelText(getResources().getString(R.string.cancel)).
		setConfirmText(getResources().getString(R.string.sure)).
		setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
		    @Override
		    public void onClick(SweetAlertDialog sweetAlertDialog) {
		        alert.dismiss();
		    }
		}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		    @Override
		    public void onClick(SweetAlertDialog sweetAlertDialog) {
		    	alert.dismiss();
		    	List<POMedia> sMedias=getSelectedMedias();
		    	// Same as locking but in reverse: items that leave the private space drop out of
		    	// this list, and hasChange tells the caller to refresh.
		    	if(MediaUtils.removeFromSecret(sMedias)){
					medias.removeAll(sMedias);
					unSelectAll();
					currentShowAdapter.notifyDataSetChanged();
					hasChange=true;
		    	}
		    }
		}).
		show();
	}
	
	public void shareClick(View view){
		List<POMedia> medias=getSelectedMedias();
		if(medias==null||medias.size()==0){
    		return;
    	}
		Intent intent=new Intent();
		// One file goes out as a single stream extra with ACTION_SEND; several go out as a list of
		// file URIs with ACTION_SEND_MULTIPLE.
		if(medias.size()==1){
			POMedia media=medias.get(0);
			intent.setAction(Intent.ACTION_SEND);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(media.path)));
			intent.setType("video/*");
		}else{
			ArrayList<Uri> uris=new ArrayList<Uri>();
			for(int i=0;i<medias.size();i++){
				POMedia media=medias.get(i);
				Uri uri=Uri.fromFile(new File(media.path));
				uris.add(uri);
			}
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			intent.setType("video/*");
		}
		// The chooser opens only if some app can take the intent, but the toolbar is hidden and
		// the selection cleared either way.
		if(SPCommon.isIntentAvailable(this,intent)){
			startActivity(Intent.createChooser(intent,getText(R.string.share_via)));
		}
		hideToolBar();
	}
	public void deleteClick(View view){
		SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		alert.setTitleText(getResources().getString(R.string.tips)).setContentText(getResources().getString(R.string.delete_message)).
		setCancelText(getResources().getString(R.string.cancel)).
		setConfirmText(getResources().getString(R.string.delete_sure)).
		setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
		    @Override
		    public void onClick(SweetAlertDialog sweetAlertDialog) {
		        alert.dismiss();
		    }
		}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		    @Override
		    public void onClick(SweetAlertDialog sweetAlertDialog) {
		    	alert.dismiss();
		    	deleteSeletedFiles();
		    }
		}).
		show();
	}
	/**
	 * Runs off the UI thread: it clears is_new on the same objects the adapters show, then writes
	 * only the items that changed, and skips the database when none did.
	 */
	private void setMedias2Read(final ArrayList<POMedia> medias){
		new Thread(){
			public void run() {
				super.run();
				ArrayList<POMedia> tempArray=new ArrayList<POMedia>();
				for(POMedia m:medias){
					if(m.is_new){
						m.is_new=false;
						tempArray.add(m);
					}
				}
				if(tempArray.size()>0){
					DbHelper<POMedia> helper=new DbHelper<POMedia>();
					helper.update2(tempArray);
				}
			};
		}.start();
	}
	private List<POMedia> getSelectedMedias(){
		// Positions come from the shown view, but they index this.medias, which holds because both
		// adapters were built on that list.
		SparseBooleanArray sp=currentShowView.getCheckedItemPositions();
    	List<POMedia> medias=null;
    	if(sp==null||sp.size()==0){
    		return null;
    	}else{
    		medias=new ArrayList<POMedia>();
    		for(int i=0;i<sp.size();i++){
    			int index=sp.keyAt(i);
    			if(sp.get(index)){
    				medias.add(this.medias.get(index));
    			}
    		}
    	}
    	return medias;
	}
	public void deleteSeletedFiles() {
		loadingAlert=SPCommon.showLoadingDialog(this);
		// The selection is read here on the UI thread; the shown list changes in onPostExecute.
		final List<POMedia> medias=getSelectedMedias();
		new AsyncTask<Void, Void, Void>(){
			protected Void doInBackground(Void... params) {
				// Set before the selection is tested, so the caller is told of a change even when
				// nothing was selected.
				hasChange=true;
		    	if(medias==null||medias.size()==0){
		    		return null;
		    	}else{
		    		for(int i=0;i<medias.size();i++){
		    			POMedia media=medias.get(i);
		    			FileUtils.deleteMedia(media);
		    			Uri data = Uri.fromFile(new File(media.path));
						// Asks the media scanner to rescan each deleted path so the system media
						// index drops the file.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
		    		}
		    		// Database rows are removed once, after all files have been handled.
		    		new DbHelper<POMedia>().removeDatas(medias);
		    	}
				return null;
			};
			// The shared list is changed here on the UI thread, after the background work is done,
			// so the adapters never see it change while they draw.
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if(medias!=null){
					VideoListActivity.this.medias.removeAll(medias);
				}
				currentShowAdapter.notifyDataSetChanged();
				SPCommon.showToast(VideoListActivity.this, R.string.delete_success);
				hideToolBar();
				if(null!=loadingAlert)
					loadingAlert.dismiss();
			};
		}.execute();
	}
	class MediaBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only intents carrying a media extra add anything, and the item is added through
			// whichever adapter is shown now.
			if(intent.getSerializableExtra("media")!=null){
				POMedia media=(POMedia)intent.getSerializableExtra("media");
				currentShowAdapter.add(media);
			}
		}

	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Runs on every return from the player, whatever the result; resumeCount is counted after
    	// the check, so the first return is tested with 1.
    	displayInterstitial();
    	resumeCount++;
    }
	
	@Override
	public void finish() {
		// Result 1 tells the caller the list changed through lock, unlock or delete; otherwise 0.
		setResult(hasChange?1:0);
		super.finish();
	}
	/*********************插屏广告Start********************/
	private boolean canShowCha(){
		// Example: with spacing 3, a stored count of 1 moves to 2 and returns false, 2 moves to 3
		// and returns false, and 3 returns true without being increased.
		int _spaceCount = adConfig.getChaSpaceCount();
		boolean flag = false;
		int _shows = adConfig.getChaAllCount();
		if (adConfig.chaHasShowCount <= _shows) {
			if (adConfig.chaHasShowCount % _spaceCount != 0) {
				adConfig.chaHasShowCount += 1;
			} else {
				flag = true;
			}
		}
		return flag;
	}
	/*********************插屏广告End********************/
	/*****************Admob Start******************/
	InterstitialAd interstitial = null;
	private int resumeCount=1;
	/**
	 * Any error while setting up the ad is caught, so the activity keeps working with the
	 * interstitial still null or unloaded.
	 */
	private void setupAdmobAd() {
		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
			interstitial.setAdListener(new AdListener() {
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
				public void onAdLoaded() {
					super.onAdLoaded();
				}
				public void onAdOpened() {
					super.onAdOpened();
				}
				public void onAdClosed() {
					super.onAdClosed();
					// A new ad is requested as soon as one closes, so the next eligible return has
					// one ready.
					requestNewInterstitial();
				}
			});
			requestNewInterstitial();
		} catch (Throwable e) {}
	}
		
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().
				addTestDevice("YOUR_TEST_DEVICE_ID").
				build();
		interstitial.loadAd(adRequest);
	}
	
	public void displayInterstitial() {
		// The per-app show count caps all interstitials from this screen.
		if (App.videoListAdmobShouCount < adConfig.getAdmobChaAllCount()) {//未达到最大显示次数
			// Example: with spacing 3 and start 2, the second return is tested with 2 and shows a
			// loaded ad; that show and onActivityResult each add one, so the next return is tested
			// with 4.
			if(resumeCount%adConfig.getVideoBackChaSpace()==0||resumeCount==adConfig.getVideoBackStart()){
				if (interstitial!=null&&interstitial.isLoaded()) {
					interstitial.show();
					resumeCount++;
					App.videoListAdmobShouCount++;
				}
			}
		}
	}
	/*****************Admob End********************/
	
}
