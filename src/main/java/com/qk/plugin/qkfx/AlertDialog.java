/*
 * Dialog that cannot be cancelled; its one wired action is a close button that quits the game
 * through the exit notifier or by ending the process.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jytxuc.Platform;

public class AlertDialog extends Dialog {
	private Activity mActivity;
	private Button closeButton;

	public AlertDialog(Activity activity) {
		// The style is looked up by name at runtime; if it is not found, getIdentifier returns 0
		// and Dialog uses the default theme.
		super(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
		mActivity = activity;
		super.setCancelable(false);
		super.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
			}
		});

		// The listener consumes no keys, and because the dialog is not cancelable, back does not
		// dismiss it.
		super.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
		AlertDialogLayout layout = new AlertDialogLayout(activity);
		super.setContentView(layout, layout.getMyLayoutParams());
		// close button id assigned by AlertDialogLayout
		closeButton = this.findViewById(10004);
		// If the layout has no view with id 10004, no close handler is attached.
		if (closeButton != null)
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// A registered exit notifier decides how to quit; without one, the activity
					// finishes and the process exits.
					if (Platform.getInstance().getExitNotifier() != null)
						Platform.getInstance().getExitNotifier().onSuccess();
					else {
						mActivity.finish();
						System.exit(0);
					}
				}
			});
	}
	@Override
	public void show() {
		super.show();
	}
}
