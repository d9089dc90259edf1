package com.selvovan.gcs.activity;
/* PRIVATE placeholder for the older hub (the mavlink helper brings the real one); never landed. */
class MainMenuActivity extends android.app.Activity {
}
