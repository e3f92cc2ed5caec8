/*
 * Runs an endless two-message ticker on one TextView by chaining AnimationSets. The ticker is the
 * listener of every set it builds, so each onAnimationEnd picks the next phase from state,
 * replaces the text, passes the new text's length to BannerAdView.animateText and starts the next
 * set. Nothing here starts the cycle: the first onAnimationEnd must come from an animation started
 * elsewhere with this ticker as its listener.
 */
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
    /**
     * offsetX and offsetY are set to 0 in the constructor and never reassigned, so every set is
     * built relative to zero; state holds the phase to run next, from 0 to 3.
     */
    private int offsetX, offsetY, state, keywordColor;

    public AnimationTicker(BannerAdView owner, TextView textView, TextView secondView, String firstText, String secondText, int keywordColor, int unusedX, int unusedY, int unusedState) {
        this.owner = owner;
        this.textView = textView;
        this.firstText = firstText;
        this.secondText = secondText;
        offsetX = 0;
        offsetY = 0;
        state = 0;
        this.keywordColor = keywordColor;
    }

    // Cycles through four states: second text slides in, slides out, then first text slides in, slides out.
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Each case assigns its successor to state (0 to 1 to 2 to 3 to 0), so state only ever
        // holds 0 to 3 and set is non-null when it is used below.
        AnimationSet set = null;
        String text = "";
        switch (state) {
            case 0:
                // Example: phase 0 passes offsetY plus slideDistance then offsetY as the third and
                // fourth arguments and 0 then 1 as the fifth and sixth, and phase 1 passes both
                // pairs swapped; phases 2 and 3 do the same with minus slideDistance.
                set = BannerAdView.createAnimationSet(offsetX, offsetX, offsetY + BannerAdView.slideDistance, offsetY, 0.0F, 1.0F, 300, 100);
                text = secondText;
                state = 1;
                BannerAdView.animateText(owner, textView, secondText.length());
                break;
            case 1:
                set = BannerAdView.createAnimationSet(offsetX, offsetX, offsetY, offsetY + BannerAdView.slideDistance, 1.0F, 0.0F, 300, 3100);
                text = secondText;
                state = 2;
                BannerAdView.animateText(owner, textView, secondText.length());
                break;
            case 2:
                set = BannerAdView.createAnimationSet(offsetX, offsetX, offsetY - BannerAdView.slideDistance, offsetY, 0.0F, 1.0F, 300, 100);
                text = firstText;
                state = 3;
                BannerAdView.animateText(owner, textView, firstText.length());
                break;
            case 3:
                set = BannerAdView.createAnimationSet(offsetX, offsetX, offsetY, offsetY - BannerAdView.slideDistance, 1.0F, 0.0F, 300, 3100);
                text = firstText;
                state = 0;
                BannerAdView.animateText(owner, textView, firstText.length());
                break;
            default:
                break;
        }
        // The text is swapped before the new set starts, so the whole phase shows the new message.
        textView.setText(AdUtils.applyColorSpans(text, "", keywordColor));
        set.setAnimationListener(this);
        textView.setAnimation(set);
        textView.startAnimation(set);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
