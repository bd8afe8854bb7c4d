/*
 * Base of animation effects. A subclass adds its animators for a target view in setupAnimation.
 * Callers read them through the single AnimatorSet, which is made with the instance and never
 * replaced.
 */
package quavoza.com.snackbar.animations;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An effect fills one AnimatorSet, its animations lasting mDuration milliseconds.
 */
public abstract class BaseEffects {
    /**
     * 700 ms unless a subclass sets another value before building its animators.
     */
    protected long mDuration = 700;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
