/*
 * Opens the AldaVio_SPDB_V2 store once, at class load. Failures are dropped, so storage may be
 * null or unopened.
 */
package app.aldavio.util;

import app.aldavio.AppContextHolder;
import app.aldavio.ui.tools.SpStore;

public class PrefsHolder {
	public static SpStore storage;

	static {
		try {
			storage = new SpStore(AppContextHolder.getContext());
			storage.open("AldaVio_SPDB_V2", 1);
		} catch (Throwable t) {
		}
	}
}
