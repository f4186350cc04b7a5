package com.jaltarel.boutique;

/**
 * Callback that receives the airship instance and calls b(true) on its m() object.
 */
class AirshipPushEnabler
		implements com.urbanairship.bd {
	final MainApplication application;

	AirshipPushEnabler(MainApplication mainapplication) {
		this.application = mainapplication;
	}

	@Override
	public void a(com.urbanairship.ba airship) {
		airship.m().b(true);
	}
}
