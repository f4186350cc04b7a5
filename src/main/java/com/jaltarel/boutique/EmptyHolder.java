/*
 * Holds no fields; an instance carries no data.
 */
package com.jaltarel.boutique;

class EmptyHolder {
    
	public EmptyHolder()
	{
		
	}
}
