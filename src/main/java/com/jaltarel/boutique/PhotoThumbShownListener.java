package com.jaltarel.boutique;

/**
 * Interface that the activity hosting the photo thumbnails fragment must implement.
 */
public interface PhotoThumbShownListener {
	
}
