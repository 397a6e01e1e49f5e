/*
 * Queries the package manager for launcher activities and lists their labels. apps and labels are
 * filled in the same order, so a list position picks the same app from both when the shortcut is
 * built.
 */
package com.gestureshortcuts.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.gestureshortcuts.store.GestureName;

import java.util.ArrayList;
import java.util.List;

import calranix.gesture.lockscreen.gesturelock.ShortcutType;

/**
 * Lists the installed apps' launcher activities; the shortcut opens the picked one.
 */
public class AddAppShortcut extends AddShortcut {
	private List<ResolveInfo> apps;
	private List<String> labels = new ArrayList<String>();

	@Override
	protected ListAdapter createAdapter() {
		PackageManager packageManager = getActivity().getPackageManager();
		apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
		// createAdapter runs again whenever the page's view is rebuilt; clearing keeps labels from
		// being duplicated.
		labels.clear();
		for (ResolveInfo app : apps) {
			labels.add(app.loadLabel(packageManager).toString());
		}
		return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, labels);
	}

	@Override
	protected GestureName getGestureName(int position) {
		ActivityInfo activity = apps.get(position).activityInfo;
		// An explicit component intent naming the picked activity's package and class, for example
		// com.beta and com.beta.Main.
		return new GestureName(ShortcutType.APPS, labels.get(position), new Intent().setClassName(activity.packageName, activity.name));
	}
}
