/*
 * One ObjectConsumer whose behavior is chosen by the kind code fixed at construction, so a single
 * class can serve as nine different callbacks. Kinds 0 and 1 call noteStateNotSaved on the host
 * activity's fragments. Kinds 2 to 5 forward configuration, memory and mode changes to a
 * FragmentHost, but only when it allows dispatch to children. The remaining kinds apply a Typeface
 * to a styled text target. Both target and argument are cast to the types each kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;

public final class CallbackAdapter implements ObjectConsumer {
    private final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Intent intent = (Intent) obj;
                ((FragmentHostActivity) target).fragments.noteStateNotSaved();
                return;
            case 1:
                Configuration configuration = (Configuration) obj;
                ((FragmentHostActivity) target).fragments.noteStateNotSaved();
                return;
            case 2:
                Configuration configuration2 = (Configuration) obj;
                FragmentHost manager = (FragmentHost) target;
                if (manager.shouldDispatchToChildren()) {
                    manager.dispatchConfigurationChanged(configuration2, false);
                    return;
                }
                return;
            case 3:
                Integer num = (Integer) obj;
                FragmentHost manager2 = (FragmentHost) target;
                // Only a level of exactly 80 triggers dispatchLowMemory; every other level is
                // ignored.
                if (manager2.shouldDispatchToChildren() && num.intValue() == 80) {
                    manager2.dispatchLowMemory(false);
                    return;
                }
                return;
            case 4:
                ModeChangedInfo modeInfo = (ModeChangedInfo) obj;
                FragmentHost manager3 = (FragmentHost) target;
                if (manager3.shouldDispatchToChildren()) {
                    manager3.dispatchMultiWindowModeChanged(modeInfo.isInMode, false);
                    return;
                }
                return;
            case 5:
                ModeChangedInfo modeInfo2 = (ModeChangedInfo) obj;
                FragmentHost manager4 = (FragmentHost) target;
                if (manager4.shouldDispatchToChildren()) {
                    manager4.dispatchPictureInPictureModeChanged(modeInfo2.isInMode, false);
                    return;
                }
                return;
            case 6:
                StyledTextHelper.applyTypeface((StyledTextHelper) target, (Typeface) obj);
                return;
            case 7:
                StyledTextView.applyTypeface((StyledTextView) target, (Typeface) obj);
                return;
            // Any kind other than 0 to 7 lands here, so kind 8 and out-of-range codes both treat
            // the target as a StyledTextAppearance.
            default:
                StyledTextAppearance.applyTypeface((StyledTextAppearance) target, (Typeface) obj);
                return;
        }
    }
}
