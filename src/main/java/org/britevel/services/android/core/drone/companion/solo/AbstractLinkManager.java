package org.britevel.services.android.core.drone.companion.solo;

/**
 * Link to a companion computer.
 */
public abstract class AbstractLinkManager {

    /**
     * Receives what arrives on a companion link.
     */
    public interface LinkListener {
    }
}
