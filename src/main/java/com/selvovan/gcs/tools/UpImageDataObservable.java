/*
 * A lazily created single instance that passes an image FileInfo list to every registered
 * java.util.Observer.
 */
package com.selvovan.gcs.tools;

import com.selvovan.gcs.model.FileInfo;

import java.util.List;
import java.util.Observable;

public class UpImageDataObservable extends Observable{

	private static UpImageDataObservable instance = null;

	public static UpImageDataObservable getInstance() {
		if (instance == null) {
			instance = new UpImageDataObservable();
		}
		return instance;
	}

	private UpImageDataObservable() {

	}

	public void checkData(List<FileInfo> data) {
		// setChanged must come first, since notifyObservers skips observers unless the changed
		// flag is set.
		setChanged();
		notifyObservers(data);
	}

}
