package com.gestureshortcuts.activities;

/**
 * Values shared by the screens: the saved seek bar position, the picked colour's position, and the
 * flags that the main screen sets.
 */
public class Util {
	public static int progress, colorPosition;
	public static boolean colorPicked, progressSaved, addOpened, editOpened;
}
