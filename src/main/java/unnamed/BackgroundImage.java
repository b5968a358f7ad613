/*
 * Lists four background drawables, each constant holding its resource id, with LOOKUP giving the
 * constants as a list in declaration order.
 */
package unnamed;

import com.google.android.backdrop.R;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

public enum BackgroundImage {
  BACKGROUND_1(R.drawable.background1),
  BACKGROUND_2(R.drawable.background2),
  BACKGROUND_3(R.drawable.background3),
  BACKGROUND_4(R.drawable.background4);

  public final int resId;

  public static final List LOOKUP = EnumEntriesKt.enumEntries(values());

  private BackgroundImage(int resId) {
    this.resId = resId;
  }

}
