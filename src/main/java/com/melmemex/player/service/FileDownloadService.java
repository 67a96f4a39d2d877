/*
 * Service with no work of its own; onBind returns null, so it cannot be bound.
 */
package com.melmemex.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FileDownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
