package com.jaltarel.boutique;

/**
 * Callback that receives the airship instance and enables user notifications on its push manager.
 */
class AirshipPushEnabler
		implements com.urbanairship.UAirship.OnReadyCallback {
	final MainApplication application;

	AirshipPushEnabler(MainApplication mainapplication) {
		this.application = mainapplication;
	}

	@Override
	public void onAirshipReady(com.urbanairship.UAirship airship) {
		airship.getPushManager().setUserNotificationsEnabled(true);
	}
}
