/*
 * Holds one tutorial's URL, ID, title, image URL and introduction text. The fields have no access
 * modifier, so other classes in this package can read and write them directly without going
 * through the setters.
 */
package com.selvovan.gcs.bean;

public class Tutorials {

	String tutorialurl;
	String tutorialid;
	String tutorialtitle;
	String imageurl;
	String tutorialintroduce;

	/**
	 * Getters and setters do no checking, and unset fields come back null.
	 */
	public String getTutorialintroduce() {
		return tutorialintroduce;
	}

	public void setTutorialintroduce(String tutorialintroduce) {
		this.tutorialintroduce = tutorialintroduce;
	}

	public String getTutorialurl() {
		return tutorialurl;
	}

	public void setTutorialurl(String tutorialurl) {
		this.tutorialurl = tutorialurl;
	}

	public String getTutorialid() {
		return tutorialid;
	}

	public void setTutorialid(String tutorialid) {
		this.tutorialid = tutorialid;
	}

	public String getTutorialtitle() {
		return tutorialtitle;
	}

	public void setTutorialtitle(String tutorialtitle) {
		this.tutorialtitle = tutorialtitle;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
