/*
 * Stores and reads an expiry time for each workId in the msg table through MessageDbHelper. Each
 * call opens and closes its own database, and any failure is logged instead of thrown.
 */
package app.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.aldavio.log.SecPureUtils;

public class MessageStore {

	public MessageDbHelper dbHelper;

	public MessageStore(Context cxt) {
		this.dbHelper = new MessageDbHelper(cxt.getApplicationContext());
	}

	public void saveExpireTime(String workId, long expireTime){
		try{
			SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

			ContentValues cv = new ContentValues();
			cv.put("workId", workId);
			cv.put("expireTime", expireTime);

			// replace removes any row that already has this workId before it inserts, so repeated
			// saves keep only the latest expireTime.
			writeDb.replace("msg", null, cv);
			writeDb.close();
		}catch(Throwable t){
			SecPureUtils.getLogger().log(t, "%s", "[[MCLSDK]]");
		}
	}

	/**
	 * Returns 0 when no row matches or when the query throws, so a missing entry looks the same as
	 * a stored zero.
	 */
	public long getExpireTime(String workId){
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select expireTime from msg where workId = ?";
			Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(workId)});
			if(cursor.moveToFirst()) {
				long expireTime = cursor.getLong(cursor.getColumnIndex("expireTime"));
				cursor.close();
				db.close();
				return expireTime;
			}
			cursor.close();
			db.close();
		}catch(Throwable t){
			SecPureUtils.getLogger().log(t, "%s", "[[MCLSDK]]");
		}
		return 0L;
	}
}
