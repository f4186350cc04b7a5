package com.jaltarel.boutique;

// Implemented by the activity hosting the unavailability fragment
public interface OnIndispoListener {
	
}
