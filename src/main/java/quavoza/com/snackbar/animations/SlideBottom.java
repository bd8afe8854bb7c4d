/*
 * Slides a view up into place from one view height below while fading it in; the fade lasts 3/2 of
 * mDuration.
 */
package quavoza.com.snackbar.animations;

import android.animation.ObjectAnimator;
import android.view.View;

public class SlideBottom extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        int distance = view.getMeasuredHeight();
        // A zero height gives no slide, so 300 pixels are used instead.
        if (distance == 0) {
            distance = 300;
        }

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", distance, 0)
                        .setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                        .setDuration(mDuration * 3 / 2)
        );
    }

}
