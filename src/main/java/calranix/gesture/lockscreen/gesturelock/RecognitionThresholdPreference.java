/*
 * Runs the main full-screen gesture screen. Strokes drawn on the canvas are matched against the
 * saved gesture library and launched. A seek bar's released position is saved as the matching
 * threshold, a picker sets the stroke colour, and two toggles control the background service and
 * stroke visibility. Values pass between steps through the default shared preferences ("progress",
 * "RUN", "clr", "FIRST_RUN") and through static flags on Util. onCreate wires every view and
 * listener, onResume creates the ad handler that the toggles later use, and the gesture listener
 * rereads the saved progress on each stroke instead of reading the bar.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.gestureshortcuts.activities.AssistiveTouchService;
import com.gestureshortcuts.activities.Color_Adapter;
import com.gestureshortcuts.activities.MainEdit;
import com.gestureshortcuts.activities.Util;
import com.gestureshortcuts.store.GestureName;
import com.gestureshortcuts.store.GestureStore;
import com.draberex.builder.slidingtablayout.Maintab;

@SuppressLint("ResourceAsColor")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RecognitionThresholdPreference extends Activity implements SeekBar.OnSeekBarChangeListener,Animation.AnimationListener {

	LinearLayout main;
	float threshold;
	private int max;
	public static final float MAX_RECOGNITION_THRESHOLD = 6.0f;
	public static final float DEFAULT_RECOGNITION_THRESHOLD = 1.3f;
	SharedPreferences shared;
	SharedPreferences settings;
	AdRequestHandler adhandler;
	TextView text,subtitleView;
	TextView label1,label2,label3,label4,label5,label6,titleView;
	GestureOverlayView gestureOverlay;
	ToggleButton serviceToggle, gestureVisibleToggle;
	ImageView i_color;
	AssistiveTouchService assistiveTouchService;
    ImageView main_plus,i_new,i_edit;
	Animation fadeInAnimation,scaleDownAnimation,fadeOutAnimation,scaleUpAnimation;
    private int savedColor;
    Dialog dialog; 
	Color_Adapter adpt;
	private RelativeLayout colorBoxLayout;

	/**
	 * Palette offered in the picker grid; the grid position the user taps indexes this array, and
	 * that entry is what gets applied to the overlay and stored under clr.
	 */
	int colors[]={ -14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528,
			-16611119, -16742021,
			-16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041,
			-12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809, -769226,
			-16742021, -2818048, -16752540, -14606047, -16728155 };

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.preference_recognition_threshold);
        ImageView img_privacy=findViewById(R.id.privacyy);
        img_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy=new Intent(RecognitionThresholdPreference.this,PrivacyPloicy.class);
                startActivity(privacy);
            }
        });
		serviceToggle = findViewById(R.id.s);
		gestureVisibleToggle = findViewById(R.id.s2);
		SeekBar bar = findViewById(R.id.seekbar);
		titleView = findViewById(R.id.txt1);
		 Typeface tfTop = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");

		titleView.setTypeface(tfTop);
		subtitleView=findViewById(R.id.textv);
		subtitleView.setTypeface(tfTop);
		label1=findViewById(R.id.textView1);
		label2=findViewById(R.id.textView3);
		label3=findViewById(R.id.textView4);
		label4=findViewById(R.id.textView5);
		label5=findViewById(R.id.textView6);
		label6=findViewById(R.id.textView7);
		label1.setTypeface(tfTop);
		label2.setTypeface(tfTop);
		label3.setTypeface(tfTop);
		label4.setTypeface(tfTop);
		label5.setTypeface(tfTop);
		label6.setTypeface(tfTop);
		bar.setOnSeekBarChangeListener(this);

		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// RUN defaults to true, so the saved progress is restored on every start, and a bar that
		// was never moved starts at 0.
		Boolean runFirst = settings.getBoolean("RUN", true);
		if (runFirst) {
			settings = PreferenceManager.getDefaultSharedPreferences(this);
			Util.progress = settings.getInt("progress", 0);
			bar.setProgress(Util.progress);
		}
		main_plus=findViewById(R.id.iv_plus);
		i_new=findViewById(R.id.iv_plus22);
		i_edit=findViewById(R.id.iv_plus11);
		main=findViewById(R.id.main);
		text=findViewById(R.id.textv);
		gestureOverlay = findViewById(R.id.gesture_canvas_overlay2);
		gestureOverlay.addOnGesturePerformedListener(new GestureListener());
		i_color = findViewById(R.id.icolor);
		// The service is started on every creation, which matches the service toggle being set
		// checked further down.
		startService(new Intent(getApplicationContext(), AssistiveTouchService.class));

		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// FIRST_RUN is written true only after a colour is picked, so until then the overlay keeps
		// its layout colour and the swatch keeps its default image.
		Boolean firstRun = settings.getBoolean("FIRST_RUN", false);
		if (firstRun) {
			settings = PreferenceManager.getDefaultSharedPreferences(this);
			int color = settings.getInt("clr", 0);
			gestureOverlay.setGestureColor(color);
			// The circle drawable is recoloured and shown in the swatch so the swatch matches the
			// stroke colour.
			GradientDrawable circle = (GradientDrawable) getApplicationContext().getResources().getDrawable(R.drawable.circle_shape);
			circle.setColor(color);
			i_color.setImageDrawable(circle);

		}

		i_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh dialog and adapter are built on each tap of the swatch.
				dialog = new Dialog(RecognitionThresholdPreference.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.custom_colorbox, null);
				dialog.setContentView(dialogView);
				colorBoxLayout = dialogView.findViewById(R.id.rl);
				GridView gv = dialogView.findViewById(R.id.gridView1);
				adpt = new Color_Adapter(getApplicationContext(), colors);
				gv.setAdapter(adpt);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

						// Util.colorPosition is set before the grid is redrawn and before
						// colors[Util.colorPosition] is stored, so the recorded position and the
						// saved colour stay in step; for example, tapping the second cell applies
						// and stores colors[1].
						Util.colorPicked = true;
						Util.colorPosition = position;
						adpt.notifyDataSetChanged();
						gestureOverlay.setGestureColor(colors[position]);
						GradientDrawable circle = (GradientDrawable) getApplicationContext().getResources().getDrawable(R.drawable.circle_shape);
						circle.setColor(colors[position]);
						i_color.setImageDrawable(circle);
						settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = settings.edit();
						// Write bool value
						editor.putBoolean("FIRST_RUN", Util.colorPicked);
						// Write integer value
						editor.putInt("clr", colors[Util.colorPosition]);
						// commit writes synchronously, so both values are saved before the dialog
						// closes.
						editor.commit();
						dialog.dismiss();
					}

				});
				dialog.show();
				// Taps on the dialog's root layout, as opposed to a grid cell, close it without
				// changing the colour.
				colorBoxLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});

		// Both toggles are checked before their listeners are attached, so this initial state
		// fires no listener, starts no second service and shows no ad.
		serviceToggle.setChecked(true);
		gestureVisibleToggle.setChecked(true);
		scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_scale_up);
		scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_scale_down);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.abc_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.abc_fade_out);
		scaleUpAnimation.setAnimationListener(this);
		fadeOutAnimation.setAnimationListener(this);
		scaleDownAnimation.setAnimationListener(this);
		fadeInAnimation.setAnimationListener(this);
		serviceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					// adhandler is assigned in onResume, which has run by the time the user can
					// flip this toggle.
					adhandler.showInterstitial();
					startService(new Intent(getApplicationContext(), AssistiveTouchService.class));
				}
				else
					stopService(new Intent(getApplicationContext(), AssistiveTouchService.class));

			}
		});
		gestureVisibleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					adhandler.showInterstitial();
					text.setText("Draw a gesture shortcut.");
					gestureOverlay.setGestureVisible(true);
					settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					// Reapplies the saved colour when the gesture is made visible again. With none
					// saved, the current colour stays.
					int color = settings.getInt("clr", gestureOverlay.getGestureColor());
					gestureOverlay.setGestureColor(color);
				}
				else {
					text.setText("Gesture is not visible");
					// Only the drawing of strokes is turned off; the overlay still delivers
					// gestures to the listener.
					gestureOverlay.setGestureVisible(false);
				}
			}
		});

		main_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                // The activated flag in the "promo" file records whether the two action buttons
                // are shown, and each tap flips it.
                SharedPreferences pref = getSharedPreferences("promo",
                        MODE_PRIVATE);

                boolean activated = pref.getBoolean("activated",false);
					if (!activated) {
						i_new.setVisibility(View.VISIBLE);
						i_edit.setVisibility(View.VISIBLE);
						i_new.startAnimation(fadeOutAnimation);
						i_new.startAnimation(scaleUpAnimation);
						i_edit.startAnimation(fadeOutAnimation);
						i_edit.startAnimation(scaleUpAnimation);
						SharedPreferences.Editor editor = pref.edit();
						// Write bool value
						editor.putBoolean("activated",true);
						editor.commit();
					}

				// This test reads the local value captured before the write above, so each tap
				// runs exactly one of the two branches.
				if (activated) {
					i_new.startAnimation(fadeInAnimation);
					i_new.startAnimation(scaleDownAnimation);
					i_edit.startAnimation(fadeInAnimation);
					i_edit.startAnimation(scaleDownAnimation);
					i_new.setVisibility(View.GONE);
					i_edit.setVisibility(View.GONE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("activated",false);
					editor.commit();
				}

			}
		});
		i_new.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(), Maintab.class);
				// Util.addOpened is set as Maintab is launched; the edit button below does the
				// same with Util.editOpened before launching MainEdit.
				Util.addOpened = true;
				startActivity(i);

			}
		});
		i_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainEdit.class);
				Util.editOpened = true;
				startActivity(i);

			}
		});

	}
  String intrestialid;
	@Override
	protected void onResume() {
		super.onResume();
		// A new AdRequestHandler with the interstitial id is made on every resume and asked to
		// load an interstitial, replacing the previous handler.
		intrestialid = getResources().getString(R.string.admob_intrestial);
		adhandler = new AdRequestHandler(intrestialid, this, this);
		adhandler.requestIntrestial_handler(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AssistiveTouchService.remove();
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Progress is saved only when the finger is lifted, not in onProgressChanged, so one drag
	 * writes one value; RUN is written true alongside it, which keeps the restore step in onCreate
	 * active.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		Util.progressSaved = true;

		int progress = bar.getProgress();

		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("RUN", Util.progressSaved);
		editor.putInt("progress", progress);
		editor.commit();
	}

	private float progressToThreshold(int progress) {
		return MAX_RECOGNITION_THRESHOLD * ((float) progress / max);
	}

	private int thresholdToProgress(float threshold) {
		return (int) (max * (threshold / MAX_RECOGNITION_THRESHOLD) + 0.5f);

	}

	private class GestureListener implements GestureOverlayView.OnGesturePerformedListener {
		public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
			settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The threshold comes from the last saved progress, not from the bar's live position,
			// and is divided by 10 in integer arithmetic: progress 35 gives 3, and anything under
			// 10 gives 0.
			int progress = settings.getInt("progress", 0);
			GestureStore store = GestureStore.getInstance();
			// The library is reloaded on every gesture; a failed load shows that status's message
			// and skips recognition.
			GestureStore.Status loadStatus = store.loadLibrary();
			if (loadStatus != GestureStore.Status.SUCCESS) {
				Toast.makeText(getApplicationContext(), loadStatus.getMessageId(), Toast.LENGTH_LONG).show();
			} else {
				GestureName gestureName = store.getGestureName(getApplicationContext(), gesture, progress / 10);
				// null means no stored gesture matched at this threshold, which is reported with a
				// short toast.
				if (gestureName != null) {
					gestureName.launch(RecognitionThresholdPreference.this);
				} else {
					Toast.makeText(getApplicationContext(), R.string.error_gesture_not_recognized, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
