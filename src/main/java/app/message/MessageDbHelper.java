/*
 * Opens the SQLite database file, fixed at version 1, whose msg table maps each workId to an
 * expireTime.
 */
package app.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

	public MessageDbHelper(Context cxt) {
		super(cxt, "elp_msg.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because workId is the primary key, there can be only one row per workId, which
		// MessageStore relies on when it calls replace.
		db.execSQL("CREATE TABLE msg (workId TEXT PRIMARY KEY,expireTime INTEGER )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
