/*
 * Subclasses supply the adapter of candidates and turn a list position into a GestureName.
 * onCreateView fills the list from createAdapter and registers the page for gestures drawn on the
 * overlay. A drawn gesture is saved under the checked row's GestureName, and the outcome is shown
 * as a toast.
 */
package com.gestureshortcuts.fragments;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.draberex.builder.slidingtablayout.Universal;
import com.gestureshortcuts.store.GestureName;
import com.gestureshortcuts.store.GestureStore;

import calranix.gesture.lockscreen.gesturelock.R;

/**
 * An add page: the candidates of one shortcut type to pick from, and an overlay on which the
 * picked one's gesture is drawn and saved.
 */
public abstract class AddShortcut extends Fragment implements GestureOverlayView.OnGesturePerformedListener {
	private ListView list;

	protected abstract ListAdapter createAdapter();

	protected abstract GestureName getGestureName(int position);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_shortcut, container, false);
		list = view.findViewById(android.R.id.list);
		// Runs on every view creation, so each rebuilt page queries its source again.
		list.setAdapter(createAdapter());
		((GestureOverlayView) view.findViewById(R.id.gesture_overlay)).addOnGesturePerformedListener(this);
		return view;
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		int position = list.getCheckedItemPosition();
		// Nothing is checked, so the gesture is dropped and the user is asked to pick first.
		if (position == ListView.INVALID_POSITION) {
			Toast.makeText(getActivity(), R.string.pick_first, Toast.LENGTH_SHORT).show();
			return;
		}
		GestureStore.Status status = GestureStore.getInstance().addGesture(getGestureName(position), gesture);
		// SUCCESS carries the library-loaded message, so a save shows shortcut_saved instead;
		// failures show their own status's message.
		Toast.makeText(getActivity(), status == GestureStore.Status.SUCCESS ? R.string.shortcut_saved : status.getMessageId(),
				Toast.LENGTH_SHORT).show();
		// Rebuilds the pages, so the pick is cleared.
		Universal.pagerAdapter.notifyDataSetChanged();
	}
}
