/*
 * Holds shared constants and three entry points for in-app review: creating a review manager from
 * a provider registry, turning a binder into a review service, and completing a target. The
 * constants are instances of this class, two factories, and arrays of attribute resource IDs drawn
 * from both the platform and the app. The class keeps no per-instance state, so INSTANCE,
 * ALT_INSTANCE and DEFAULT_INSTANCE behave identically.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public final class ReviewHelper implements ObjectConsumer, support.ObjectSupplier, review.BinderInterfaceFactory {
    public static final ReviewHelper INSTANCE = new ReviewHelper();
    public static final StubFactory STUB_FACTORY = new StubFactory(2);
    public static final BuilderFactory BUILDER_FACTORY = new BuilderFactory(0);
    /**
     * Holds three attributes. This array and all the ones below are built once, when the class
     * loads.
     */
    public static final int[] SHADOW_ATTRS = {com.mellenex.tv2.R.attr.emulateParallelLight, com.mellenex.tv2.R.attr.shadowElevation, com.mellenex.tv2.R.attr.shadowOrientation};
    public static final ReviewHelper ALT_INSTANCE = new ReviewHelper();
    public static final int[] SCROLL_ATTRS = {com.mellenex.tv2.R.attr.layout_scrollFlags, com.mellenex.tv2.R.attr.layout_scrollInterpolator};

    /**
     * These are empty attribute arrays. Each literal creates a distinct array object, so they are
     * equal in content but not by reference.
     */
    public static final int[] EMPTY_ATTRS_C = {};
    public static final int[] EMPTY_ATTRS_D = {};

    /**
     * Holds seven chip-group attributes. selectionRequired and singleSelection also appear in
     * CHECKED_BUTTON_ATTRS.
     */
    public static final int[] CHIP_GROUP_ATTRS = {com.mellenex.tv2.R.attr.checkedChip, com.mellenex.tv2.R.attr.chipSpacing, com.mellenex.tv2.R.attr.chipSpacingHorizontal, com.mellenex.tv2.R.attr.chipSpacingVertical, com.mellenex.tv2.R.attr.selectionRequired, com.mellenex.tv2.R.attr.singleLine, com.mellenex.tv2.R.attr.singleSelection};
    public static final int[] CLOCK_FACE_ATTRS = {com.mellenex.tv2.R.attr.clockFaceBackgroundColor, com.mellenex.tv2.R.attr.clockNumberTextColor};
    public static final int[] CLOCK_HAND_ATTRS = {com.mellenex.tv2.R.attr.clockHandColor, com.mellenex.tv2.R.attr.materialCircleRadius, com.mellenex.tv2.R.attr.selectorSize};
    public static final int[] BEHAVIOR_HIDE_SHRINK_ATTRS = {com.mellenex.tv2.R.attr.behavior_autoHide, com.mellenex.tv2.R.attr.behavior_autoShrink};
    public static final int[] BEHAVIOR_HIDE_ATTRS = {com.mellenex.tv2.R.attr.behavior_autoHide};
    public static final int[] SPACING_ATTRS = {com.mellenex.tv2.R.attr.itemSpacing, com.mellenex.tv2.R.attr.lineSpacing};

    /**
     * The platform attributes come before the app-defined one in this array.
     */
    public static final int[] FOREGROUND_ATTRS = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.mellenex.tv2.R.attr.foregroundInsidePadding};

    public static final int[] INPUT_TYPE_ATTRS = {android.R.attr.inputType};
    public static final int[] EMPTY_ATTRS_M = {};
    public static final int[] CHECKED_BUTTON_ATTRS = {com.mellenex.tv2.R.attr.checkedButton, com.mellenex.tv2.R.attr.selectionRequired, com.mellenex.tv2.R.attr.singleSelection};
    /**
     * Holds ten entries: the platform windowFullscreen comes first, and the app's day, year,
     * scroll and range attributes follow it.
     */
    public static final int[] CALENDAR_ATTRS = {android.R.attr.windowFullscreen, com.mellenex.tv2.R.attr.dayInvalidStyle, com.mellenex.tv2.R.attr.daySelectedStyle, com.mellenex.tv2.R.attr.dayStyle, com.mellenex.tv2.R.attr.dayTodayStyle, com.mellenex.tv2.R.attr.nestedScrollable, com.mellenex.tv2.R.attr.rangeFillColor, com.mellenex.tv2.R.attr.yearSelectedStyle, com.mellenex.tv2.R.attr.yearStyle, com.mellenex.tv2.R.attr.yearTodayStyle};
    /**
     * The four platform inset attributes lead, followed by six app item attributes.
     */
    public static final int[] INSET_ATTRS = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.mellenex.tv2.R.attr.itemFillColor, com.mellenex.tv2.R.attr.itemShapeAppearance, com.mellenex.tv2.R.attr.itemShapeAppearanceOverlay, com.mellenex.tv2.R.attr.itemStrokeColor, com.mellenex.tv2.R.attr.itemStrokeWidth, com.mellenex.tv2.R.attr.itemTextColor};
    public static final int[] BUTTON_TINT_ATTRS = {com.mellenex.tv2.R.attr.buttonTint, com.mellenex.tv2.R.attr.useMaterialThemeColors};
    /**
     * Has the same contents as BUTTON_TINT_ATTRS but is a separate array object.
     */
    public static final int[] BUTTON_TINT_ATTRS_ALT = {com.mellenex.tv2.R.attr.buttonTint, com.mellenex.tv2.R.attr.useMaterialThemeColors};
    public static final int[] SHAPE_APPEARANCE_ATTRS = {com.mellenex.tv2.R.attr.shapeAppearance, com.mellenex.tv2.R.attr.shapeAppearanceOverlay};
    /**
     * Holds both the platform lineHeight and the app's own lineHeight, which are different
     * resource IDs.
     */
    public static final int[] LETTER_SPACING_ATTRS = {android.R.attr.letterSpacing, android.R.attr.lineHeight, com.mellenex.tv2.R.attr.lineHeight};
    /**
     * Differs from LETTER_SPACING_ATTRS only in its first entry, textAppearance instead of
     * letterSpacing.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.mellenex.tv2.R.attr.lineHeight};

    public static final int[] NAVIGATION_ATTRS = {com.mellenex.tv2.R.attr.navigationIconTint, com.mellenex.tv2.R.attr.subtitleCentered, com.mellenex.tv2.R.attr.titleCentered};
    public static final int[] CIRCLE_RADIUS_ATTRS = {com.mellenex.tv2.R.attr.materialCircleRadius};
    public static final int[] OVERLAP_ATTRS = {com.mellenex.tv2.R.attr.behavior_overlapTop};
    public static final int[] CORNER_ATTRS = {com.mellenex.tv2.R.attr.cornerFamily, com.mellenex.tv2.R.attr.cornerFamilyBottomLeft, com.mellenex.tv2.R.attr.cornerFamilyBottomRight, com.mellenex.tv2.R.attr.cornerFamilyTopLeft, com.mellenex.tv2.R.attr.cornerFamilyTopRight, com.mellenex.tv2.R.attr.cornerSize, com.mellenex.tv2.R.attr.cornerSizeBottomLeft, com.mellenex.tv2.R.attr.cornerSizeBottomRight, com.mellenex.tv2.R.attr.cornerSizeTopLeft, com.mellenex.tv2.R.attr.cornerSizeTopRight};
    public static final int[] SNACKBAR_ATTRS = {android.R.attr.maxWidth, com.mellenex.tv2.R.attr.actionTextColorAlpha, com.mellenex.tv2.R.attr.animationMode, com.mellenex.tv2.R.attr.backgroundOverlayColorAlpha, com.mellenex.tv2.R.attr.backgroundTint, com.mellenex.tv2.R.attr.backgroundTintMode, com.mellenex.tv2.R.attr.elevation, com.mellenex.tv2.R.attr.maxActionInlineWidth};

    public static final int[] EMPTY_ATTRS_A0 = {};

    public static final int[] FOCUSED_RECT_ATTRS = {com.mellenex.tv2.R.attr.textInputLayoutFocusedRectEnabled};

    public static final int[] EMPTY_ATTRS_C0 = {};
    public static final int[] ENFORCE_THEME_ATTRS = {android.R.attr.textAppearance, com.mellenex.tv2.R.attr.enforceMaterialTheme, com.mellenex.tv2.R.attr.enforceTextAppearance};
    public static final ReviewHelper DEFAULT_INSTANCE = new ReviewHelper();

    @Override
    public Object createReviewManager() {
        List list = support.ListHolder.items;
        // Delegates creation to whatever provider ProviderRegistry.INSTANCE currently holds.
        return platform.ProviderRegistry.INSTANCE.get().create();
    }

    @Override
    public Object asReviewService(IBinder binder) {
        int i = review.ReviewServiceStub.marker;
        review.ReviewService service;
        // A null binder yields a null service rather than an exception.
        if (binder == null) {
            service = null;
        } else {
            // The descriptor must match the one the service side attached. If it does not, the
            // lookup returns null and the proxy path is taken.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            // Use the local implementation when in the same process, otherwise wrap the binder in a proxy.
            service = localInterface instanceof review.ReviewService ? (review.ReviewService) localInterface : new review.ReviewServiceProxy(binder);
        }
        return service;
    }

    /**
     * The argument must be a CompletionTarget, and any other type fails with ClassCastException.
     */
    @Override
    public void finishReview(Object o) {
        ((CompletionTarget) o).complete();
    }
}
