package com.selvovan.gcs.model.event;

/**
 * Board type codes; mType is never checked against them, so any int can be carried.
 */
public class MainBoardStateChangeEvent {
    //0: PV W1A (VA)
    public static final int PVW1A_VA = 0;
    //1: PV W1A (VB)
    public static final int PVW1A_VB = 1;
    //2: PV W1A (VC)
    public static final int PVW1A_VC = 2;
    //3: PV W1B
    public static final int PVW1B = 3;

    public int mType;

    public MainBoardStateChangeEvent(int type){
        this.mType = type;
    }

    /**
     * True only for code 3. Every other value, including codes outside 0..3, gives false.
     */
    public boolean isPvw1B() {
        return mType == PVW1B;
    }
}
