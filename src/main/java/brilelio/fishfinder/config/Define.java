package brilelio.fishfinder.config;

/**
 * Request codes, result codes and key codes shared by the fish-finder screens.
 * TASK_* are request codes of startActivityForResult, RET_* the result codes the screens hand
 * back, BTN_* the hardware-style keys passed to JNICall.NDKServerKey.
 */
public class Define {

	public static final int TASK_STATEMENT = 1;
	public static final int TASK_SLAVE = 2;
	public static final int TASK_MASTER = 3;
	public static final int TASK_MAIN = 4;

	/** Plain return from a screen. */
	public static final int RET_NORMAL = 100;
	/** The screen closed because the sonar's Wi-Fi is missing; callers unwind to the start. */
	public static final int RET_NOWIFI = 101;
	/** Master set-up finished (or gave up); the calling screen closes too. */
	public static final int RET_MASTER = 102;
	/** The statement was accepted. */
	public static final int RET_STATEMENT_AGREE = 103;

	/** Leaves zoom and returns the chart to its normal view. */
	public static final int BTN_ESC = 1;
	/** Switches the bottom zoom on and off. */
	public static final int BTN_ZOOM = 2;
	/** Freezes and resumes the scrolling chart. */
	public static final int BTN_PLAY = 3;
}
