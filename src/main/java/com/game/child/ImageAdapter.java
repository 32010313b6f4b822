/*
 * Supplies a grid with six picture buttons drawn from the 26 alphabet drawables. The constructor
 * shuffles this instance's drawable id array in place and copies the slice from start to end into
 * a six-slot array. getItem hands those ids to the activities, which turn them into resource entry
 * names. getView builds or reuses an ImageButton whose view id is the drawable id, so a click
 * handler can recover which picture was tapped.
 */
package com.game.child;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Random;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private Integer[] returning=null;
	private int sWidth, sHeight,remainHeight;
	public static String[] audios;
	/**
	 * One drawable id per letter; each adapter instance shuffles its own copy of this array in
	 * place.
	 */
	private Integer[] imgs = {R.drawable.a_apple,
                R.drawable.b_ball,
                R.drawable.c_cat,
                R.drawable.d_dog,
                R.drawable.e_elephant,
                R.drawable.f_fish,
                R.drawable.g_grapes,
                R.drawable.h_horse,
                R.drawable.i_ice_cream,
                R.drawable.j_jug,
                R.drawable.k_kite,
                R.drawable.l_lion,
                R.drawable.m_monkey,
                R.drawable.n_nest,
                R.drawable.o_orange,
                R.drawable.p_peacock,
                R.drawable.q_queen,
                R.drawable.r_rose,
                R.drawable.s_ship,
                R.drawable.t_tiger,
                R.drawable.u_umbrella,
                R.drawable.v_van,
                R.drawable.w_watch,
                R.drawable.x_xylophone,
                R.drawable.y_yalk,
                R.drawable.z_zebra
        };

	public ImageAdapter(Context c, int sWidth, int sHeight, int start, int end) {
		mContext = c;
        int count=0;
		this.sHeight=sHeight;
		this.sWidth=sWidth;

		// shuffle the images
		Random rnd = new Random();
		int index;
		// Fisher-Yates shuffle: walking down from the last slot, each slot swaps with a random
		// slot at or below it, so every ordering is equally likely.
		for (int i = imgs.length - 1; i > 0; i--)
		{
		  index = rnd.nextInt(i + 1);
                  Integer temp=imgs[index];
		  imgs[index] = imgs[i];
		  imgs[i] = temp;
		}

                // Always six slots whatever start and end are, so getCount returns 6; slots the
                // loop below does not fill stay null.
                returning = new Integer[6];
		
	
			for(int i=start;i<end;i++)
			{
				// Only indexes below 25 are copied, so a range reaching the last slot leaves
				// trailing nulls; with start 0 and end 6 all six are filled and returning[i]
				// equals imgs[i].
				if(i<imgs.length-1)
				{
					returning[count] = imgs[i];
					count++;
				}
			}
	}

	public int getCount() {
		return returning.length;
	}

	public Object getItem(int position) {	
            return returning[position];
	}

	public long getItemId(int position) {	
            return position;
	}

	// create a new ImageView for each item referenced by the Adapter
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageButton imgView;
		if (convertView == null) 
		{  
			imgView = new ImageButton (mContext);
			// Two columns by three rows: on a 720 by 1280 screen each button is 360 by 411 pixels.
			imgView.setLayoutParams(new AbsListView.LayoutParams(sWidth/2,sHeight/3-15));
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			remainHeight = sHeight-sWidth;
			imgView.setPadding(6, 6,6,8);
		} 
		else 
		{
			imgView = (ImageButton) convertView;
		}
                imgView.setImageResource(imgs[position]);

		imgView.setFocusable(false);
		imgView.setClickable(false);
		imgView.setTag(returning[position]);
		// The view id is the drawable id, which the activities pass to getResourceEntryName to get
		// the tapped picture's name.
		imgView.setId(imgs[position]);
		return imgView;
	}
}
