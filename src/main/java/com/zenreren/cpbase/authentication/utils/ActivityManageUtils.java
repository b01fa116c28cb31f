/*
 * Keeps one shared list of open activities so that all open activities of a given class can be
 * finished from anywhere. Activities add and remove themselves; finishActivity walks the list and
 * calls finish on each exact class match.
 */
package com.zenreren.cpbase.authentication.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The login library's open activities, so that one kind can be finished from elsewhere. */
public class ActivityManageUtils {
	private static final ActivityManageUtils INSTANCE = new ActivityManageUtils();
	/**
	 * Ordered and allows duplicates; removeActivity drops only the first equal entry.
	 */
	private final List<Activity> activities = new ArrayList<>();

	public static ActivityManageUtils getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishActivity(Class<?> cls) {
		// Loops over a copy, so add or remove calls made during the loop can't break the
		// iteration.
		for (Activity activity : new ArrayList<>(activities)) {
			// Matches the exact runtime class only; a subclass of cls is not finished.
			if (activity.getClass().equals(cls)) activity.finish();
		}
	}
}
