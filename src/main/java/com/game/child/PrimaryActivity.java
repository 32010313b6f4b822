package com.game.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

/**
 * Start screen: a tap on the Play picture opens the first round, and a close result from the
 * rounds closes this screen too.
 */
public class PrimaryActivity extends Activity {

	ImageButton imgPlay;
	private static final int RESULT_CLOSE_ALL = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primary);
		imgPlay = (ImageButton) findViewById(R.id.imgPlay);

		//play button click listener
		imgPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(PrimaryActivity.this, MainActivity.class), RESULT_CLOSE_ALL);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.primary, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(resultCode)
		{
		case RESULT_CLOSE_ALL: finish();break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
