/*
 * A lazily created single instance that passes a video FileInfo list to every registered
 * java.util.Observer.
 */
package com.selvovan.gcs.tools;

import com.selvovan.gcs.model.FileInfo;

import java.util.List;
import java.util.Observable;

public class UpVideoDataObservable extends Observable{

	private static UpVideoDataObservable instance = null;

	public static UpVideoDataObservable getInstance() {
		if (instance == null) {
			instance = new UpVideoDataObservable();
		}
		return instance;
	}

	private UpVideoDataObservable() {

	}

	public void checkData(List<FileInfo> data) {
		// setChanged must come first, since notifyObservers skips observers unless the changed
		// flag is set.
		setChanged();
		notifyObservers(data);
	}

}
