/*
 * Backs a submission form list in which each row is either an editable text entry or an image or
 * video thumbnail, each with a close button that removes it. getView picks a row kind through
 * getItemViewType, reuses a tagged holder when possible, and then binds the row's SubmissionModel.
 * Text rows write edits straight back into their model, switching it between EMPTY and CONTENT as
 * text appears or vanishes. A tap calls check, which leaves only the tapped model flagged as
 * focused, and the next bind places the cursor at the end of that row's text.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.SubmissionModel;
import com.selvovan.gcs.utils.SimpeTextWather;

import java.util.ArrayList;
import java.util.List;

public class SubmissionAdapter extends BaseAdapter {
    /**
     * Kept by reference, so adds, removes and clear act on the caller's own list.
     */
    private List<SubmissionModel> datas;
    private LayoutInflater inflater;
    private Context mContext;
    private ImageManager imageManager;
    private int currentType;

    public void setDatas(List<SubmissionModel> datas) {
        // Null becomes an empty list, so counts and adds work without null checks.
        if(datas!=null)
            this.datas = datas;
        else
            this.datas = new ArrayList<SubmissionModel>();
    }

    public List<SubmissionModel> getDatas() {
        return datas;
    }

    public SubmissionAdapter(Context mContext, List<SubmissionModel> datas) {
        setDatas(datas);
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        imageManager = new ImageManager(mContext);
    }

    private final static int TYPE_EMPTY = 0;
    private final static int TYPE_CONTENT = 1;
    private final static int TYPE_IMAGEANDVIDEO = 2;

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns; the three constants run from 0 to 2.
        return 3;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SubmissionModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // IMAGE and VIDEO share one layout; CONTENT and any other type fall to the text layout.
        SubmissionModel data = datas.get(position);
        if (data.getType() == SubmissionModel.SubmissType.EMPTY)
            return TYPE_EMPTY;
        else if (data.getType() == SubmissionModel.SubmissType.IMAGE)
            return TYPE_IMAGEANDVIDEO;
        else if (data.getType() == SubmissionModel.SubmissType.VIDEO)
            return TYPE_IMAGEANDVIDEO;
        else
            return TYPE_CONTENT;
    }

    class ViewTxtHolder {
        public EditText editText;
        public ImageView imgClose;
    }

    class ViewImgHolder {
        public ImageView showImg;
        public ImageView imgClose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewTxtHolder txtHolder = null;
        ViewImgHolder imgHolder = null;
        View view = convertView;
        // Stored in a field but recomputed on every call, so it always reflects the row being
        // built.
        currentType = getItemViewType(position);
        if (view == null) {
            switch (currentType) {
                case TYPE_EMPTY:
                case TYPE_CONTENT:
                    txtHolder = new ViewTxtHolder();
                    view = inflater.inflate(R.layout.gcs_online_txt_item_layout, parent, false);
                    txtHolder.editText = (EditText) view.findViewById(R.id.ret_text);
                    txtHolder.imgClose = (ImageView) view.findViewById(R.id.img_close_txt);
                    view.setTag(txtHolder);
                    break;
                case TYPE_IMAGEANDVIDEO:
                    imgHolder = new ViewImgHolder();
                    view = inflater.inflate(R.layout.gcs_online_img_item_layout, parent, false);
                    imgHolder.showImg = (ImageView) view.findViewById(R.id.img_online);
                    imgHolder.imgClose = (ImageView) view.findViewById(R.id.img_close_and_video);
                    view.setTag(imgHolder);

                    break;
                default:
                    break;
            }

        } else {
            // The list only hands back a convertView made for the same view type, so the tag is
            // the holder created for that type.
            switch (currentType) {
                case TYPE_EMPTY:
                case TYPE_CONTENT:
                    txtHolder = (ViewTxtHolder) view.getTag();
                    break;

                case TYPE_IMAGEANDVIDEO:
                    imgHolder = (ViewImgHolder) view.getTag();
                    break;
                default:
                    break;
            }
        }

        final SubmissionModel model = datas.get(position);
        switch (currentType) {
            case TYPE_EMPTY:
            case TYPE_CONTENT:
                final EditText etContent = txtHolder.editText;
                final ImageView imgClose = txtHolder.imgClose;
                if (model.getType() == SubmissionModel.SubmissType.EMPTY)
                        imgClose.setVisibility(View.GONE);
                else
                        imgClose.setVisibility(View.VISIBLE);
                // The watcher from this view's earlier bind still writes into that earlier model,
                // so it is removed before setText would trigger it.
                if (etContent.getTag() instanceof TextWatcher) {
                    etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
                }
                if (model.getType() == SubmissionModel.SubmissType.EMPTY) {
                    etContent.setText("");
                } else {
                    etContent.setText(model.getContent());
                }

                if (model.isFocus()) {
                    if (!etContent.isFocusable()) {
                        etContent.requestLayout();
                    }

                    CharSequence text = model.getContent();
                    // The cursor goes to the end of the stored text: content "abc" gives 3, and
                    // null or empty content gives 0.
                    etContent.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
                } else if (etContent.isFocusable()) {
                    etContent.clearFocus();
                }

                etContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the finger lift acts; the tap marks this row as the sole focused
                        // model before focus is requested.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            boolean hadFocus = model.isFocus();
                            check(position);
                            if (!hadFocus) {
                                if (!etContent.isFocused()) {
                                    etContent.requestFocus();
                                    etContent.isFocusable();
                                    etContent.onWindowFocusChanged(true);
                                }
                            }
                        }
                        // Returning false lets the EditText still receive the touch for its own
                        // handling.
                        return false;
                    }
                });

                SimpeTextWather textWather = new SimpeTextWather() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the text turns the row back into an EMPTY placeholder with no
                        // close button; any text makes it CONTENT.
                        if (TextUtils.isEmpty(s)) {
                                imgClose.setVisibility(View.GONE);
                                model.setContent("");
                                model.setType(SubmissionModel.SubmissType.EMPTY);
                            } else {
                                imgClose.setVisibility(View.VISIBLE);
                                model.setContent(String.valueOf(s));
                                model.setType(SubmissionModel.SubmissType.CONTENT);
                            }
                    }
                };
                etContent.addTextChangedListener(textWather);
                // Stored as the tag so the next bind of this view can find and remove it.
                etContent.setTag(textWather);
                txtHolder.imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time; the refresh after removal
                        // rebinds rows, so later ones get their new positions.
                        removeItem(position);
                    }
                });
                break;
            case TYPE_IMAGEANDVIDEO:
                // IMAGE rows load from the image path; VIDEO rows load from the video path with
                // the same local loader.
                if (model.getType() == SubmissionModel.SubmissType.IMAGE)
                    imageManager.loadLocalImage(model.getImgUrl(), imgHolder.showImg);
                else
                    imageManager.loadLocalImage(model.getVideoUrl(), imgHolder.showImg);
                imgHolder.imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeItem(position);
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    public void addItem(SubmissionModel m) {
        // Each change calls notifyDataSetChanged, so the list rebuilds from the updated data.
        datas.add(m);
        this.notifyDataSetChanged();
    }

    public void addItem(int index, SubmissionModel m) {
        datas.add(index, m);
        this.notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        datas.remove(index);
        this.notifyDataSetChanged();
    }

    public void clear() {
        if (datas == null && datas.isEmpty())
            return;
        // Empties the shared list in place, so the caller's list is emptied too.
        datas.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Resets every flag first, so after this call exactly the item at currentId is focused.
     */
    private void check(int currentId) {
        for (SubmissionModel data : datas) {
            data.setFocus(false);
        }
        datas.get(currentId).setFocus(true);
    }
}
