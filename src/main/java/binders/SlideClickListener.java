package binders;

import android.view.View;

import com.soltator.fragments.ContinueAccountBaseSlide;

/**
 * Click handler of the product tour's slides; the action number says which button.
 * 14: "continue with email" on the account slide starts the email sign-up.
 */
public final class SlideClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public SlideClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 14:
                ((ContinueAccountBaseSlide) target).callback.onEmailSignUp();
                return;
            default:
                throw new IllegalStateException("SlideClickListener action " + action);
        }
    }
}
