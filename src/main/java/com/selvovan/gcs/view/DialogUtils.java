/*
 * Builds the app's modal dialogs: each static factory creates an AlertDialog, shows it, swaps in a
 * custom layout, then fills its text views and wires its buttons from the arguments. Most text
 * arguments pass through Html.fromHtml, so they may carry simple markup. In the public-layout
 * dialogs a null text hides its view, while the reminder-layout dialogs also hide on an empty
 * string. Every click handler first runs the optional callback and then dismisses the dialog, so a
 * callback never has to close it. Each dialog is returned already showing; callers keep the
 * reference only to close it from code.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

/**
 * Desc: 升级提示弹窗, 还有其他的按照个人需求去定义
 */
public class DialogUtils {

    /**
     * 普通弹框
     */
    public static android.app.AlertDialog createHAlertDialog(Context mContext,
                                                             final CharSequence title, final CharSequence content, final CharSequence cancelText, final CharSequence yesText,
                                                             final OnClickListener cancelBtnClicked,
                                                             final OnClickListener yesBtnClicked) {
        // Non-cancelable, so the back key and outside touches do not close it; it ends only
        // through a button handler or a caller's dismiss().
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).setCancelable(false).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first created during show(). A layout set earlier would be replaced, and the
        // findViewById lookups below would return null.
        dlg.show();
        dlg.setContentView(R.layout.alertdialog_public);
        // Each id must exist in alertdialog_public with the cast type used. A missing id gives
        // null, and the first setVisibility, setText or setOnClickListener on that view throws
        // NullPointerException.
        final RelativeLayout contentLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final TextView titleView = (TextView) dlg.findViewById(R.id.titleTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        // Three cases apply. Null hides the title. A String equal to "" leaves the view visible
        // with whatever text the layout gives it. Anything else is parsed as HTML and shown; this
        // includes an empty non-String CharSequence such as an empty StringBuilder, because
        // String.equals only matches Strings.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else if (!"".equals(title)) {
            // toString() drops any spans the CharSequence carried, so styling must come from HTML
            // tags in the text; for example, "<b>Note</b>" renders as bold "Note".
            titleView.setText(Html.fromHtml(title.toString()));
        }
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else if (!"".equals(content)) {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        // Hiding one button gives the other the wide background; with yesText null, the cancel
        // button fills the row. If yesText and cancelText are both null, no button is visible, and
        // on this non-cancelable dialog only the caller can dismiss it.
        if (yesText == null) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else if (!"".equals(yesText)) {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else if (!"".equals(cancelText)) {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        // A null callback still gets a handler, so the button always closes the dialog.
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss(), so it sees the dialog still populated;
                    // if the callback throws, dismiss() is skipped and the dialog stays open.
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button itself is passed as the clicked view, so one listener
                    // shared by both buttons can tell them apart by id.
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }

    /**
     * Same layout and behaviour as createHAlertDialog, but the arguments put yesText before
     * cancelText and the yes callback before the cancel one. Moving a call between the two methods
     * without reordering its arguments swaps the buttons' labels and actions.
     */
    public static android.app.AlertDialog createFirmwareDialog(Context mContext,
                                                               final CharSequence title, final CharSequence content, final CharSequence yesText, final CharSequence cancelText,
                                                               final OnClickListener yesBtnClicked,
                                                               final OnClickListener cancelBtnClicked) {
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).setCancelable(false).create();
        dlg.show();
        dlg.setContentView(R.layout.alertdialog_public);
        final RelativeLayout contentLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final TextView titleView = (TextView) dlg.findViewById(R.id.titleTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        // Null hides the view, the String "" keeps the layout's text, and any other value is shown
        // as parsed HTML.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else if (!"".equals(title)) {
            titleView.setText(Html.fromHtml(title.toString()));
        }
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else if (!"".equals(content)) {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        // With yesText null, only the cancel button remains, drawn with the wide background.
        if (yesText == null) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else if (!"".equals(yesText)) {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else if (!"".equals(cancelText)) {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs the caller's action first, then closes the dialog.
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }

    /**
     * Uses the reminder layout with a second text line. TextUtils.isEmpty treats null and empty
     * text alike, so either one hides its view, unlike the null-only checks of the public-layout
     * dialogs. isCanCle is applied last and decides the cancel button's final visibility.
     */
    public static android.app.AlertDialog createUpgradeDialog(Context mContext,
                                                              final CharSequence content, final CharSequence reminder, final CharSequence yesText, final CharSequence cancelText,
                                                              final OnClickListener yesBtnClicked,
                                                              final OnClickListener cancelBtnClicked, boolean isCanCle) {
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).setCancelable(false).create();
        dlg.show();
        // In alertdialog_reminder the content container is a LinearLayout, hence the different
        // cast from the public layout's RelativeLayout; a mismatched cast throws
        // ClassCastException at runtime.
        dlg.setContentView(R.layout.alertdialog_reminder);
        final LinearLayout contentLayout = (LinearLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final TextView reminderView = (TextView) dlg.findViewById(R.id.reminderTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        // Both "" and null hide the reminder line; any other text is parsed as HTML.
        if (TextUtils.isEmpty(reminder)) {
            reminderView.setVisibility(View.GONE);
        } else {
            reminderView.setText(Html.fromHtml(reminder.toString()));
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        // With yesText "" or null, the yes button disappears and the cancel button takes the wide
        // background.
        if (TextUtils.isEmpty(yesText)) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The callback receives yesBtn and runs before the dialog closes.
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        // This overrides the text-based visibility above. True shows the cancel button even when
        // cancelText was empty; it then keeps the layout's label, and the yes button keeps the
        // wide background set earlier. False hides it even when text was given.
        if (isCanCle) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        return dlg;
    }


    /**
     * 图片 Dialog
     */
    public static android.app.AlertDialog createImageAlertDialog(Context mContext,
                                                                 int ResId, final CharSequence content, final CharSequence yesText, final CharSequence cancelText,
                                                                 final View.OnClickListener yesBtnClicked,
                                                                 final View.OnClickListener cancelBtnClicked) {
        // There is no setCancelable(false) here, so unlike the other factories, the back key can
        // close this dialog without running either callback. The callbacks are plain
        // View.OnClickListener rather than DialogUtils.OnClickListener.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).create();
        dlg.show();
        dlg.setContentView(R.layout.image_alertdialog_public);
        final RelativeLayout contentLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final ScreenUtils mUtils = new ScreenUtils(mContext);
        final ImageView hintImg = (ImageView) dlg.findViewById(R.id.hintImg);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);
        // 0 is never a valid Android resource id, so passing 0 drops the image; any other value is
        // loaded as a drawable resource.
        if (ResId == 0) {
            hintImg.setVisibility(View.GONE);
        } else {
            // Glide loads asynchronously, requesting a 760×290 pixel decode and fading the image
            // in, so the image can appear after the dialog is already on screen.
            Glide.with(mContext).load(ResId).override(760, 290).crossFade().into(hintImg);
        }
        // Null hides the text, the String "" keeps the layout's text, and anything else is parsed
        // as HTML.
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else if (!"".equals(content)) {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        // If both labels are null, no button shows; this dialog can still be closed with the back
        // key.
        if (yesText == null) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else if (!"".equals(yesText)) {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else if (!"".equals(cancelText)) {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The yes button is passed as the clicked view before the dialog is dismissed.
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }

    /**
     * tips
     */
    public static android.app.AlertDialog createTipDialog(Context mContext,
                                                          final CharSequence title, final CharSequence content, final CharSequence yesText, final CharSequence cancelText,
                                                          final OnClickListener yesBtnClicked,
                                                          final OnClickListener cancelBtnClicked) {
        // Same behaviour and yes-first argument order as createFirmwareDialog, on the
        // alertdialog_public layout.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).setCancelable(false).create();
        dlg.show();
        dlg.setContentView(R.layout.alertdialog_public);
        final RelativeLayout contentLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final TextView titleView = (TextView) dlg.findViewById(R.id.titleTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        // Hides the title only when it is null; an empty String keeps the layout's own title text.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else if (!"".equals(title)) {
            titleView.setText(Html.fromHtml(title.toString()));
        }
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else if (!"".equals(content)) {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        if (yesText == null) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else if (!"".equals(yesText)) {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else if (!"".equals(cancelText)) {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The caller's action runs first; dismissal follows even when the action opens
                    // another dialog.
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }

    /**
     * 环绕飞行选择方向
     */
    public static android.app.AlertDialog selectSurroundDirection(Context mContext,
                                                                  final OnClickListener clockwiseClicked,
                                                                  final OnClickListener anticlockwiseClicked,
                                                                  final OnClickListener cancelBtnClicked) {
        // Uses the circle_dialog theme and is non-cancelable. It offers two clickable rows and a
        // cancel button; each click runs its optional callback with the clicked view and then
        // closes the dialog, so any choice ends it.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext, R.style.circle_dialog).setCancelable(false).create();
        dlg.show();
        // circle_mode_direction must contain the two LinearLayout rows and the Button looked up
        // below; a missing id leaves null, and the setOnClickListener calls then throw
        // NullPointerException.
        dlg.setContentView(R.layout.circle_mode_direction);

        final LinearLayout circle_clockwise_rb = (LinearLayout) dlg.findViewById(R.id.circle_clockwise_rb);
        final LinearLayout circle_anti_clockwise_rb = (LinearLayout) dlg.findViewById(R.id.circle_anti_clockwise_rb);
        final Button circle_negative_btn_new = (Button) dlg.findViewById(R.id.circle_negative_btn_new);

        // Without a callback, choosing clockwise only closes the dialog.
        if (clockwiseClicked == null) {
            circle_clockwise_rb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            circle_clockwise_rb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row LinearLayout itself is passed, so one callback shared by both rows
                    // can tell the direction by the view's id.
                    clockwiseClicked.onClick(circle_clockwise_rb);
                    dlg.dismiss();
                }
            });
        }
        if (anticlockwiseClicked == null) {
            circle_anti_clockwise_rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            circle_anti_clockwise_rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the anticlockwise row, then dismisses.
                    anticlockwiseClicked.onClick(circle_anti_clockwise_rb);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            circle_negative_btn_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            circle_negative_btn_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports the button view, then closes the dialog, just like the rows.
                    cancelBtnClicked.onClick(circle_negative_btn_new);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }


    /**
     * tips
     */
    public static android.app.AlertDialog createNewUiDialog(Context mContext, final CharSequence title,
                                                            final CharSequence content, final CharSequence yesText,
                                                            final CharSequence cancelText, final OnClickListener yesBtnClicked,
                                                            final OnClickListener cancelBtnClicked) {
        // Same logic and argument order as createTipDialog, but it inflates
        // alertdialog_new_public. That layout must keep the same ids and the RelativeLayout and
        // LinearLayout container types for the casts below to succeed.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(mContext).setCancelable(false).create();
        dlg.show();
        dlg.setContentView(R.layout.alertdialog_new_public);

        final RelativeLayout contentLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
        final LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
        final TextView titleView = (TextView) dlg.findViewById(R.id.titleTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        // Null hides the title, "" keeps the layout's text, and other values are parsed as HTML.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else if (!"".equals(title)) {
            titleView.setText(Html.fromHtml(title.toString()));
        }
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else if (!"".equals(content)) {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        if (yesText == null) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else if (!"".equals(yesText)) {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else if (!"".equals(cancelText)) {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        // Every path dismisses, with or without a callback.
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }

    /**
     * 重置提示
     */
    public static android.app.AlertDialog createResetDialog(Context mContext,
                                                            final CharSequence content, final CharSequence reminder,
                                                            final CharSequence yesText, final CharSequence cancelText, final OnClickListener yesBtnClicked,
                                                            final OnClickListener cancelBtnClicked) {
        // Reminder-layout dialog without the isCanCle override: empty or null texts hide their
        // views, and the button visibility follows the two labels alone.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(
                mContext).setCancelable(false).create();
        dlg.show();
        dlg.setContentView(R.layout.alertdialog_reminder);

        final TextView reminderView = (TextView) dlg.findViewById(R.id.reminderTv);
        final TextView contentView = (TextView) dlg.findViewById(R.id.contentTv);
        final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
        final Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);

        if (TextUtils.isEmpty(reminder)) {
            reminderView.setVisibility(View.GONE);
        } else {
            // The reminder is set as plain text rather than through Html.fromHtml, so tags such as
            // "<b>" show literally here, while the content and button labels are parsed.
            reminderView.setText(reminder.toString());
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        if (TextUtils.isEmpty(yesText)) {
            yesBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);//无确认按钮，大的是取消按钮
        } else {
            yesBtn.setText(Html.fromHtml(yesText.toString()));
        }
        // If cancelText is empty, only the yes button remains, with the wide background; if
        // yesText is also empty, no button shows and only the caller can close this non-cancelable
        // dialog.
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
            yesBtn.setBackgroundResource(R.drawable.dialog_done_big);//无取消按钮，大的是确认按钮
        } else {
            cancelBtn.setText(Html.fromHtml(cancelText.toString()));
        }
        if (yesBtnClicked == null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            yesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    yesBtnClicked.onClick(yesBtn);
                    dlg.dismiss();
                }
            });
        }
        if (cancelBtnClicked == null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button is passed to the callback, and then the dialog is
                    // dismissed.
                    cancelBtnClicked.onClick(cancelBtn);
                    dlg.dismiss();
                }
            });
        }
        return dlg;
    }


    /**
     * Receives the RadioGroup and the id of its newly checked button.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChange(RadioGroup radioGroup, int checkId);
    }

    /**
     * Callback for the dialog factories. It receives the button or row that was clicked and runs
     * before the dialog is dismissed, so it need not dismiss the dialog itself.
     */
    public interface OnClickListener {
        public void onClick(View v);
    }
}
