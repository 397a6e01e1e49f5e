package com.gestureshortcuts.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import calranix.gesture.lockscreen.gesturelock.R;

/**
 * One circle per colour for the colour grid. Once a colour has been picked, its circle gets a ring.
 */
public class Color_Adapter extends BaseAdapter {
	private Context context;
	private int[] colors;

	public Color_Adapter(Context context, int[] colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
		// mutate() so that each circle has its own colour instead of sharing one drawable state.
		GradientDrawable circle = (GradientDrawable) context.getResources().getDrawable(R.drawable.circle_shape).mutate();
		circle.setColor(colors[position]);
		circle.setStroke(Util.colorPicked && position == Util.colorPosition ? 6 : 0, Color.BLACK);
		view.setImageDrawable(circle);
		return view;
	}
}
