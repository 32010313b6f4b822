/*
 * Runs one round of a listening game. Six shuffled pictures fill a grid, one of them is picked at
 * random, and the sound with the same resource name as that picture plays after a three-second
 * delay. A tap compares the tapped picture's resource name with the picked one: a match plays the
 * success sound and moves on to SecondaryActivity, while a miss plays the try-again sound and
 * replays the word five seconds later. Playback runs on plain threads that share the MediaPlayer
 * fields, trackNo, fileStore and clickedName with the UI thread, and onDestroy releases the
 * players.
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

public class MainActivity extends Activity {

	GridView gridView;
	ImageAdapter imgAdap;
	Thread startMusic, resultThread;
	MediaPlayer mp,mpSuccess,mpFail;
	/**
	 * Value 0 is the same number as Activity.RESULT_CANCELED, so a child that ends without setting
	 * a result also matches it in onActivityResult.
	 */
	private static final int RESULT_CLOSE_ALL = 0;
	int height, width;
	int seek=150;
	String clickedName=null;
	Toast myToast=null;
	int[] pos;
	int i,clickCount=0,index=0,trackNo;
	/**
	 * Only the first six entries are filled, one per grid cell; trackNo is always 0 to 5, so it
	 * indexes a filled entry.
	 */
	String[] fileStore = new String[26];

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Replaces the process-wide default handler: an uncaught exception on any thread
            // without its own handler opens PrimaryActivity.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                public void uncaughtException(Thread thread, Throwable ex) {
                    startActivity(new Intent(MainActivity.this, PrimaryActivity.class));
                }
            });
            // requestWindowFeature must come before setContentView, and the icon can only be set
            // after the content is in place.
            this.requestWindowFeature(Window.FEATURE_LEFT_ICON);

            setContentView(R.layout.activity_main);
            this.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);

            gridView = (GridView) findViewById(R.id.gridView1);


            //get screen resolution
            final DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            height = metrics.heightPixels;
            width = metrics.widthPixels;
            
            //initialize adapter with parameters: mContext, screenwidth, screenheight, startIndex, endIndex
            imgAdap = new ImageAdapter(this,width, height,0,6);
            gridView.setAdapter(imgAdap);

            try {
                    for (int i = 0; i < 6; i++) 
                    {
                            // Drawable entry names double as raw sound names: a cell showing
                            // R.drawable.c_cat stores "c_cat", which getIdentifier below resolves
                            // in the raw folder.
                            fileStore[i] = getResources().getResourceEntryName((Integer) imgAdap.getItem(i));
                    }
            } catch (Exception e) {
                    e.printStackTrace();
            }

            Random rnd=new Random();
            // Picks one of the six cells, 0 to 5, as the word to say.
            trackNo=rnd.nextInt(6);
            if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
            }
            // For "c_cat" this gives R.raw.c_cat; getIdentifier returns 0 when no raw resource has
            // that name.
            int trackID = getResources().getIdentifier(fileStore[trackNo],"raw", this.getPackageName());

            mp = MediaPlayer.create(MainActivity.this,trackID);

            // Waits three seconds on a background thread so the grid is visible before the word is
            // heard.
            startMusic=new Thread()
            {
                    public void run()
                    {
                            try {
                                    sleep(3000);
                            } catch (InterruptedException e) {
                                    e.printStackTrace();
                            }
                            // Not once a right tap or Back has closed the round in the wait.
                            if (!MainActivity.this.isFinishing()) {
                                    mp.start();
                            }
                    }
            };
            startMusic.start();

            //image selector button click listener
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                        
                            // Installs the same default handler again on every tap.
                            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                    public void uncaughtException(Thread thread, Throwable ex) {
                        startActivity(new Intent(MainActivity.this, PrimaryActivity.class));
                    }
                });
                            try {
                                            // Only when clickCount is at least 1, the first
                                            // sounding player in the order word, success, fail is
                                            // paused; an IllegalStateException from a player in
                                            // the wrong state is caught.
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

                                    // Each tap releases the previous success and try-again players
                                    // and creates fresh ones, so a sound from an earlier tap does
                                    // not carry over.
                                    if (mpSuccess != null) {
                                            mpSuccess.stop();
                                            mpSuccess.reset();
                                            mpSuccess.release();
                                    }
                                    mpSuccess = MediaPlayer.create(MainActivity.this, R.raw.success);

                                    if (mpFail != null) {
                                            mpFail.stop();
                                            mpFail.reset();
                                            mpFail.release();
                                    }
                                    mpFail = MediaPlayer.create(MainActivity.this, R.raw.try_again);

                                    // Turns the tapped button's id, which ImageAdapter set to its
                                    // drawable id, back into an entry name for comparison with
                                    // fileStore[trackNo].
                                    clickedName=MainActivity.this.getResources().getResourceEntryName(v.getId());

                            // clickedName is written before start(), so the new thread sees this
                            // tap's value.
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

                                                            // finish comes before starting SecondaryActivity so
                                                            // this round is not left on the back stack.
                                                            MainActivity.this.finish();
                                                            startActivity(new Intent(MainActivity.this,SecondaryActivity.class));


                                                    }
                                                    catch(Exception e)
                                                    {
                                                            e.printStackTrace();
                                                    }
                                            }
                                            else
                                            {
                                                    mpFail.start();
                                                    // Before the word starts, pause would put its
                                                    // player in the error state.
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
                                                    // Not once a right tap or Back has closed
                                                    // the round in the wait.
                                                    if (!MainActivity.this.isFinishing()) {
                                                            mp.start();
                                                            // start resumes from the paused spot, then seekTo(0)
                                                            // moves back so the whole word plays again.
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
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            switch(resultCode)
            {
            // Result 0 closes this activity too and passes 0 on to its own caller, so a close-all
            // request unwinds each activity in turn.
            case RESULT_CLOSE_ALL: setResult(RESULT_CLOSE_ALL);finish();break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back finishes with result 0 so a caller waiting for a result closes as well;
                    // the key still goes to the superclass afterwards.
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
            // After a right tap the success sound plays while this activity finishes; releasing it
            // now would cut it off, so its completion listener releases it instead.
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
                    // Only a request for garbage collection, which the runtime may ignore.
                    System.gc();

            } catch (Throwable e) {
                    e.printStackTrace();
            }
        }

}
