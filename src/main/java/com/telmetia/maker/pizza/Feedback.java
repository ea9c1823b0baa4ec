package com.telmetia.maker.pizza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Bug report screen opened by "There is a bug" on the rate prompt: Send hands the text to the mail
 * app, with the app's name as subject, and closes the screen.
 */
public class Feedback extends Activity {
	EditText FeedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		FeedbackText = (EditText) findViewById(R.id.feedbacktext);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Send();
			}
		});
	}

	/**
	 * Whitespace-only text counts as empty and keeps the screen open. Otherwise the text goes to
	 * the mail app and this screen finishes, so it is not left below the mail app.
	 */
	void Send() {
		String text = FeedbackText.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "Please write your feedback first.", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent mail = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle mail.
		mail.setType("message/rfc822");
		mail.putExtra(Intent.EXTRA_SUBJECT, Settings.AppName);
		mail.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(mail);
		finish();
	}
}
