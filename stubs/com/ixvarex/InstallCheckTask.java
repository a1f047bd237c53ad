// Stand-in for the QuMi ad SDK's install check: reports nothing.
package com.ixvarex;

import java.util.TimerTask;

class InstallCheckTask extends TimerTask {
	InstallCheckTask(QuMiConnectCore owner, String appName, String adId, String trackId) {
	}

	@Override
	public void run() {
	}
}
