/*
 * Turns each depth reading into a display scale nowRule, the depth at the bottom of the view kept
 * within 3 to 80, and a zoom factor toy = 80 / nowRule, pushing both to one registered listener.
 * In auto mode it also asks the listener to switch lines between 500 and 800 samples after seven
 * straight readings shallower than 38 or deeper than 45. The first nonzero reading sets the scale;
 * later auto readings rescale only when the depth changes and leaves the 20%-85% band. State lives
 * in a lazily created singleton and is cleared by gc.
 */
package com.selvovan.gcs.manager;

import com.selvovan.gcs.utils.SonarStateHelper;

public class DeepManager {

    public OnUiAboutDeepChangeListener listener;

    private static DeepManager instance;

    private DeepManager() {
    }

    public static DeepManager getInstance() {
        if (instance == null) {
            instance = new DeepManager();
        }
        return instance;
    }

    float nowRule = 0;
    float baseRule = 80;
    float HeightMax = 0;
    float HeightNow = 0;
    float LastHeight = 0;

    /**
     * nowy records the toy last passed through startAnimation.
     */
    float nowy = 1;
    float toy = 1;

    /**
     * Stays true until a reading with nonzero current depth arrives.
     */
    boolean initFlag = true;
    /**
     * Read once when the singleton is built.
     */
    boolean nowRuleType = SonarStateHelper.isGong;

    private int currentLen = 0;

    /**
     * dataLen 0 skips the line-length switching but still updates depth and scale.
     */
    public void computeTheDeepAfterTheMath(float maxHeight, float nowHeight, int dataLen) {
        HeightMax = maxHeight;
        HeightNow = nowHeight;
        currentLen = dataLen;
        if (currentLen != 0) {
            if (SonarStateHelper.Auto) {
                // Example: seven readings of 30 while lines hold 800 samples bring change50Num to
                // 7 and send 500 once; an eighth reading makes it 8 and sends nothing more.
                if (nowHeight < 38) {
                    change80Num = 0;
                    if (dataLen != 500) {
                        change50Num++;
                        if (change50Num == 7) {
                            if (listener != null) {
                                listener.sendDeepData(500);
                            }
                        }
                    } else {
                        change50Num = 0;
                    }
                } else if (nowHeight > 45) {
                    change50Num = 0;
                    if (dataLen != 800) {
                        change80Num++;
                        if (change80Num == 7) {
                            if (listener != null) {
                                listener.sendDeepData(800);
                            }
                        }
                    } else {
                        change80Num = 0;
                    }
                } else {
                    change80Num = 0;
                    change50Num = 0;
                }
            }
        }

        // The listener gets the current depth on every call, before any rescaling.
        if (listener != null) {
            listener.setNowDeep(HeightNow);
            listener.mapSetSonarCurrDeep(HeightNow);
        }


        if (initFlag) {
            // Until the first nonzero depth, each call reapplies the default scale of 20.
            if (HeightNow == 0) {
                initWhileNoBottom();
            } else {
                initTheRelations();
                initFlag = false;
            }
        } else {
            if (SonarStateHelper.Auto) {
                // An exactly repeated reading skips rescaling.
                if (LastHeight != HeightNow) {
                    mathTheAuto();
                }
            } else {
                if (listener != null) {
                    listener.turnToLockMode();
                }
            }
        }

        // Kept for the repeat check on the next call.
        LastHeight = HeightNow;

    }

    /**
     * 如果没有碰到深度，先按20来进行初始化
     */
    private void initWhileNoBottom() {
        // Scale 20 gives toy = 80 / 20 = 4.
        changeTheRuleLockDeep(20);
        computeToy();
        startAnimation();
    }

    public int getDataLen() {
        return currentLen;
    }

    private int change80Num = 0;
    private int change50Num = 0;


    /**
     * 初始化比例尺关系
     */
    private void initTheRelations() {
        // Scale becomes 1.07 times the max depth clamped to 3..80; HeightMax 10 gives 10.7 and toy
        // of about 7.48.
        changeTheRule();
        if (nowRule < 3) {
            mathManualMode(3);
        } else {
            computeToy();
            startAnimation();
        }
    }

    /**
     * 设置锁定深度，自动模式下通知界面
     *
     * @param deep 锁定深度
     */
    void changeTheRuleLockDeep(float deep) {
        // Sets the scale without clamping; the listener hears of it only in auto mode.
        nowRule = deep;
        if (SonarStateHelper.Auto) {
            if (listener != null) {
                listener.fishViewsetLockDeepNum(0, deep);
            }
        }
    }

