/*
 * Handler callback that starts the stored intent through its owner's startActivitySafely for every
 * message, whatever the message holds. It returns false, so the Handler treats the message as not
 * handled.
 */
package app.aldavio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class ActivityStarter implements Handler.Callback {

	public final ActivityHelper owner;
	public final Context context;
	public final Intent intent;

	public ActivityStarter(final ActivityHelper owner, Context context, Intent intent) {
		this.owner = owner;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public boolean handleMessage(Message msg) {
		owner.startActivitySafely(this.context, this.intent);
		return false;
	}


}
