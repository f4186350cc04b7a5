package com.jaltarel.boutique;

/**
 * Hands each location fix to the CommandeListFragment, as PermissionLocationListener does.
 */
class StartLocationListener extends PermissionLocationListener {

    StartLocationListener(CommandeListFragment owner) {
        super(owner);
    }
}
