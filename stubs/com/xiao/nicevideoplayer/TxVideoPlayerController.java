/*
 * Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.TxVideoPlayerController as the app uses
 * it (the player library is not served): the player's overlay with the poster image and the
 * delete and download buttons, whose taps go to the listener.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TxVideoPlayerController extends FrameLayout {

    public interface OnButtonClickListener {
        void deleteButtonClick();

        void downloadButtonClick();
    }

    private final ImageView image;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context, final OnButtonClickListener listener) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(context);
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteButtonClick();
            }
        });
        ImageView download = new ImageView(context);
        download.setImageResource(android.R.drawable.stat_sys_download);
        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.downloadButtonClick();
            }
        });
        buttons.addView(delete);
        buttons.addView(download);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
    }

    public ImageView imageView() {
        return image;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setFullScreenOrSmall(boolean fullScreen) {
        if (player != null) {
            player.setFullScreen(fullScreen);
        }
    }
}
