/*
 * Shows a frameless dialog that cannot be cancelled. Its title and message come from string
 * resource ids and its extra text from a plain string, all passed through newInstance into the
 * fragment arguments and read back in onCreate. onCreateView inflates the layout, fills in the
 * texts and wires the two buttons. Each button dismisses the dialog and then notifies the listener
 * set through setListener. onDetach drops that listener, so it must be set again after the
 * fragment is attached again.
 */
package com.selvovan.gcs.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovan.gcs.R;

public class RayUpgradeDialogFragment extends DialogFragment implements View.OnTouchListener {

    private static final String TITLE_ID_PARAM = "title_id_param";
    private static final String MESSAGE_ID_PARAM = "message_id_param";
    private static final String MORE_INFO_PARAM = "more_info_param";
    private static final String TAG = "RayUpgradeDialogFragmen";

    private int mTitleIdParam;
    private int mMessageIdParam;
    private String mMoreInfoParam;

    TextView title;
    TextView message;
    TextView moreInfo;
    TextView negative;
    TextView positive;

    private OnRayUpgradeFragmentInteractionListener mListener;

    public RayUpgradeDialogFragment() {
    }

    /**
     * The values travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, whereas plain fields are lost.
     */
    public static RayUpgradeDialogFragment newInstance(int titleId, int messageId, String moreInfo) {
        RayUpgradeDialogFragment fragment = new RayUpgradeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE_ID_PARAM, titleId);
        args.putInt(MESSAGE_ID_PARAM, messageId);
        args.putString(MORE_INFO_PARAM, moreInfo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentNoTitle);
        // Back presses and outside taps do not close the dialog; the buttons call dismiss
        // themselves.
        setCancelable(false);
        // Without arguments the ids stay 0, yet onCreateView still resolves them as strings, so
        // build the fragment through newInstance.
        if (getArguments() != null) {
            mTitleIdParam = getArguments().getInt(TITLE_ID_PARAM);
            mMessageIdParam = getArguments().getInt(MESSAGE_ID_PARAM);
            mMoreInfoParam = getArguments().getString(MORE_INFO_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_ray_upgrade_dialog, container, false);
        // Claiming every touch on the root keeps taps on the dialog's empty areas from going any
        // further.
        root.setOnTouchListener(this);
        title = (TextView) root.findViewById(R.id.title);
        message = (TextView) root.findViewById(R.id.message);
        moreInfo = (TextView) root.findViewById(R.id.more_info);
        negative = (TextView) root.findViewById(R.id.negative);
        positive = (TextView) root.findViewById(R.id.positive);


        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "haha", Toast.LENGTH_SHORT).show();
            }
        });
        title.setText(getResources().getString(mTitleIdParam));
        message.setText(getResources().getString(mMessageIdParam));
        moreInfo.setText(mMoreInfoParam);

        initListener();

        return root;
    }

    private void initListener() {
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, and the same order is used for
                // both buttons.
                dismiss();
                Log.e(TAG, "onClick: negative");
                if (mListener != null) {
                    mListener.onCancelButtonClick();
                }
            }
        });


        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Log.e(TAG, "onClick: positive");
                if (mListener != null) {
                    Log.e(TAG, "onClick: not null");
                    mListener.onPositiveButtonClick();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, button clicks notify no one until setListener is called again.
        mListener = null;
    }

    public void setListener(OnRayUpgradeFragmentInteractionListener listener) {
        mListener = listener;
    }

    /**
     * One callback for each button; neither callback takes arguments.
     */
    public interface OnRayUpgradeFragmentInteractionListener {
        void onCancelButtonClick();
        void onPositiveButtonClick();
    }

    // consumes all touches on the dialog's root view
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
