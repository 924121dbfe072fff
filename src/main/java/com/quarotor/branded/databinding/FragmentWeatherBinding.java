/*
 * Binds the fragment_weather layout to typed, final view references so callers do not repeat id
 * lookups. A caller either inflates the layout through one of the two inflate methods, both of
 * which end in bind, or passes an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming it. Only when every child is present does it call the private
 * constructor, which stores each reference. The root is exposed through getRoot and must be a
 * RelativeLayout.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;
import com.quarotor.branded.scrollview.ResponsiveScrollView;

/**
 * Holds one reference per required view in the weather layout. All fields are final and are set
 * once by the private constructor, so an instance can only come from bind and never holds a null
 * field.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot; bind fills it by casting the
   * view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers read the public fields directly. Each declared type must match the class the layout
   * uses under that id, because bind assigns the lookup result to a local of this type and a
   * mismatch throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final BrandedTextView currentConditionsTextView;

  @NonNull
  public final RelativeLayout currentConditionsView;

  @NonNull
  public final BrandedTextView currentTempTextView;

  /**
   * The five day blocks, named Five, Four, One, Three and Two, each keep a container
   * RelativeLayout, a label, an image, and a high and a low temperature text. Days one to four
   * also keep a plain View line; day five has no line field.
   */
  @NonNull
  public final BrandedTextView dayFiveHighTempTextView;

  @NonNull
  public final ImageView dayFiveImageView;

  @NonNull
  public final BrandedTextView dayFiveLowTempTextView;

  @NonNull
  public final BrandedTextView dayFiveTextView;

  @NonNull
  public final RelativeLayout dayFiveView;

  @NonNull
  public final BrandedTextView dayFourHighTempTextView;

  @NonNull
  public final ImageView dayFourImageView;

  @NonNull
  public final View dayFourLineView;

  @NonNull
  public final BrandedTextView dayFourLowTempTextView;

  @NonNull
  public final BrandedTextView dayFourTextView;

  @NonNull
  public final RelativeLayout dayFourView;

  @NonNull
  public final BrandedTextView dayOneHighTempTextView;

  @NonNull
  public final ImageView dayOneImageView;

  @NonNull
  public final View dayOneLineView;

  @NonNull
  public final BrandedTextView dayOneLowTempTextView;

  @NonNull
  public final BrandedTextView dayOneTextView;

  @NonNull
  public final RelativeLayout dayOneView;

  @NonNull
  public final BrandedTextView dayThreeHighTempTextView;

  @NonNull
  public final ImageView dayThreeImageView;

  @NonNull
  public final View dayThreeLineView;

  @NonNull
  public final BrandedTextView dayThreeLowTempTextView;

  @NonNull
  public final BrandedTextView dayThreeTextView;

  @NonNull
  public final RelativeLayout dayThreeView;

  @NonNull
  public final BrandedTextView dayTwoHighTempTextView;

  @NonNull
  public final ImageView dayTwoImageView;

  @NonNull
  public final View dayTwoLineView;

  @NonNull
  public final BrandedTextView dayTwoLowTempTextView;

  @NonNull
  public final BrandedTextView dayTwoTextView;

  @NonNull
  public final RelativeLayout dayTwoView;

  @NonNull
  public final FrameLayout fillerView;

  @NonNull
  public final LinearLayout fiveDayContainerView;

  @NonNull
  public final BrandedTextView fiveDayForecastTextView;

  @NonNull
  public final RelativeLayout fiveDayView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final BrandedTextView hourlyForecastTextView;

  @NonNull
  public final LinearLayout linLayoutScroll;

  /**
   * A separate plain View with its own id, distinct from the four per-day line views.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout listenLiveView;

  /**
   * Typed as the app's ResponsiveScrollView, so bind requires the layout to declare that class, or
   * a subclass, under this id.
   */
  @NonNull
  public final ResponsiveScrollView scrollView;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final BrandedTextView todayConditionsTextView;

  @NonNull
  public final BrandedTextView todayTempTextView;

  @NonNull
  public final BrandedTextView todayTextView;

  @NonNull
  public final Button toggleFiveDayButton;

  /**
   * Private and called only from bind after every lookup has succeeded, so each argument is
   * non-null. It stores references and does no view work. Parameters, assignments and the call in
   * bind all follow the same alphabetical order, so adding a view means inserting it at the
   * matching place in all three.
   */
  private FragmentWeatherBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adView,
      @NonNull ImageView backgroundImageView, @NonNull ImageView blurImageView,
      @NonNull BrandedTextView currentConditionsTextView,
      @NonNull RelativeLayout currentConditionsView, @NonNull BrandedTextView currentTempTextView,
      @NonNull BrandedTextView dayFiveHighTempTextView, @NonNull ImageView dayFiveImageView,
      @NonNull BrandedTextView dayFiveLowTempTextView, @NonNull BrandedTextView dayFiveTextView,
      @NonNull RelativeLayout dayFiveView, @NonNull BrandedTextView dayFourHighTempTextView,
      @NonNull ImageView dayFourImageView, @NonNull View dayFourLineView,
      @NonNull BrandedTextView dayFourLowTempTextView, @NonNull BrandedTextView dayFourTextView,
      @NonNull RelativeLayout dayFourView, @NonNull BrandedTextView dayOneHighTempTextView,
      @NonNull ImageView dayOneImageView, @NonNull View dayOneLineView,
      @NonNull BrandedTextView dayOneLowTempTextView, @NonNull BrandedTextView dayOneTextView,
      @NonNull RelativeLayout dayOneView, @NonNull BrandedTextView dayThreeHighTempTextView,
      @NonNull ImageView dayThreeImageView, @NonNull View dayThreeLineView,
      @NonNull BrandedTextView dayThreeLowTempTextView, @NonNull BrandedTextView dayThreeTextView,
      @NonNull RelativeLayout dayThreeView, @NonNull BrandedTextView dayTwoHighTempTextView,
      @NonNull ImageView dayTwoImageView, @NonNull View dayTwoLineView,
      @NonNull BrandedTextView dayTwoLowTempTextView, @NonNull BrandedTextView dayTwoTextView,
      @NonNull RelativeLayout dayTwoView, @NonNull FrameLayout fillerView,
      @NonNull LinearLayout fiveDayContainerView, @NonNull BrandedTextView fiveDayForecastTextView,
      @NonNull RelativeLayout fiveDayView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull BrandedTextView hourlyForecastTextView, @NonNull LinearLayout linLayoutScroll,
      @NonNull View lineView, @NonNull FrameLayout listenLiveView,
      @NonNull ResponsiveScrollView scrollView, @NonNull ImageButton settingsButton,
      @NonNull BrandedTextView todayConditionsTextView, @NonNull BrandedTextView todayTempTextView,
      @NonNull BrandedTextView todayTextView, @NonNull Button toggleFiveDayButton) {
    this.rootView = rootView;
    // Only references are stored. The views stay in the view tree, and the binding keeps them
    // reachable for as long as it is held.
    this.adView = adView;
    this.backgroundImageView = backgroundImageView;
    this.blurImageView = blurImageView;
    this.currentConditionsTextView = currentConditionsTextView;
    this.currentConditionsView = currentConditionsView;
    this.currentTempTextView = currentTempTextView;
    this.dayFiveHighTempTextView = dayFiveHighTempTextView;
    this.dayFiveImageView = dayFiveImageView;
    this.dayFiveLowTempTextView = dayFiveLowTempTextView;
    this.dayFiveTextView = dayFiveTextView;
    this.dayFiveView = dayFiveView;
    this.dayFourHighTempTextView = dayFourHighTempTextView;
    this.dayFourImageView = dayFourImageView;
    this.dayFourLineView = dayFourLineView;
    this.dayFourLowTempTextView = dayFourLowTempTextView;
    this.dayFourTextView = dayFourTextView;
    this.dayFourView = dayFourView;
    this.dayOneHighTempTextView = dayOneHighTempTextView;
    this.dayOneImageView = dayOneImageView;
    this.dayOneLineView = dayOneLineView;
    this.dayOneLowTempTextView = dayOneLowTempTextView;
    this.dayOneTextView = dayOneTextView;
    this.dayOneView = dayOneView;
    this.dayThreeHighTempTextView = dayThreeHighTempTextView;
    this.dayThreeImageView = dayThreeImageView;
    this.dayThreeLineView = dayThreeLineView;
    this.dayThreeLowTempTextView = dayThreeLowTempTextView;
    this.dayThreeTextView = dayThreeTextView;
    this.dayThreeView = dayThreeView;
    this.dayTwoHighTempTextView = dayTwoHighTempTextView;
    this.dayTwoImageView = dayTwoImageView;
    this.dayTwoLineView = dayTwoLineView;
    this.dayTwoLowTempTextView = dayTwoLowTempTextView;
    this.dayTwoTextView = dayTwoTextView;
    this.dayTwoView = dayTwoView;
    this.fillerView = fillerView;
    this.fiveDayContainerView = fiveDayContainerView;
    this.fiveDayForecastTextView = fiveDayForecastTextView;
    this.fiveDayView = fiveDayView;
    this.horizontalScrollView = horizontalScrollView;
    this.hourlyForecastTextView = hourlyForecastTextView;
    this.linLayoutScroll = linLayoutScroll;
    this.lineView = lineView;
    this.listenLiveView = listenLiveView;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.todayConditionsTextView = todayConditionsTextView;
    this.todayTempTextView = todayTempTextView;
    this.todayTextView = todayTextView;
    this.toggleFiveDayButton = toggleFiveDayButton;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. It narrows the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false means the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent therefore
    // only supplies layout parameters for the root, and the lines below do the attaching.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root may already sit
    // in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one inflated here. Each found view is
   * held only in a local until the single constructor call at the end.
   */
  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding that view's id,
    // while full success returns from inside it, so the code after the block runs only on failure.
    // For example, if adView and backgroundImageView are found but blurImageView is not, id is
    // R.id.blurImageView at the break and no later id is checked.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches. A view of the wrong class throws ClassCastException on assignment rather than
      // breaking out.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.blurImageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.currentConditionsTextView;
      BrandedTextView currentConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTextView == null) {
        break missingId;
      }

      id = R.id.currentConditionsView;
      RelativeLayout currentConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsView == null) {
        break missingId;
      }

      id = R.id.currentTempTextView;
      BrandedTextView currentTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTempTextView == null) {
        break missingId;
      }

      // Lookups follow alphabetical order by name, so the day blocks run Five, Four, One, Three,
      // Two, and a missing view in an earlier block hides any missing view in a later one.
      id = R.id.dayFiveHighTempTextView;
      BrandedTextView dayFiveHighTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveHighTempTextView == null) {
        break missingId;
      }

      id = R.id.dayFiveImageView;
      ImageView dayFiveImageView = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveImageView == null) {
        break missingId;
      }

      id = R.id.dayFiveLowTempTextView;
      BrandedTextView dayFiveLowTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveLowTempTextView == null) {
        break missingId;
      }

      id = R.id.dayFiveTextView;
      BrandedTextView dayFiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveTextView == null) {
        break missingId;
      }

      id = R.id.dayFiveView;
      RelativeLayout dayFiveView = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveView == null) {
        break missingId;
      }

      id = R.id.dayFourHighTempTextView;
      BrandedTextView dayFourHighTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourHighTempTextView == null) {
        break missingId;
      }

      id = R.id.dayFourImageView;
      ImageView dayFourImageView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourImageView == null) {
        break missingId;
      }

      // Line views are typed as plain View, so any view class under these ids passes.
      id = R.id.dayFourLineView;
      View dayFourLineView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourLineView == null) {
        break missingId;
      }

      id = R.id.dayFourLowTempTextView;
      BrandedTextView dayFourLowTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourLowTempTextView == null) {
        break missingId;
      }

      id = R.id.dayFourTextView;
      BrandedTextView dayFourTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourTextView == null) {
        break missingId;
      }

      id = R.id.dayFourView;
      RelativeLayout dayFourView = ViewBindings.findChildViewById(rootView, id);
      if (dayFourView == null) {
        break missingId;
      }

      id = R.id.dayOneHighTempTextView;
      BrandedTextView dayOneHighTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneHighTempTextView == null) {
        break missingId;
      }

      id = R.id.dayOneImageView;
      ImageView dayOneImageView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneImageView == null) {
        break missingId;
      }

      id = R.id.dayOneLineView;
      View dayOneLineView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneLineView == null) {
        break missingId;
      }

      id = R.id.dayOneLowTempTextView;
      BrandedTextView dayOneLowTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneLowTempTextView == null) {
        break missingId;
      }

      id = R.id.dayOneTextView;
      BrandedTextView dayOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneTextView == null) {
        break missingId;
      }

      id = R.id.dayOneView;
      RelativeLayout dayOneView = ViewBindings.findChildViewById(rootView, id);
      if (dayOneView == null) {
        break missingId;
      }

      id = R.id.dayThreeHighTempTextView;
      BrandedTextView dayThreeHighTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeHighTempTextView == null) {
        break missingId;
      }

      id = R.id.dayThreeImageView;
      ImageView dayThreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeImageView == null) {
        break missingId;
      }

      id = R.id.dayThreeLineView;
      View dayThreeLineView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeLineView == null) {
        break missingId;
      }

      id = R.id.dayThreeLowTempTextView;
      BrandedTextView dayThreeLowTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeLowTempTextView == null) {
        break missingId;
      }

      id = R.id.dayThreeTextView;
      BrandedTextView dayThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeTextView == null) {
        break missingId;
      }

      id = R.id.dayThreeView;
      RelativeLayout dayThreeView = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeView == null) {
        break missingId;
      }

      id = R.id.dayTwoHighTempTextView;
      BrandedTextView dayTwoHighTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoHighTempTextView == null) {
        break missingId;
      }

      id = R.id.dayTwoImageView;
      ImageView dayTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoImageView == null) {
        break missingId;
      }

      id = R.id.dayTwoLineView;
      View dayTwoLineView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoLineView == null) {
        break missingId;
      }

      id = R.id.dayTwoLowTempTextView;
      BrandedTextView dayTwoLowTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoLowTempTextView == null) {
        break missingId;
      }

      id = R.id.dayTwoTextView;
      BrandedTextView dayTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoTextView == null) {
        break missingId;
      }

      id = R.id.dayTwoView;
      RelativeLayout dayTwoView = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoView == null) {
        break missingId;
      }

      id = R.id.fillerView;
      FrameLayout fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.fiveDayContainerView;
      LinearLayout fiveDayContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayContainerView == null) {
        break missingId;
      }

      id = R.id.fiveDayForecastTextView;
      BrandedTextView fiveDayForecastTextView = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayForecastTextView == null) {
        break missingId;
      }

      id = R.id.fiveDayView;
      RelativeLayout fiveDayView = ViewBindings.findChildViewById(rootView, id);
      if (fiveDayView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.hourlyForecastTextView;
      BrandedTextView hourlyForecastTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTextView == null) {
        break missingId;
      }

      id = R.id.linLayoutScroll;
      LinearLayout linLayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutScroll == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.listenLiveView;
      FrameLayout listenLiveView = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ResponsiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.todayConditionsTextView;
      BrandedTextView todayConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayConditionsTextView == null) {
        break missingId;
      }

      id = R.id.todayTempTextView;
      BrandedTextView todayTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayTempTextView == null) {
        break missingId;
      }

      id = R.id.todayTextView;
      BrandedTextView todayTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayTextView == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local above is non-null.
      id = R.id.toggleFiveDayButton;
      Button toggleFiveDayButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFiveDayButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found. A root of
      // another type therefore passes every lookup and still throws ClassCastException at this
      // point.
      return new FragmentWeatherBinding((RelativeLayout) rootView, adView, backgroundImageView,
          blurImageView, currentConditionsTextView, currentConditionsView, currentTempTextView,
          dayFiveHighTempTextView, dayFiveImageView, dayFiveLowTempTextView, dayFiveTextView,
          dayFiveView, dayFourHighTempTextView, dayFourImageView, dayFourLineView,
          dayFourLowTempTextView, dayFourTextView, dayFourView, dayOneHighTempTextView,
          dayOneImageView, dayOneLineView, dayOneLowTempTextView, dayOneTextView, dayOneView,
          dayThreeHighTempTextView, dayThreeImageView, dayThreeLineView, dayThreeLowTempTextView,
          dayThreeTextView, dayThreeView, dayTwoHighTempTextView, dayTwoImageView, dayTwoLineView,
          dayTwoLowTempTextView, dayTwoTextView, dayTwoView, fillerView, fiveDayContainerView,
          fiveDayForecastTextView, fiveDayView, horizontalScrollView, hourlyForecastTextView,
          linLayoutScroll, lineView, listenLiveView, scrollView, settingsButton,
          todayConditionsTextView, todayTempTextView, todayTextView, toggleFiveDayButton);
    }
    // Reached only through a break. getResourceName turns the id recorded at that break into its
    // full resource name, such as one ending in id/blurImageView for the case above, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods either
    // get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
