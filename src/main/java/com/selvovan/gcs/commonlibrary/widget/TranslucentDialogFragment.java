/*
 * Non-cancelable, untitled dialog fragment whose icon, title, message, button labels and
 * positive-button colour come from values that newInstance stores in its arguments. onCreate
 * copies the arguments into fields, onCreateView inflates the layout and applies them, and
 * initListener makes both buttons dismiss the dialog and then notify the host activity. The host
 * must implement OnTranslucentFragmentInteractionListener or onAttach throws, and the reference is
 * dropped again in onDetach. A negative id of -1 hides the negative button and its divider; an
 * icon id of -1 keeps the layout's own image.
 */
package com.selvovan.gcs.commonlibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovan.gcs.commonlibrary.R;

public class TranslucentDialogFragment extends DialogFragment implements View.OnTouchListener {

    private static final String TAG = "TranslucentDialogFragme";
    private static final String ICON_ID_PARAM = "icon_id_param";
    private static final String TITLE_ID_PARAM = "title_id_param";
    private static final String MESSAGE_ID_PARAM = "message_id_param";
    private static final String NEGATIVE_ID_PARAM = "negative_id_param";
    private static final String POSITIVE_ID_PARAM = "positive_id_param";
    private static final String POSITIVE_COLOR_PARAM = "positive_color_param";

    /**
     * Values read from the arguments in onCreate; all are resource ids except mPositiveColorParam,
     * which is a colour value because it goes straight to setTextColor.
     */
    private int mIconIdParam;
    private int mTitleIdParam;
    private int mMessageIdParam;
    private int mNegativeIdParam;
    private int mPositiveIdParam;
    private int mPositiveColorParam;
    ImageView titleIcon;
    TextView title;
    TextView message;
    TextView negative;
    TextView positive;
    View buttonLine;

    /**
     * Set in onAttach and cleared in onDetach, so the click handlers check for null and skip the
     * callback after detach.
     */
    private OnTranslucentFragmentInteractionListener mListener;

    public TranslucentDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TranslucentDialogFragment.
     */
    public static TranslucentDialogFragment newInstance(int iconIdParam, int titleIdParam,
                                               int messageIdParam, int negativeIdParam,
                                               int positiveIdParam, int positiveColorParam) {
        // Parameters travel in the arguments Bundle so they survive the framework recreating the
        // fragment through the empty constructor.
        TranslucentDialogFragment fragment = new TranslucentDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ICON_ID_PARAM, iconIdParam);
        args.putInt(TITLE_ID_PARAM, titleIdParam);
        args.putInt(MESSAGE_ID_PARAM, messageIdParam);
        args.putInt(NEGATIVE_ID_PARAM, negativeIdParam);
        args.putInt(POSITIVE_ID_PARAM, positiveIdParam);
        args.putInt(POSITIVE_COLOR_PARAM, positiveColorParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable means back presses and outside touches do not dismiss it; only the two
        // buttons close the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranslucentNoTitle);
        setCancelable(false);
        // Without arguments every field stays 0.
        if (getArguments() != null) {
            mIconIdParam = getArguments().getInt(ICON_ID_PARAM);
            mTitleIdParam = getArguments().getInt(TITLE_ID_PARAM);
            mMessageIdParam = getArguments().getInt(MESSAGE_ID_PARAM);
            mNegativeIdParam = getArguments().getInt(NEGATIVE_ID_PARAM);
            mPositiveIdParam = getArguments().getInt(POSITIVE_ID_PARAM);
            mPositiveColorParam = getArguments().getInt(POSITIVE_COLOR_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_translucent_dialog, container, false);
        // The root consumes every touch through onTouch below.
        view.setOnTouchListener(this);
        titleIcon = (ImageView) view.findViewById(R.id.title_icon);
        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);
        negative = (TextView) view.findViewById(R.id.negative);
        positive = (TextView) view.findViewById(R.id.positive);
        buttonLine = view.findViewById(R.id.button_line);
        // Example: passing -1 as the negative id hides both the negative button and the divider
        // line, leaving only the positive button.
        if (mNegativeIdParam == -1) {
            buttonLine.setVisibility(View.GONE);
            negative.setVisibility(View.GONE);
        }
        // With -1 the icon keeps whatever drawable the layout declares.
        if (mIconIdParam != -1) {
            titleIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), mIconIdParam));
        }
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "haha", Toast.LENGTH_SHORT).show();
            }
        });
        // Title, message and positive ids must be real string resources; unlike the negative id
        // they have no -1 escape.
        title.setText(getResources().getString(mTitleIdParam));
        message.setText(getResources().getString(mMessageIdParam));
        // -1 means there is no negative button, so there is no text to load
        if (mNegativeIdParam != -1) {
            negative.setText(getResources().getString(mNegativeIdParam));
        }
        positive.setText(getResources().getString(mPositiveIdParam));
        // Applied as a packed ARGB int, so callers pass a resolved colour, not a colour resource
        // id.
        positive.setTextColor(mPositiveColorParam);

        // Runs after the views are looked up, since initListener dereferences negative and
        // positive.
        initListener();
        return view;
    }

    private void initListener() {
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the host's handler runs while the dialog
                // is already closing.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the attaching context, the host activity; any other context
        // aborts with a RuntimeException.
        if (context instanceof OnTranslucentFragmentInteractionListener) {
            mListener = (OnTranslucentFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTranslucentFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnTranslucentFragmentInteractionListener {
        void onPositiveButtonClick();

        void onCancelButtonClick();
    }

    /**
     * Returning true consumes every touch on the root view, so touches on empty parts of the
     * dialog go no further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