    /**
     * 自动模式下对比例尺进行计算
     */
    private void mathTheAuto() {
        // With nowRule 20 a depth of 3 gives 0.15, below 0.2, so the view zooms in.
        if (HeightNow / nowRule < 0.2f) {
            // 小于底部的X比时
            if (HeightMax * 1.07f > 3) {
                changeTheRule();
                computeToy();
                startAnimation();
            } else {
                // Fixed scale 3 gives toy = 80 / 3, about 26.7.
                float num = 3;
                changeTheRuleLockDeep(num);
                toy = baseRule / num;
                startAnimation();
            }
        } else if (HeightNow / nowRule > 0.85f) {
            // 大于底部的0.85
            if (HeightMax * 1.07f < 80) {
                changeTheRule();
                computeToy();
                startAnimation();
            } else {
                float num = 80;
                changeTheRuleLockDeep(num);
                // nowRule was just set to 80, so toy = 80 / 80 = 1, the same as baseRule / 80.
                toy = nowRule / num;
                startAnimation();
            }
        }

    }

    /**
     * 当前规则,即底部深度
     */
    public void changeTheRule() {
        // HeightMax 90 gives 96.3, clamped to 80.
        nowRule = HeightMax * 1.07f;
        if (nowRule < 3) {
            nowRule = 3;
        }
        if (nowRule > 80) {
            nowRule = 80;
        }
        if (SonarStateHelper.Auto) {
            if (listener != null) {
                listener.fishViewsetLockDeepNum(0, nowRule);
            }
        }
    }

    /**
     * About manual Mode
     *
     * @param nowPoseion 自动模式头部处于的位置
     * @param deep       锁深度
     */
    public void changeTheRule(float nowPoseion, float deep) {
        // Sets the scale directly with no clamping; outside auto mode it requests 800 samples
        // above 50, or 500 at 50 or less only when the current depth is also under 50, e.g. deep
        // 40 at depth 60 sends nothing.
        nowRule = deep;
        if (listener != null) {
            listener.fishViewsetLockDeepNum(nowPoseion, deep);
            if (!SonarStateHelper.Auto) {
                if (deep > 50) {
                    if (currentLen != 800) {
                        listener.sendDeepData(800);
                    }
                } else {
                    if (HeightNow < 50) {
                        if (currentLen != 500) {
                            listener.sendDeepData(500);
                        }

                    }
                }
            }
        }
    }

    /**
     * 进行toy的计算
     */
    public void computeToy() {
        // Float division: with nowRule still 0 this gives Infinity, not an exception.
        toy = baseRule / nowRule;
    }

    /**
     * 快速选中时的一些变化
     */
    public void turnToManualMode() {
        if (listener != null) {
            listener.turnToManualMode();
        }
    }

    /**
     * 开始移动的动画
     */
    public void startAnimation() {
        // A toy of 0 or less skips the listener but is still stored in nowy.
        if (toy > 0) {
            if (listener != null) {
                listener.startAnimation(toy, currentLen);
            }
        }
        nowy = toy;
    }

    private void mathManualMode(float deep) {
        changeTheRuleLockDeep(deep);
        computeToy();
        if (listener != null) {
            listener.startAnimation(toy, currentLen);
        }
    }


    public float getToy() {
        return toy;
    }

    public void setOnUIAboutDeepChangeLisetner(OnUiAboutDeepChangeListener listener) {
        this.listener = listener;
    }

    /**
     * UI callbacks for depth, scale, mode and line-length changes, all made on the caller's
     * thread.
     */
    public interface OnUiAboutDeepChangeListener {

        void setNowDeep(float nowDeep);

        void turnToManualMode();

        void fishViewsetLockDeepNum(float posion, float deepNum);

        void turnToLockMode();

        void startAnimation(float toy, int currentLen);

        void sendDeepData(int len);

        void mapSetSonarCurrDeep(float deep);

    }


    public float getNowRule() {
        return nowRule;
    }

    /**
     * Does not reset initFlag, the counters, currentLen or the listener, so after it the next
     * nonzero reading goes straight to mathTheAuto with nowRule 0, giving an infinite ratio and
     * the zoom-out branch.
     */
    public void gc() {
        toy = 1;
        nowRule = 0;
        HeightMax = 0;
        HeightNow = 0;
        LastHeight = 0;
    }
}
