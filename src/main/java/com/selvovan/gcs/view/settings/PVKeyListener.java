package com.selvovan.gcs.view.settings;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.BaseKeyListener;

public class PVKeyListener extends BaseKeyListener implements InputFilter {
	@Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend)
    {
        // A non-null return replaces the inserted text source[start,end), while null keeps it. The
        // default here is the empty string, which rejects the inserted text.
        CharSequence result = "";
        String sourceText = source.toString();
        
        if (sourceText.startsWith("-0.") || sourceText.startsWith("0.")) {
			int index = sourceText.indexOf(".");
			
			if (sourceText.substring(index + 1).length() <= 2
					&& sourceText.substring(index + 1).matches("[0-9]+")) {
				result = source;
			}
		}

        return result;
    }

    @Override
    public int getInputType()
    {
        // 0 is InputType.TYPE_NULL.
        return 0;
    }

   
}
