/*
 * Stand-in for com.lidong.pdf (android_pdf, not served): told the shown page and the page count.
 */
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
