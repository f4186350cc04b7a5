/*
 * Adapter whose method a forwards its result code and message to the owning TwAppView's
 * onTwitterEvent.
 */
package com.jaltarel.boutique;

class TwitterCallbackAdapter implements com.mindspiker.mstwitter.b
{

	TwitterCallbackAdapter( TwAppView v)
	{
        view = v;
	}

	@Override
	public void a(int result, String message)
	{
		view.onTwitterEvent( result, message);	
	}

	final TwAppView view;
}
