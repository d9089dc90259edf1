/*
 * Declares an empty interface with no methods or constants.
 */
package org.britevel.services.android.core.drone.companion;

public interface CompComp {
}
