/*
 * Runs the next round with the same flow as MainActivity on its own grid: six shuffled pictures, a
 * random target whose same-named sound plays after three seconds, and a tap checked by resource
 * name. A right tap plays the success sound and returns to MainActivity with clearing flags, so
 * rounds alternate between the two activities. A wrong tap plays the try-again sound and replays
 * the word after five seconds. Background threads share the player fields, trackNo, fileStore and
 * clickedName with the UI thread.
 */
package com.game.child;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.Random;

public class SecondaryActivity extends Activity {

	GridView gridView;
	ImageAdapter imgAdap;
	Thread resultThread;
	MediaPlayer mp,mpSuccess,mpFail;
	private static final int RESULT_CLOSE_ALL = 0;
	int height, width;
	Toast myToast=null;
	int[] pos;
	int i,index=0,clickCount=0,trackNo;
	String clickedName=null;
	String[] fileStore = new String[26];
	/**
	 * Built on each tap before the result thread starts, and read by that thread only when the
	 * answer is right.
	 */
	Intent mainIntent;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                startActivity(new Intent(SecondaryActivity.this, PrimaryActivity.class));
            }
        });
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.activity_secondary);
		setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
		gridView = (GridView) findViewById(R.id.gridView2);
		
        //get screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        
        //initialize adapter with parameters: mContext, screenwidth, screenheight, startIndex, endIndex
        imgAdap = new ImageAdapter(this,width, height,0,6);
        gridView.setAdapter(imgAdap);
        
        try {
			for (int i = 0; i < 6; i++) {
				fileStore[i] = getResources().getResourceEntryName((Integer) imgAdap.getItem(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        Random rnd=new Random();
		// Always 0 to 5, so fileStore[trackNo] is one of the six names filled above.
		trackNo=rnd.nextInt(6);
		if (mp != null) {
			mp.stop();
			mp.reset();
			mp.release();
		}
		// For entry name "d_dog" this resolves R.raw.d_dog, the sound that matches the picture.
		int trackID = getResources().getIdentifier(fileStore[trackNo],"raw", this.getPackageName());
		mp = MediaPlayer.create(SecondaryActivity.this,trackID);
		
		Thread startMusic=new Thread()
		{
			public void run()
			{
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Not once a right tap or Back has closed the round in the wait.
				if (!SecondaryActivity.this.isFinishing()) {
					mp.start();
				}
			}
		};
		startMusic.start();	
		
		//image selector button click listener
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
		            @Override
		            public void uncaughtException(Thread thread, Throwable ex) {
		                startActivity(new Intent(SecondaryActivity.this, PrimaryActivity.class));
		            }
		        });
				try {
					// Pauses at most one sounding player; one in the wrong state throws
					// IllegalStateException, which is caught below.
					if(clickCount>=1 && mp.isPlaying())	
					{
						mp.pause();
					}
					else if(clickCount>=1 && mpSuccess.isPlaying())
					{
						mpSuccess.pause();
					}	
					else if(clickCount>=1 && mpFail.isPlaying())		
					{
						mpFail.pause();
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}

				if (mpSuccess != null) {
					mpSuccess.stop();
					mpSuccess.reset();
					mpSuccess.release();
				}
				// Fresh players are made for each tap, after the old ones are released.
				mpSuccess = MediaPlayer.create(SecondaryActivity.this, R.raw.success);
				
				if (mpFail != null) {
					mpFail.stop();
					mpFail.reset();
					mpFail.release();
				}
				mpFail = MediaPlayer.create(SecondaryActivity.this, R.raw.try_again);
				
				clickedName=SecondaryActivity.this.getResources().getResourceEntryName(v.getId());
				
				mainIntent = new Intent(SecondaryActivity.this,MainActivity.class);
				// CLEAR_TOP removes activities above an existing MainActivity instead of stacking
				// a new round on top; the other two flags are added alongside it.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

				resultThread = new Thread()
				{
					public void run()
					{
						if(clickedName.equals(fileStore[trackNo]))
						{
							mpSuccess.start();
							mp.stop();
							mpFail.stop();
							try
							{

								// finish runs first so this round is off the stack by the time
								// MainActivity starts.
								SecondaryActivity.this.finish();								
								startActivity(mainIntent);
							
								
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							mpFail.start();
							// Before the word starts, pause would put its player in the error state.
							if (mp.isPlaying()) {
								mp.pause();
							}
							mpSuccess.stop();
							try
							{
								sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Not once a right tap or Back has closed the round in the wait.
							if (!SecondaryActivity.this.isFinishing()) {
								mp.start();	
								// After the five-second try-again sound, restarts the word from
								// its beginning.
								mp.seekTo(0);
							}
						}
					}
				};
				resultThread.start();	
			}
		});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.secondary, menu);
        return true;
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(resultCode)
		{
		// Result 0 closes this round and passes 0 up to its caller.
		case RESULT_CLOSE_ALL: setResult(RESULT_CLOSE_ALL);finish();break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the round with result 0; super still receives the key.
			setResult(RESULT_CLOSE_ALL);finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// The players go with the round; a success sound that still plays is released when it ends.
		if (mp != null) {
			mp.release();
		}
		if (mpFail != null) {
			mpFail.release();
		}
		// A success sound that is still playing keeps going after this activity ends and releases
		// itself on completion.
		if (mpSuccess != null && mpSuccess.isPlaying()) {
			mpSuccess.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
		} else if (mpSuccess != null) {
			mpSuccess.release();
		}
			try {
				// Only asks the runtime to collect garbage; it may do nothing.
				System.gc();
				
			} catch (Throwable e) {				
				e.printStackTrace();
			}
	}
}
