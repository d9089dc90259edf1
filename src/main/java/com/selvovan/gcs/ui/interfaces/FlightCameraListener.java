/*
 * Contract for a camera controller covering connect and disconnect, photo and video modes, capture
 * and recording, FPV and decoder switching, audio playback and resource teardown. Callers receive
 * results through the listener interfaces from this package, which they register with the setter
 * methods.
 */
package com.selvovan.gcs.ui.interfaces;

public interface FlightCameraListener {

        boolean cameraConnect();  //连接相机

        void disconnectCamera();

        /**
         * Each setter attaches one of the callback interfaces declared alongside in this package.
         */
        void setCameraParamListener(CameraParamListener cameraParamListener);

        void videoResume();

        void setPhotoVideoStatusListener(PhotoVideoStatusListener photoVideoStatusListener);

        void videoPause();

        void videoDestroy();

        void videoStart();

        void stopRecordVideo();

         void setFPVSwitchListener(FPVSwitchListener fpvSwitchListener);

         void setDecodeSwitchListener(DecodeSwitchListener decodeSwitchListener);

         void setCameraRecordMode( );

         void photoMode();

         void videoMode();

         void takePhoto();

         void startRecordVideo();

        void setScreenDisplayListener(ScreenDisplayListener screenDisplayListener);

        void switchFPV();

        void switchDecoder();

        boolean isRecording();

        void playAudio(int id);

        void destroyResourceszz();

}
