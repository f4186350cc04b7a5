/*
 * Empty class that declares only a package-private no-argument constructor.
 */
package com.jaltarel.boutique;

class DefaultConfig {
    DefaultConfig() {
    }
}
