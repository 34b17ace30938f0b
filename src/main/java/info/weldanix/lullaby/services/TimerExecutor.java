/*
 * Posts a timer task to a Handler supplied by the caller, so it runs on that handler's looper, and
 * remembers the task so stopTimer can cancel a CountDownTimer and drop that task's pending posts.
 */
package info.weldanix.lullaby.services;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;

public class TimerExecutor<T> extends HandlerThread {

    private Handler mTimerHandler;
    private static final int MESSAGE_TIMER = 0;
    private boolean mHasQuit = false;
    Runnable task;

    public TimerExecutor(String name, Handler timerHandler) {
        super(name);
        mTimerHandler = timerHandler;
    }


    public void startTimer(Runnable task){
        mTimerHandler.post(task);
        this.task=task;
    }


    public void stopTimer(CountDownTimer timer){
        // Before any startTimer call, nothing is cancelled, not even the passed timer.
        if (task != null) {
            timer.cancel();
            mTimerHandler.removeCallbacks(task);
            mTimerHandler.removeCallbacksAndMessages(task);
        }
    }


@Override
    public boolean quit() {
        mHasQuit = true;
        return super.quit();
    }


}
