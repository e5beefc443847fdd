package sg.valnedor.meradio.utils.animation;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class ViewAnimationHelper {

  /**
   * Change view position with animation
   *
   * @param view             view
   * @param targetTopMargin  target top margin
   * @param targetEdgeMargin target right/left margin
   * @param duration         animation duration
   * @param animationListener animation listener
   */
  public static void changeViewPositionWithAnimation(View view, int targetTopMargin,
                                                     int targetEdgeMargin, int duration,
                                                     Animation.AnimationListener animationListener) {
    // -1 keeps the view's current top margin as the start.
    changeViewPositionWithAnimation(view, -1, targetTopMargin, targetEdgeMargin, duration,
        animationListener);
  }

  /**
   * Helper method for view position animation with another start top margin
   *
   * @param view             view
   * @param topMargin        top margin
   * @param targetTopMargin  target top margin
   * @param targetEdgeMargin target left/right margin
   * @param duration         animation duration
   * @param animationListener animation listener
   */
  public static void changeViewPositionWithAnimation(final View view, int topMargin,
      final int targetTopMargin, final int targetEdgeMargin, int duration,
      Animation.AnimationListener animationListener) {
    if (view != null) {
      // The view must sit in a FrameLayout, because the cast throws otherwise.
      final FrameLayout.LayoutParams viewLayoutParams =
          (FrameLayout.LayoutParams) view.getLayoutParams();
      // A non-negative topMargin makes the view jump there before animating.
      if (topMargin >= 0) {
        viewLayoutParams.topMargin = topMargin;
      }
      final int startTopMargin = viewLayoutParams.topMargin;
      // The start edge is read from rightMargin only. Each frame writes the same value to both
      // left and right, so they end equal.
      final int startEdgeMargin = viewLayoutParams.rightMargin;

      final int deltaTopMargin = startTopMargin - targetTopMargin;
      final int deltaEdgeMargin = startEdgeMargin - targetEdgeMargin;

      Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
          // With start 100 and target 40, the delta is 60. At time 0.5 the margin is 70, and at 1
          // it is exactly 40.
          int currentTopMargin = startTopMargin - Math.round(deltaTopMargin * interpolatedTime);
          int currentEdgeMargin = startEdgeMargin - Math.round(deltaEdgeMargin * interpolatedTime);
          // setLayoutParams is needed each frame to request a new layout. Changing the margin
          // fields alone does not relayout the view.
          FrameLayout.LayoutParams updatedViewParams =
              (FrameLayout.LayoutParams) view.getLayoutParams();
          updatedViewParams.topMargin = currentTopMargin;
          updatedViewParams.rightMargin = currentEdgeMargin;
          updatedViewParams.leftMargin = currentEdgeMargin;
          view.setLayoutParams(updatedViewParams);
        }
      };
      animation.setDuration(duration);
      animation.setAnimationListener(animationListener);
      view.startAnimation(animation);
    }
  }

  public static void changeViewBottomMarginWithAnimation(final View view, final int targetBottomMargin,
                                                         int duration) {
    if (view != null) {
      // This variant takes no listener and only changes bottomMargin.
      final int startMargin = ((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
      final int deltaMargin = startMargin - targetBottomMargin;

      Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
          int currentMargin = startMargin - Math.round(deltaMargin * interpolatedTime);
          FrameLayout.LayoutParams layoutParams =
              (FrameLayout.LayoutParams) view.getLayoutParams();
          layoutParams.bottomMargin = currentMargin;
          view.setLayoutParams(layoutParams);
        }
      };
      animation.setDuration(duration);
      view.startAnimation(animation);
    }
  }

  /**
   * Calculate screen height
   *
   * @param context context
   * @return screen height
   */
  public static int getScreenHeight(Context context) {
    // Returns the display height in pixels from the context's resources.
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    return displayMetrics.heightPixels;
  }

  /**
   * Calculate screen width
   *
   * @param context context
   * @return screen width
   */
  public static int getScreenWidth(Context context) {
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    return displayMetrics.widthPixels;
  }

  /**
   * Change view visibility with alpha animation
   *
   * @param view       view
   * @param showView   show - true and hide - false
   * @param duration   animation duration
   */
  public static void changeViewVisibilityWithAnimation(final View view, final boolean showView,
                                                     int duration) {
    // The start alpha is set before the animation so the first frame does not show the old alpha.
    // Only alpha changes, so a hidden view keeps its visibility and layout space.
    view.setAlpha(showView ? 0f : 1f);
    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        view.setAlpha(showView ? interpolatedTime : 1 - interpolatedTime);
      }
    };
    animation.setDuration(duration);
    view.startAnimation(animation);
  }
}
