/*
 * Shows a list of technical questions as expandable groups, each with its answer as the single
 * child. The constructor copies each model's problem name and value into parallel arrays once, so
 * later changes to the passed list are not seen. Group rows number the question from one and swap
 * the arrow image by expanded state; child rows only show the answer text and cannot be selected.
 * A null list leaves both arrays null, and the count methods then report zero.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.TechnicalDetailModel;

import java.util.List;

public class TechnicalDetailAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private  List<TechnicalDetailModel> mResultsBean;
    private String[] questions;
    private String[][] answers;
    private int lenght;

    public TechnicalDetailAdapter(Context mContext, List<TechnicalDetailModel> list){
        this.mContext = mContext;

        this.mResultsBean = list;
        if(mResultsBean != null){
            lenght= mResultsBean.size();
            questions = new String[lenght];
            // Each group gets exactly one child slot, so every group holds one answer.
            answers = new String[lenght][1];
            // Index i fills both arrays, so question i and answer i come from the same model.
            for (int i = 0;i<lenght;i++){
                TechnicalDetailModel bean   =mResultsBean.get(i);
                questions [i] = bean.getProblemname();
                answers[i][0] = bean.getProblemval();
            }
        }
    }

    //获取二级标签的总数
    @Override
    public int getGroupCount() {
        if(questions!= null){
            return questions.length;
        }
        return 0;
    }

    //获取三级标签的总数
    @Override
    public int getChildrenCount(int groupPosition) {
        if(answers!= null){
            // Always 1 once the arrays exist, since each row was sized to one answer.
            return  answers[groupPosition].length;
        }
        return 0;
    }

    //获取二级标签数据对象
    @Override
    public Object getGroup(int groupPosition) {
        if(questions!= null) {
            return questions[groupPosition];
        }
        // With no arrays, the Integer 0 is returned in place of a question string.
        return 0;
    }

    //获取三级标签数据对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(answers!= null) {
            return answers[groupPosition][childPosition];
        }
        return 0;
    }

    //获取二级标签的id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since the arrays are fixed after construction, a position keeps
        // naming the same item.
        return groupPosition;
    }

    //获取三级标签的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if(convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // The holder is built once per inflated view and kept in its tag for reuse.
            convertView =LayoutInflater.from(mContext).inflate(R.layout.expand_group,parent, false);
            groupViewHolder.text_group = (TextView)convertView.findViewById(R.id.text_group);
            groupViewHolder.image_allow=(ImageView) convertView.findViewById(R.id.image_allow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder =(GroupViewHolder) convertView.getTag();
        }
        // Collapsed groups use allow_right and expanded ones allow_bottom, set on every bind so
        // reused rows don't keep the old state.
        if(!isExpanded){
            groupViewHolder.image_allow.setImageResource(R.mipmap.allow_right);
        } else {
            groupViewHolder.image_allow.setImageResource(R.mipmap.allow_bottom);
        }
        // Groups are numbered from one: position 0 shows "1、" followed by the question.
        groupViewHolder.text_group.setText((groupPosition +1) +"、"+questions[groupPosition]);
        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if(convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView =LayoutInflater.from(mContext).inflate(R.layout.expand_child,parent, false);
            childViewHolder.text_child=(TextView) convertView.findViewById(R.id.text_child);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder =(ChildViewHolder) convertView.getTag();
        }
        childViewHolder.text_child.setText(answers[groupPosition][childPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }



    class GroupViewHolder {
        TextView text_group;
        ImageView image_allow;
    }

    class ChildViewHolder {
        TextView text_child;
    }

}
