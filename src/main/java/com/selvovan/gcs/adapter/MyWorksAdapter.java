/*
 * Shows the user's uploaded works as rows with a video thumbnail, a timestamp, and delete and
 * share buttons. Delete asks for confirmation, saves the row position in index and posts a request
 * through the hosting MyWorksActivity. The reply reaches mHandler, which removes the row at index
 * when it succeeds. Share builds a ShareMsg and a ShareTool for the row and hands both to an
 * AlbumShareDialog. Row sizes are scaled from a 750-unit-wide design to the screen width.
 */
package com.selvovan.gcs.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.MyWorksActivity;
import com.selvovan.gcs.bean.MediaList;
import com.selvovan.gcs.net.cache.BitmapCache;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.share.ShareListener;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;
import com.selvovan.gcs.view.AlbumShareDialog;
import com.selvovan.gcs.view.CreateDialog;

import java.util.List;

@SuppressLint("HandlerLeak")
public class MyWorksAdapter extends BaseAdapter {

    private final String TAG = "MyWorksAdapter";
    /**
     * Backing list, held by reference from the caller, which removeItem changes in place.
     */
    private List<MediaList>mList;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private MyWorksActivity mContext;
    private ScreenUtil mScreenUtil;
    private ShareMsg mShareMsg;
    private ShareTool mShareTool;
    /**
     * Static, so a single Volley queue built from the application context serves every instance.
     */
    private static RequestQueue sRequestQueue;
    /**
     * Position of the most recent confirmed delete. The delete reply handler
     * removes the row at this position.
     */
    private int index;

    public MyWorksAdapter(MyWorksActivity context, List<MediaList> list){
        this.mContext = context;
        this.mList = list;
        // All adapters share one Volley queue; each builds its own image loader with a new
        // BitmapCache.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mRequestQueue = sRequestQueue;
        mImageLoader = new ImageLoader(mRequestQueue,new BitmapCache());
        // ScreenUtil supplies the screen width that ViewHolder scales sizes from, so it must exist
        // before the first getView.
        mScreenUtil = new ScreenUtil(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder ;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_works,viewGroup,false);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) view.getTag();
        }
        // The thumbnail URL is the IMAGE prefix followed by the stored path, and the default and
        // error images both fall back to my_works_default.
        mHolder.image_video.setImageUrl(InterfaceUtils.IMAGE + mList.get(position).getUser_video_imgurl(),mImageLoader);
        mHolder.image_video.setDefaultImageResId(R.drawable.my_works_default);
        mHolder.image_video.setErrorImageResId(R.drawable.my_works_default);
        mHolder.text_time.setText(mList.get(position).getAdd_time());

        // Listeners are replaced on every bind, so the buttons of a recycled row act on the
        // position it currently shows.
        mHolder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e(TAG,position+"--------delete");
                final CreateDialog mDialog = new CreateDialog(mContext);
                mDialog.setClickListener(new CreateDialog.ClickListenerInterface(){

                    @Override
                    public void doConfirm() {
                        // The position is saved before sending because the reply handler reads
                        // index to decide which row to remove.
                        index = position;
                        deleteRequest(position);
                        mDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        });
        /********分享**********/
        mHolder.image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e(TAG,""+position);
                // A row without a thumbnail path cannot be shared, and the user gets a toast
                // instead.
                if (TextUtils.isEmpty(mList.get(position).getUser_video_imgurl())){
                    ToastUtil.longToast(mContext,mContext.getString(R.string.cannot_share));
                }else {
                    // This call must come first because it fills mShareMsg and mShareTool, which
                    // the dialog constructor takes.
                    createShareInfo(position);
                    AlbumShareDialog alDialog = new AlbumShareDialog(mContext,mShareTool,mShareMsg);
                }
            }
        });
        return view;
    }

    /**
     * Builds the share payload from the row's thumbnail URL and video URL, plus a ShareTool bound
     * to it. Both replace the fields left by any earlier share.
     */
    private void createShareInfo(int position){
        mShareMsg = new ShareMsg();
        mShareMsg.setShareTitle("我的飞行拍摄");
        mShareMsg.setShareMsg("我的作品");
        mShareMsg.setShareImage(mList.get(position).getUser_video_imgurl());
        mShareMsg.setShareTargetURL(mList.get(position).getUser_video_url());
        mShareTool = new ShareTool(mContext,mShareMsg,new ShareListener(mContext));
    }

    class ViewHolder{
        NetworkImageView image_video;
        RelativeLayout layout_text;
        ImageView image_delete,image_share;
        TextView text_time;
        public ViewHolder(View v){
            // Sizes scale a 750-unit design to the screen. On a 1080-pixel-wide screen, height1 =
            // 1080/750*330 = 475.2, truncated to 475 px for the thumbnail, and height2 =
            // 1080/750*90 = 129.6, truncated to 129 px for the text band.
            float textSize1 = (float) (mScreenUtil.getScreenWidth()/750.00*30);
            float textSize2 = (float) (mScreenUtil.getScreenWidth()/750.00*26);
            int height1 = (int) (mScreenUtil.getScreenWidth()/750.00*330);
            int height2 = (int) (mScreenUtil.getScreenWidth()/750.00*90);
            layout_text = (RelativeLayout) v.findViewById(R.id.layout_text);
            // The cast requires layout_text's parent in the layout to be a LinearLayout, or it
            // throws ClassCastException.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout_text.getLayoutParams();
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = height2;
            layout_text.setLayoutParams(params1);
            image_video = (NetworkImageView) v.findViewById(R.id.image_video);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) image_video.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = height1;
            image_video.setLayoutParams(params2);
            ImageView image_play = (ImageView) v.findViewById(R.id.image_play);
            mScreenUtil.setComponentSize(image_play, 90.00, 90.00);
            image_delete = (ImageView) v.findViewById(R.id.image_delete);
            mScreenUtil.setComponentSize(image_delete, 60.00, 60.00);
            image_share = (ImageView) v.findViewById(R.id.image_share);
            mScreenUtil.setComponentSize(image_share, 60.00, 60.00);
            text_time = (TextView) v.findViewById(R.id.text_time);
            // The size is set in raw pixels, so textSize2 (about 37.4 px on a 1080-pixel-wide
            // screen) follows screen width rather than density.
            text_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize2);
        }
    }

    /*********删除**********/
    private void deleteRequest(int position){
        // Without a network the request is not sent and the row stays.
        if (Utils.isNetWorkAvailable(mContext)){
            // The JSON body carries only the item's id. RequestTool tags the reply as DELETE_WORKS
            // and delivers the result to mHandler.
            SendRequest deleteReq = new SendRequest(mContext,Request.Method.POST, CreateJson.getDeleteWorksJson(mList.get(position).getId()),new RequestTool(mContext,ReqType.DELETE_WORKS,mHandler,true),null);
            mContext.sendReq(deleteReq, InterfaceUtils.URL,InterfaceUtils.Delete_works, MyUtils.getLanguage(mContext));
        }else{
            ToastUtil.longToast(mContext, mContext.getString(R.string.NetworkError));
        }
    }
    /**
     * A what of 0 means the delete succeeded and the row at index is removed; any other value
     * shows a failure toast and leaves the list as it is.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                removeItem(index);
                LogUtil.e(TAG,"删除成功"+index);
            }else {
                ToastUtil.longToast(mContext,mContext.getString(R.string.delete_failure));
            }
        }
    };

    /**
     * Removes the entry from the list and refreshes the view, so each later row moves up one
     * position.
     */
    private void removeItem(int position){
        mList.remove(position);
        notifyDataSetChanged();
    }

}
