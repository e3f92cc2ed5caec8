package com.ads.webview;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.selrorio.ads.AdUtils;

final class AnimationTicker implements Animation.AnimationListener {
    private BannerAdView owner;
    private TextView textView;
    private String firstText;
    private String secondText;
    private int offsetA, offsetB, state, maxLength;

    public AnimationTicker(BannerAdView paramBannerAdView, TextView paramTextView1, TextView paramTextView2, String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        owner = paramBannerAdView;
        textView = paramTextView1;
        firstText = paramString1;
        secondText = paramString2;
        offsetA = 0;
        offsetB = 0;
        state = 0;
        maxLength = paramInt1;
    }

    // Cycles through four states: second text slides in, slides out, then first text slides in, slides out.
    @Override
    public final void onAnimationEnd(Animation paramAnimation) {
        AnimationSet set = null;
        String str = "";
        switch (state) {
            case 0:
                set = BannerAdView.createAnimationSet(offsetA, offsetA, offsetB + BannerAdView.slideDistance, offsetB, 0.0F, 1.0F, 300, 100);
                str = secondText;
                state = 1;
                BannerAdView.animateText(owner, textView, secondText.length());
                break;
            case 1:
                set = BannerAdView.createAnimationSet(offsetA, offsetA, offsetB, offsetB + BannerAdView.slideDistance, 1.0F, 0.0F, 300, 3100);
                str = secondText;
                state = 2;
                BannerAdView.animateText(owner, textView, secondText.length());
                break;
            case 2:
                set = BannerAdView.createAnimationSet(offsetA, offsetA, offsetB - BannerAdView.slideDistance, offsetB, 0.0F, 1.0F, 300, 100);
                str = firstText;
                state = 3;
                BannerAdView.animateText(owner, textView, firstText.length());
                break;
            case 3:
                set = BannerAdView.createAnimationSet(offsetA, offsetA, offsetB, offsetB - BannerAdView.slideDistance, 1.0F, 0.0F, 300, 3100);
                str = firstText;
                state = 0;
                BannerAdView.animateText(owner, textView, firstText.length());
                break;
            default:
                break;
        }
        textView.setText(AdUtils.applyColorSpans(str, "", maxLength));
        set.setAnimationListener(this);
        textView.setAnimation(set);
        textView.startAnimation(set);
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }
}
