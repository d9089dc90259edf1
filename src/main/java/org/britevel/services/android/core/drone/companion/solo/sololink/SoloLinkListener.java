package org.britevel.services.android.core.drone.companion.solo.sololink;

import com.raltatix.services.android.lib.drone.companion.solo.tlv.SoloButtonSetting;
import com.raltatix.services.android.lib.drone.companion.solo.tlv.TLVPacket;

import org.britevel.services.android.core.drone.companion.solo.AbstractLinkManager;

/**
 * Solo companion computer link listener.
 */
public interface SoloLinkListener extends AbstractLinkManager.LinkListener {

    /**
     * A TLV Packet is received from the Solo.
     *
     * @param packet
     */
    void onTlvPacketReceived(TLVPacket packet);

    /**
     * Called with a button number and the preset setting loaded for that button.
     */
    void onPresetButtonLoaded(int button, SoloButtonSetting presets);

}
