/*
 * Wraps a host Activity so that view lookup, activity starts and permission requests go through
 * one object. Its lifecycle and key-event hooks do nothing by default and return neutral values
 * for subclasses to override. Most methods return early or return null while activity is unset, so
 * that field must be assigned first. startActivity funnels into startActivityForResult, and
 * startActivitySafely picks an Activity context before starting.
 */
package app.aldavio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import app.aldavio.log.SecPureUtils;
import app.aldavio.ui.report.ErrorReporter;
import app.aldavio.ui.tools.AppInfo;
import app.aldavio.ui.tools.ReflectConstants;
import app.aldavio.ui.tools.ReflectUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class ActivityHelper {
	public Activity activity;
	public View rootView;
	public HashMap<String, Object> result;
	public ActivityHelper parent;

	/**
	 * The id is resolved by resource name, and a non-positive id yields null without calling
	 * findViewById. The cast to T is unchecked, so a wrong view type only fails at the caller.
	 */
	public <T extends View> T findViewByIdName(String name) {
		if (this.activity == null) {
			return null;
		}

		int id = SecPureUtils.getIdResId(this.activity, name);
		if (id > 0) {
			return this.activity != null ? ((T) this.activity.findViewById(id)) : null;
		} else {
			return null;
		}
	}

	public void onRestart() {
	}

	public void onCreate() {
	}

	public void onAttach() {
	}

	public void onDetach() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void startActivity(Intent intent) {
		// A request code of -1 means no result is expected.
		startActivityForResult(intent, -1);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		if (this.activity == null) {
			return;
		}
		this.activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * An Activity context is used as is. Otherwise, on SDK 27 and below, an Activity is read by
	 * reflection from the records of a map taken from AppInfo. If none is found, the intent gets
	 * an extra flag and the original context starts it.
	 */
	public final void startActivitySafely(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			Objects.requireNonNull(AppInfo.getInstance(context));
			Context activityContext = null;
			try {

				// Above SDK 27 the lookup is skipped, so activityContext stays null and the flag
				// path is always taken.
				if (Build.VERSION.SDK_INT <= 27) {
					Map map = (Map) ReflectUtil.getField(AppInfo.getActivityMap(),
							ReflectConstants.nameOf(23));

					// 先找字段 29 为 false 的记录，找不到时再找字段 24 为 false 的记录
					Object record = null;
					Iterator iterator = map.values().iterator();
					while (iterator.hasNext()) {
						Object candidate = iterator.next();
						if (!(Boolean) ReflectUtil.getField(candidate,
								ReflectConstants.nameOf(29))) {
							record = candidate;
							break;
						}
					}

					// The second scan runs only when no record passed the first test.
					if (record == null) {
						iterator = map.values().iterator();
						while (iterator.hasNext()) {
							Object candidate = iterator.next();
							if (!(Boolean) ReflectUtil.getField(candidate,
									ReflectConstants.nameOf(24))) {
								record = candidate;
								break;
							}
						}
					}

					if (record != null) {
						activityContext = (Activity) ReflectUtil.getField(record,
								ReflectConstants.nameOf(30));
					}
				}
			} catch (Throwable ignore) {
			}
			// Any failure in the reflective lookup, such as a null map or a bad cast, was
			// swallowed above, so it also ends here with null.
			if (activityContext != null) {
				context = activityContext;
			} else {
				intent.addFlags(268435456);
			}
		}
		context.startActivity(intent);
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public int mapRequestCode(int requestCode) {
		return requestCode;
	}

	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean isBackEnabled() {
		return true;
	}

	public boolean isHandled() {
		return false;
	}

	public Context getContext() {
		return this.activity;
	}

	public void requestPermissions(String[] permissions, int requestCode) {
		if (this.activity == null) {
			return;
		}
		// Below SDK 23 nothing is requested. The call is made by reflection, and a failure is
		// logged at level 3 rather than thrown.
		if (Build.VERSION.SDK_INT < 23) {
			return;
		}
		try {
			ReflectUtil.invokeMethod(this.activity, "requestPermissions",
					new Object[]{permissions, Integer.valueOf(requestCode)},
					new Class<?>[]{String[].class, int.class});
		} catch (Throwable e) {
			ErrorReporter logger = SecPureUtils.getLogger();
			logger.write(3, 0, logger.formatError(((Throwable) (e))));
		}
	}

	public final void setResult(HashMap<String, Object> result) {
		this.result = result;
	}

}
