/*
 * Keeps one back-button ImageView in a singleton created on the first getInstance call, so
 * separate screens can register it and then show, hide or read it. viewBackIV and goneBackIV need
 * registBackIV to have run first.
 */
package com.selvovan.gcs.ui.controller;

import android.view.View;
import android.widget.ImageView;

public class MediaSettingMainViewController {

	private static MediaSettingMainViewController instance = null;

	private ImageView backIV ;
	
	private MediaSettingMainViewController(){
		
	}
	
	
	public static MediaSettingMainViewController getInstance(){
		if(instance == null){
			instance = new MediaSettingMainViewController();
		}
		return instance;
	}


	public void registBackIV(ImageView imageView) {
		this.backIV = imageView;
	}
	
	public void viewBackIV(){
		backIV.setVisibility(View.VISIBLE);
	}
	
	public void goneBackIV(){
		backIV.setVisibility(View.GONE);
	}


	public ImageView getBackIV() {
		return backIV;
	}
	
	
	
}
