/*
 * Wraps a single call to the FeedBackActivity's feedbackAgent.updateUserInfo so that it can be
 * passed around as a Runnable.
 */
package com.example.wodaoai.zhongyaofangjicd;

class FeedBackRunnable implements Runnable
{

    final FeedBackActivity activity;

    FeedBackRunnable(FeedBackActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.feedbackAgent.updateUserInfo();
    }
}
