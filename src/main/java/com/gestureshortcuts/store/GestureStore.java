/*
 * Loads, searches, adds to and removes from one GestureLibrary file named gestures in the external
 * storage root, through one shared instance. loadLibrary replaces the library field with a fresh
 * read of the file. addGesture and getGestureNames call it first, while getGestureName and
 * removeGesture use whatever an earlier successful load left in the field. Status pairs each
 * outcome with the string shown for it.
 */
package com.gestureshortcuts.store;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import calranix.gesture.lockscreen.gesturelock.R;
import calranix.gesture.lockscreen.gesturelock.ShortcutType;

/**
 * The gesture library in external storage: one entry per shortcut, named by its GestureName.
 */
public class GestureStore {
	public enum Status {
		SUCCESS(R.string.library_loaded),
		STORAGE_UNAVAILABLE(R.string.error_storage_unavailable),
		LOAD_FAILED(R.string.error_library_load),
		SAVE_FAILED(R.string.error_library_save);

		private int messageId;

		private Status(int messageId) {
			this.messageId = messageId;
		}

		public int getMessageId() {
			return messageId;
		}
	}

	private static GestureStore instance = new GestureStore();
	private GestureLibrary library;

	public static GestureStore getInstance() {
		return instance;
	}

	// A library that was never saved loads as empty.
	public Status loadLibrary() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Status.STORAGE_UNAVAILABLE;
		}
		File file = new File(Environment.getExternalStorageDirectory(), "gestures");
		library = GestureLibraries.fromFile(file);
		// load() fails both for an unreadable file and for a missing one; only the missing file
		// counts as success.
		return library.load() || !file.exists() ? Status.SUCCESS : Status.LOAD_FAILED;
	}

	// The best match's shortcut, if its score is above level.
	public GestureName getGestureName(Context context, Gesture gesture, int level) {
		List<Prediction> predictions = library.recognize(gesture);
		// Predictions come sorted best first. The score must be strictly above level, so with
		// level 60 a score of exactly 60 gives null.
		if (predictions.isEmpty() || predictions.get(0).score <= level) {
			return null;
		}
		return GestureName.decode(predictions.get(0).name);
	}

	public Status addGesture(GestureName name, Gesture gesture) {
		// Reloads first so the save writes the current file plus the new entry; a gesture added
		// under an existing name joins that entry.
		Status status = loadLibrary();
		if (status != Status.SUCCESS) {
			return status;
		}
		library.addGesture(name.encode(), gesture);
		return library.save() ? Status.SUCCESS : Status.SAVE_FAILED;
	}

	public List<GestureName> getGestureNames(ShortcutType type) {
		List<GestureName> names = new ArrayList<GestureName>();
		// On any load failure the result is an empty list.
		if (loadLibrary() == Status.SUCCESS) {
			for (String entry : library.getGestureEntries()) {
				GestureName name = GestureName.decode(entry);
				if (name.getType() == type) {
					names.add(name);
				}
			}
		}
		return names;
	}

	public void removeGesture(GestureName name) {
		library.removeEntry(name.encode());
		library.save();
	}
}
