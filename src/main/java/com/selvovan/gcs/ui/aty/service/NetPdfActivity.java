/*
 * Shows a PDF under a title bar whose left icon closes the screen. The url and title are read from
 * the intent. initViews then sets the title and hands the url, with a fixed file name, to the PDF
 * view, registering the activity as its page, load and draw listener.
 */
package com.selvovan.gcs.ui.aty.service;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;

import butterknife.BindView;

import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.FSTitlebar;

public class NetPdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    String url, strTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_net_pdf;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Leaves both fields null when the intent is null.
        super.getIntentData(intent);
        if(intent!=null){
            url=intent.getStringExtra("url");
            strTitle = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();
        initToolbar();
        displayFromFile(url,"PowerEggProductWarrantyUS.pdf" );
    }



    private void displayFromFile(String filePath,String fileName){
        // The same activity is passed three times, once for each listener interface it implements;
        // the file name stays the same whatever the url is.
        pdfView.fileFromLocalStorage(this,
                this, this, filePath,fileName);

        pdfView.setFitsSystemWindows(true);
        pdfView.setFocusableInTouchMode(false);
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(strTitle);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    /**
     * The three listener callbacks are required by the interfaces and do nothing here.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
