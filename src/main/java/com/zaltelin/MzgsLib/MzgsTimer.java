/*
 * CountDownTimer whose tick and finish work comes from assignable Callables. onTick stores the
 * remaining whole seconds in currentTime before calling tickFunc. Stop and Start wrap cancel and
 * start, keeping isStop in step.
 */
package com.zaltelin.MzgsLib;

import android.os.CountDownTimer;

import java.util.concurrent.Callable;

public class MzgsTimer extends CountDownTimer {

    public boolean isStop = false;
    public long currentTime = 0;

    public MzgsTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void Stop() {
        cancel();
        isStop = true;
    }

    public void Start() {
        start();
        isStop = false;
    }

    public Callable<Void>
            tickFunc,
            finishFunc;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining gives 2.
        currentTime = millisUntilFinished / 1000;

        try {
            // Exceptions from the callback are caught and printed, so the timer keeps ticking.
            tickFunc.call();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFinish() {
        try {
            finishFunc.call();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
