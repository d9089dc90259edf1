/*
 * Builds custom alert dialogs with a title or an image, HTML content and up to two buttons, and
 * sizes their panels through ScreenUtil. Each builder shows the dialog first, swaps in a layout,
 * then fills its views: a null text hides its view, an empty String keeps the layout's own text,
 * and any other text is parsed as HTML. The three text-only builders differ only in panel sizes
 * and ScreenUtil calls; they make non-cancelable dialogs whose buttons run the caller's callback
 * and then dismiss. The image builder makes a cancelable dialog and hands clicks to the caller's
 * listener unchanged.
 */
package com.selvovan.gcs.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class DialogUtils {
	/**
	 * The text-only builders use this callback; it receives the button that was pressed, and the
	 * dialog is dismissed right after it returns.
	 */
	public interface OnClickListener {
		public void onClick(View v);
	}
	
	/**
	 * 创建横屏提示框
	 */
	public static AlertDialog createHAlertDialog(Context context, CharSequence title, CharSequence content, 
			CharSequence yesBtnText, CharSequence cancelBtnText, final OnClickListener yesBtnClicked,
			final OnClickListener cancelBtnClicked) {
		// setCancelable(false) stops back presses and outside taps from closing the dialog, so
		// only the buttons close it.
		final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
		// show comes before setContentView so the dialog has already built its default content.
		// The layout set afterwards replaces that content, and findViewById then finds views from
		// alertdialog_public.
		dlg.show();
		dlg.setContentView(R.layout.alertdialog_public);
		RelativeLayout contenLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
		LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
		ScreenUtil screenUtil = new ScreenUtil(context);
		// These are the fixed panel sizes for this variant; the tip dialog uses the same layout
		// with other numbers.
		screenUtil.setSizeWithBackground(contenLayout, 760, 322);
		screenUtil.setSizeWithBackground(buttonLayout, 760, 88);
		TextView titleTv = (TextView) dlg.findViewById(R.id.titleTv);  
		TextView contentTv = (TextView) dlg.findViewById(R.id.contentTv);  
		final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
		Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);
		if (title == null) {
			titleTv.setVisibility(View.GONE);
		} else {
			// "".equals matches only a String, so an empty String keeps the layout text. An empty
			// non-String CharSequence still goes through Html.fromHtml and shows nothing. Text
			// such as <b>Hi</b> is shown in bold.
			if (!"".equals(title))
				titleTv.setText(Html.fromHtml(title.toString()));
		}
		if (content == null) {
			contentTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(content))
				contentTv.setText(Html.fromHtml(content.toString()));
		}
		// With no yes text, the yes button is hidden and cancel switches to the dialog_cancel_big
		// background; the cancel block below handles the mirror case. Hiding only removes the
		// button from view, and its click listener is still set below.
		if (yesBtnText == null) {
			yesBtn.setVisibility(View.GONE);
			cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);
		} else {
			if (!"".equals(yesBtnText))
				yesBtn.setText(Html.fromHtml(yesBtnText.toString()));
		}
		if (cancelBtnText == null) {
			cancelBtn.setVisibility(View.GONE);
			yesBtn.setBackgroundResource(R.drawable.dialog_done_big);
		} else {
			if (!"".equals(cancelBtnText))
				cancelBtn.setText(Html.fromHtml(cancelBtnText.toString()));
		}

		// Without a callback the button only dismisses the dialog. With one, the callback runs
		// first and receives yesBtn, so it still sees the dialog showing.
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
					// Cancel mirrors yes: the callback runs first with cancelBtn, then the dialog
					// is dismissed.
					cancelBtnClicked.onClick(cancelBtn);
					dlg.dismiss();
				}
			});
		}
		// The dialog is returned already showing, so a caller can keep it to dismiss it from code.
		return dlg;
	}

	/**
	 * 创建选项框
	 */
	public static AlertDialog createTipDialog(Context context, CharSequence title, CharSequence content, 
			CharSequence yesBtnText, CharSequence cancelBtnText, final OnClickListener yesBtnClicked,
			final OnClickListener cancelBtnClicked) {
		// Follows the same steps as createHAlertDialog; only the numbers at the ScreenUtil calls
		// differ.
		final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
		dlg.show();
		dlg.setContentView(R.layout.alertdialog_public);
		RelativeLayout contenLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
		LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
		ScreenUtil screenUtil = new ScreenUtil(context);
		// These panels are wider and shorter than in the landscape dialog: 1200 by 130 for the
		// content and 1200 by 50 for the buttons.
		screenUtil.setSizeWithBackground(contenLayout, 1200, 130);
		screenUtil.setSizeWithBackground(buttonLayout, 1200, 50);
		TextView titleTv = (TextView) dlg.findViewById(R.id.titleTv);  
		TextView contentTv = (TextView) dlg.findViewById(R.id.contentTv);  
		final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
		Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);
		if (title == null) {
			titleTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(title))
				titleTv.setText(Html.fromHtml(title.toString()));
		}
		if (content == null) {
			contentTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(content))
				contentTv.setText(Html.fromHtml(content.toString()));
		}
		if (yesBtnText == null) {
			yesBtn.setVisibility(View.GONE);
			cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);
		} else {
			if (!"".equals(yesBtnText))
				yesBtn.setText(Html.fromHtml(yesBtnText.toString()));
		}
		if (cancelBtnText == null) {
			cancelBtn.setVisibility(View.GONE);
			yesBtn.setBackgroundResource(R.drawable.dialog_done_big);
		} else {
			if (!"".equals(cancelBtnText))
				cancelBtn.setText(Html.fromHtml(cancelBtnText.toString()));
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
					cancelBtnClicked.onClick(cancelBtn);
					dlg.dismiss();
				}
			});
		}
		return dlg;
	}

	/**
	 * 创建固件升级提示框
	 */
	public static AlertDialog createFirmwareDialog(Context context, CharSequence title, CharSequence content,
			CharSequence yesBtnText, CharSequence cancelBtnText, final OnClickListener yesBtnClicked,
			final OnClickListener cancelBtnClicked) {
		final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
		dlg.show();
		dlg.setContentView(R.layout.alertdialog_public);
		RelativeLayout contenLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
		LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
		ScreenUtil screenUtil = new ScreenUtil(context);
		// Unlike the other builders, this one uses setComponentSize rather than
		// setSizeWithBackground, with 600 by 262 for the content and 600 by 88 for the buttons.
		screenUtil.setComponentSize(contenLayout, 600, 262);
		screenUtil.setComponentSize(buttonLayout, 600, 88);
		TextView titleTv = (TextView) dlg.findViewById(R.id.titleTv);
		TextView contentTv = (TextView) dlg.findViewById(R.id.contentTv);
		final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
		Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);
		if (title == null) {
			titleTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(title))
				titleTv.setText(Html.fromHtml(title.toString()));
		}
		if (content == null) {
			contentTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(content))
				contentTv.setText(Html.fromHtml(content.toString()));
		}
		if (yesBtnText == null) {
			yesBtn.setVisibility(View.GONE);
			cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);
		} else {
			if (!"".equals(yesBtnText))
				yesBtn.setText(Html.fromHtml(yesBtnText.toString()));
		}
		if (cancelBtnText == null) {
			cancelBtn.setVisibility(View.GONE);
			yesBtn.setBackgroundResource(R.drawable.dialog_done_big);
		} else {
			if (!"".equals(cancelBtnText))
				cancelBtn.setText(Html.fromHtml(cancelBtnText.toString()));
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
					cancelBtnClicked.onClick(cancelBtn);
					dlg.dismiss();
				}
			});
		}
		return dlg;
	}

	/**
	 * 创建图文提示框
	 */
	public static AlertDialog createImageAlertDialog(Context context, Drawable image, CharSequence content, 
			CharSequence yesBtnText, CharSequence cancelBtnText, final View.OnClickListener yesBtnClicked,
			final View.OnClickListener cancelBtnClicked) {
		// This builder does not call setCancelable(false), so the back key can close the dialog
		// without any button.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		dlg.setContentView(R.layout.image_alertdialog_public);
		RelativeLayout contenLayout = (RelativeLayout) dlg.findViewById(R.id.contenLayout);
		LinearLayout buttonLayout = (LinearLayout) dlg.findViewById(R.id.buttonLayout);
		ScreenUtil screenUtil = new ScreenUtil(context);
		ImageView imageView = (ImageView) dlg.findViewById(R.id.hintImg);
		screenUtil.setSizeWithBackground(contenLayout, 760, 488);
		screenUtil.setSizeWithBackground(buttonLayout, 760, 88);
		// The image view gets its own size, 760 by 290, inside the 760 by 488 content panel.
		screenUtil.setSizeWithBackground(imageView, 760, 290);
		TextView contentTv = (TextView) dlg.findViewById(R.id.contentTv);  
		final Button yesBtn = (Button) dlg.findViewById(R.id.yesBtn);
		Button cancelBtn = (Button) dlg.findViewById(R.id.cancelBtn);
		if (image == null) {
			imageView.setVisibility(View.GONE);
		} else {
			// setBackground exists from API 16 (JELLY_BEAN), and older devices fall back to
			// setBackgroundDrawable. A null image hides the view instead.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
				imageView.setBackground(image);
			}else{
				imageView.setBackgroundDrawable(image);
			}
		}
		if (content == null) {
			contentTv.setVisibility(View.GONE);
		} else {
			if (!"".equals(content))
				contentTv.setText(Html.fromHtml(content.toString()));
		}
		if (yesBtnText == null) {
			yesBtn.setVisibility(View.GONE);
			cancelBtn.setBackgroundResource(R.drawable.dialog_cancel_big);
		} else {
			if (!"".equals(yesBtnText))
				yesBtn.setText(Html.fromHtml(yesBtnText.toString()));
		}
		if (cancelBtnText == null) {
			cancelBtn.setVisibility(View.GONE);
			yesBtn.setBackgroundResource(R.drawable.dialog_done_big);
		} else {
			if (!"".equals(cancelBtnText))
				cancelBtn.setText(Html.fromHtml(cancelBtnText.toString()));
		}

		if (yesBtnClicked == null) {
			yesBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
		} else {
			// A caller's listener replaces the default one and does not dismiss the dialog, so
			// that listener must call dismiss itself if the dialog should close.
			yesBtn.setOnClickListener(yesBtnClicked);
		}
		if (cancelBtnClicked == null) {
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
		} else {
			cancelBtn.setOnClickListener(cancelBtnClicked);
		}
		return dlg;
	}
}
