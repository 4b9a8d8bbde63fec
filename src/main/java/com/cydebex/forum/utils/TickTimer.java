/*
 * Counts down on a Handler. start() launches a worker thread that adds 1 to mCounter every 100 ms,
 * posts TICK every ten counts and posts DONE once mCounter reaches mDelayTime*10. handleMessage
 * runs on the Handler's looper, where it reports the remaining seconds and, on DONE, runs the
 * Runnable and resets the state so start() works again. pause, restart, doRightNow and finish
 * steer the running loop through the shared counter and flags. destory ends the loop without DONE.
 */
package com.cydebex.forum.utils;

import android.os.Handler;
import android.os.Message;

public class TickTimer extends Handler {

    private final static int TICK = 1111;
    private final static int DONE = 2222;

    private Thread mThread;
    private volatile int mCounter = 0;
    private int mDelayTime;

    public interface TickListener {
        void tick(int downTime);
    }

    private Runnable mRun;

    public TickTimer(int delayTime, Runnable run) {
        mDelayTime = delayTime;
        mRun = run;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TICK:
                if (mTickListener != null) {
                    // Remaining whole seconds; with delay 5 and counter 20 this reports 5-2=3.
                    mTickListener.tick(mDelayTime - mCounter / 10);
                }
                break;
            case DONE:
                if (mRun != null) {
                    mRun.run();
                }

                bStart = false;
                mCounter = 0;
                break;
        }

        super.handleMessage(msg);
    }

    private volatile boolean bPause = false;
    private boolean bStart = false;

    public void start() {
        // A second start() while running is ignored.
        if (bStart)
            return;

        bStart = true;
        // The first TICK reports the full delay before any second has passed.
        this.sendEmptyMessage(TICK);

        Runnable run = new Runnable() {//内部类
            @Override
            public void run() {
                // With delay 3 the loop counts 30 steps of 100 ms; while paused it still sleeps
                // but does not count.
                while (!bDestory && mCounter < mDelayTime * 10) {

                    if (!bPause) {
                        synchronized (TickTimer.this) {
                            mCounter++;
                        }
                        if (mCounter % 10 == 0) {
                            sendEmptyMessage(TICK);
                        }
                    }

                    try {
                        Thread.sleep(100);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (!bDestory) {
                    sendEmptyMessage(DONE);
                }
            }
        };

        mThread = new Thread(run);
        mThread.start();
    }

    public void setDelayTime(int intervalTime) {
        mDelayTime = intervalTime;
    }

    // 暂停
    public void pause() {
        bPause = true;
    }

    // 继续
    public void doContinue() {
        bPause = false;
    }

    public synchronized void restart() {
        mCounter = 0;
        bPause = false;
    }

    // 立即执行
    public synchronized void doRightNow() {
        // The worker sees the counter at the limit on its next check, leaves the loop and posts
        // DONE.
        mCounter = mDelayTime * 10;
    }

    private TickListener mTickListener = null;
    private volatile boolean bDestory = false;

    // 设置进度通告
    public void setTickListener(TickListener listener) {
        mTickListener = listener;
    }

    /**
     * Only acts after start() has created the thread; the loop then exits without posting DONE.
     */
    public void destory() {
        if (mThread != null) {
            bDestory = true;
            mTickListener = null;
            mRun = null;
        }
    }

    public synchronized void finish() {
        mCounter = mDelayTime * 10;
    }
}
