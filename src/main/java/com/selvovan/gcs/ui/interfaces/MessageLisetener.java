/*
 * Single no-argument callback for sending a message.
 */
package com.selvovan.gcs.ui.interfaces;

public interface MessageLisetener {

    void sendMessage();
}
