/*
 * Counts recording time on its own thread. run resets the activity's voiceLength and then adds 0.5
 * after each 500 ms sleep, for as long as the static AudioDetailActivity.playState is 1. Once
 * voiceLength reaches 120, it sends message 1 to the activity's handler instead.
 */
package com.norbelix.midou.activitys;

/**
 * Counts recording time in half-second steps for as long as AudioDetailActivity.playState stays 1.
 */
class AudioTimerTask implements Runnable
{
    @Override
    public void run()
    {
        activity.voiceLength = 0.0f;

        while (AudioDetailActivity.playState == 1)
        {
            if (activity.voiceLength >= 120)
            {
                activity.handler.sendEmptyMessage(1);
            }
            else
            {
                try
                {
                    Thread.sleep(500);
                    activity.voiceLength += 0.5;
                }
                catch (InterruptedException e)
                {
                    // An interrupt skips that half-second increment, and the loop goes on checking
                    // playState.
                    e.printStackTrace();
                }
            }
        }
    }
    
    final AudioDetailActivity activity;
    
    
    AudioTimerTask(AudioDetailActivity activity)
    {
        this.activity = activity;
    }
}
