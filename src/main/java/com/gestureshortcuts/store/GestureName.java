package com.gestureshortcuts.store;

import android.app.Activity;
import android.content.Intent;

import java.net.URISyntaxException;

import calranix.gesture.lockscreen.gesturelock.ShortcutType;

/**
 * What a gesture opens: its type, a label, and the intent to launch. It is stored as the name of
 * the gesture's library entry: type, label and intent URI on three lines.
 */
public class GestureName {
	private ShortcutType type;
	private String label;
	private Intent intent;

	public GestureName(ShortcutType type, String label, Intent intent) {
		this.type = type;
		this.label = label;
		this.intent = intent;
	}

	public static GestureName decode(String entry) {
		String[] parts = entry.split("\n", 3);
		try {
			return new GestureName(ShortcutType.valueOf(parts[0]), parts[1], Intent.parseUri(parts[2], Intent.URI_INTENT_SCHEME));
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(entry, e);
		}
	}

	public String encode() {
		return type.name() + "\n" + label + "\n" + intent.toUri(Intent.URI_INTENT_SCHEME);
	}

	public ShortcutType getType() {
		return type;
	}

	public void launch(Activity activity) {
		activity.startActivity(intent);
	}

	@Override
	public String toString() {
		return label;
	}
}
