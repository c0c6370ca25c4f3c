/*
 * Builds the SDK key from newly collected device information and publishes it in the volatile
 * SdkState.sdkKey. A failure is logged and leaves the previous value.
 */
package app.aldavio.util;

import app.aldavio.device.DeviceInfoCollector;
import app.aldavio.device.crypto.CryptoHelper;
import app.aldavio.log.SecPureUtils;

/**
 * 计算 SDK Key 并保存到 SdkState
 */
public final class KeyFetchTask implements Runnable{

	@Override
	public void run() {
		try {
			SdkState.sdkKey = CryptoHelper.buildSdkKey(new DeviceInfoCollector());
		} catch (Throwable t) {
			SecPureUtils.logError(t);
		}
	}

}
