/*
 * Relays SDK connection events to the single ConnectCallBack given through setConnectCallBack.
 * Disconnect, heartbeat timeout, remote-control type, drone and Ray events are passed on
 * one-to-one. The generic connecting, success, failure and timeout events and onDroneConnecting
 * are ignored.
 */
package com.selvovan.gcs.ui.controller;

import com.selvovan.gcs.callback.ConnectCallBack;
import com.selvovan.powersdk.interfaces.ConnectionListener;

public class ConnectController implements ConnectionListener {

	/**
	 * Set only through setConnectCallBack. Every forwarding method dereferences it without a null
	 * check, so it must be assigned before any forwarded event arrives.
	 */
	ConnectCallBack connectCallBack;

	/**
	 * Replacing the callback redirects only later events; nothing is queued for a callback set
	 * late.
	 */
	public void setConnectCallBack(ConnectCallBack connectCallBack) {
		this.connectCallBack = connectCallBack;
	}

	@Override
	public void onConnecting() {
	}

	@Override
	public void onConnectSuccess() {
	}

	@Override
	public void onConnectFailed() {

	}

	@Override
	public void onConnectTimeout() {

	}

	@Override
	public void onDisConnected() {
		connectCallBack.onDisConnected();
	}

	@Override
	public void onHeartbeatTimeout() {
		connectCallBack.onHeartbeatTimeout();
	}

	@Override
	public void onConnectedStandardRemotecontrol() {
		connectCallBack.onConnectedStandardRemotecontrol();
	}

	@Override
	public void onConnectedMotionsensingRemotecontrol() {
		connectCallBack.onConnectedMotionsensingRemotecontrol();
	}

	@Override
	public void onDroneConnecting() {

	}

	@Override
	public void onDroneConnected() {
		connectCallBack.onDroneConnected();
	}

	@Override
	public void onDroneDisConnected() {
		connectCallBack.onDroneDisConnected();
	}

	@Override
	public void onDroneConnectTimeout() {
		connectCallBack.onDroneConnectTimeout();
	}

	@Override
	public void onDroneConnectFailed() {
		connectCallBack.onDroneConnectFailed();
	}

	@Override
	public void onRayConnected() {
		connectCallBack.onRayConnected();
	}

	@Override
	public void onDroneConnectedReplay() {
		connectCallBack.onDroneConnectedReplay();
	}
}
