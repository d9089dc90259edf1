package brilelio.fishfinder;

import android.widget.Button;

/**
 * Buttons of a Wi-Fi network dialog: submit (connect/disconnect), forget and cancel.
 */
public interface WifiConfigUiBase {
	boolean isEdit();

	Button getSubmitButton();

	Button getForgetButton();

	Button getCancelButton();

	void setSubmitButton(CharSequence text);

	void setForgetButton(CharSequence text);

	void setCancelButton(CharSequence text);
}
