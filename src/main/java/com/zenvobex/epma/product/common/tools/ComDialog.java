/*
 * Builds a themed confirm dialog from the com_confirm_dialog layout. Builder collects a title, a
 * message or a custom content view, and up to two buttons; create() inflates the layout, fills it
 * and wires each button through setButton. Buttons given no text are hidden, and any button that
 * is shown dismisses the dialog after its listener runs.
 */
package com.zenvobex.epma.product.common.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fpi_mobile_library_commont.R;

/**
 * 通用确认对话框（布局 com_confirm_dialog）
 */
public class ComDialog extends Dialog {

	public ComDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private View contentView;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public ComDialog create() {
			final ComDialog dialog = new ComDialog(context, R.style.dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.com_confirm_dialog, null);
			((TextView) layout.findViewById(R.id.title_textview)).setText(title);
			TextView msgView = (TextView) layout.findViewById(R.id.msg_textview);
			// A custom view replaces every child of the content container, and the message is then
			// not applied even if one was set.
			if (contentView != null) {
				LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
				content.removeAllViews();
				content.addView(contentView);
			} else {
				msgView.setText(message);
			}
			// The which values match what AlertDialog-style listeners expect, so a single listener
			// can serve both buttons.
			setButton(dialog, (Button) layout.findViewById(R.id.ok_button), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.cancel_button), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void setButton(final ComDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text means the button was never configured, so it becomes GONE and takes no
			// space; an empty string still shows an empty button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			// The listener receives the dialog and the which value captured here; with a null
			// listener the click still closes the dialog.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// 同 AlertDialog：按钮点过即关闭
					dialog.dismiss();
				}
			});
		}
	}
}
