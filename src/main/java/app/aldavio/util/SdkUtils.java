/*
 * Helpers for prefixed localized strings, stack-trace text and network checks. isNetworkAvailable
 * relies on getActiveNetworkInfo, which queries connectivity only when the app holds the
 * network-state permission.
 */
package app.aldavio.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.aldavio.AppContextHolder;
import app.aldavio.ui.tools.AppInfo;
import app.aldavio.log.SecPureUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkUtils {
	public static String getLocalizedString(String stringIdName, String defaultLabel) {
		// The name is prefixed, so "title" looks up sec_verify_page_one_key_login_title. A
		// non-positive id returns defaultLabel.
		int id = SecPureUtils.getStringId(AppContextHolder.getContext(), "sec_verify_page_one_key_login_" + stringIdName);
		if (id > 0) {
			return SecPureUtils.getStringRes(id);
		} else {
			return defaultLabel;
		}
	}

	/**
	 * 将异常的StackTrace转成String
	 */
	public static String stackTraceToString(Throwable e) {
		StringWriter writer = new StringWriter();
		// Printing into a StringWriter captures the whole trace, including causes, as one string.
		PrintWriter printWriter = new PrintWriter(writer, true);
		e.printStackTrace(printWriter);
		writer.getBuffer().toString();
		return writer.getBuffer().toString();
	}

	/**
	 * 检查当前网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// A null context counts as available. A missing permission, a failed lookup or no active
		// network all give null below, which reports false.
		if (context == null) {
			return true;
		} else {
			NetworkInfo active = getActiveNetworkInfo(context);
			return active == null ? false : active.isAvailable();
		}
	}

	@SuppressLint("MissingPermission")
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) 
				context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// Any failure in the permission check or the lookup falls through to the null return.
			if (AppInfo.getInstance(context).hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
					return localConnectivityManager != null ? localConnectivityManager.getActiveNetworkInfo() : null;
			}
		} catch (Throwable e) {

		}
		return null;
	}
}
