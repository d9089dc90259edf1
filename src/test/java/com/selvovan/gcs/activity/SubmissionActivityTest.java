package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CloudServer;

/** The academy's online submission: a written text is sent with the user's id and kept. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionActivityTest {

    /** The navigation's right slot: the parent of the text that reads "Submit". */
    private static View commitButton(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = commitButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aWrittenSubmissionIsSentAndTheScreenCloses() throws Exception {
        Stands.server();
        String userid = "user-" + System.nanoTime();
        Preferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(userid);
        SubmissionActivity submission = Robolectric.buildActivity(SubmissionActivity.class).setup().get();
        ListView rows = submission.findViewById(R.id.lv_online);
        EditText text = rows.getAdapter().getView(0, null, rows).findViewById(R.id.ret_text);

        text.setText("Sunset flight over the bay");
        commitButton(submission.findViewById(R.id.navigation), submission.getString(R.string.commit)).performClick();
        Cloud.until(submission::isFinishing);

        assertEquals(submission.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        boolean kept = false;
        for (Map<String, Object> c : CloudServer.kept("contributions")) {
            kept |= userid.equals(c.get("userid")) && "Sunset flight over the bay".equals(c.get("content"));
        }
        assertTrue(kept);
    }
}
