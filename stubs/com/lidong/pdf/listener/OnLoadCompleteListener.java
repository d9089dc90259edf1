/*
 * Stand-in for com.lidong.pdf (android_pdf, not served): told once the document is loaded.
 */
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
