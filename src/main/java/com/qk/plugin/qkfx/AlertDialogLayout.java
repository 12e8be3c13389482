/*
 * Builds the panel in code: a white vertical layout holding a black message and, below it, a
 * button that callers find by the fixed id 10004 to attach the close action.
 */
package com.qk.plugin.qkfx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Content of the role-creation stop dialog: a message and a close button with id 10004.
 */
public class AlertDialogLayout extends LinearLayout {
	public AlertDialogLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		setPadding(40, 40, 40, 40);
		TextView message = new TextView(context);
		message.setTextColor(Color.BLACK);
		message.setText("本服已关闭创建角色，请前往新服创建角色");
		addView(message);
		Button closeButton = new Button(context);
		closeButton.setId(10004);
		closeButton.setText("关闭");
		addView(closeButton);
	}

	/**
	 * Both dimensions wrap content, so the dialog sizes itself to the text and button plus the
	 * 40-pixel padding.
	 */
	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
