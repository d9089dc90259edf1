/* Stand-in for the ButterKnife runtime: a click listener that drops a second click before the next frame. */
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;

    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
