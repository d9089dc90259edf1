/*
 * Status callbacks for photo capture and video recording, reporting mode changes, in-progress
 * states, photo success, and errors when taking photos or starting and stopping recordings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PhotoVideoStatusListener {
        void takePhotoSuccess();
        void takePhotoError();
        void takingPhoto();
        void recordMode();
        void takePhotoMode();
        void startRecordError();
        void recording();
        void stopRecord();
        void stopRecordError();
}
