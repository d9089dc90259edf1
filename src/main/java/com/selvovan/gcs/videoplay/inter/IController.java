/*
 * Declares the operations a caller runs against a cybergarage UPnP Device: setting and reading
 * volume and mute, reading volume bounds, playback commands that take URI strings, seeking by a
 * time string, and string queries for transport state, position and duration.
 */
package com.selvovan.gcs.videoplay.inter;

import org.cybergarage.upnp.Device;

public interface IController {

    public boolean setVoice(Device device, int volume);

    public boolean setMute(Device device, String mute);

    public int getVoice(Device device);

    public int getMinVolumeValue(Device device);

    public int getMaxVolumeValue(Device device);

    public String getMute(Device device);

    public boolean play(Device device,String uri);

    public boolean stop(Device device);

    public boolean pause(Device device);

    public boolean goon(Device device,String addrUri);

    public String getTransportState(Device device);

    public boolean seek(Device device, String gotoTime);

    public String getPositionInfo(Device device);

    public String getMediaDuration(Device device);
}
