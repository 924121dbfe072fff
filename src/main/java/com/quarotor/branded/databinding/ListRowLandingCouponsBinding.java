/*
 * Binds the list_row_landing_coupons layout to typed fields: a branded action button, a list image
 * and three branded text views. inflate builds the tree from the layout and passes it to bind.
 * bind looks the five views up one after another and builds the binding only when all five exist.
 * If any is absent it throws an exception naming the first one missing. Once built, every field is
 * final and non-null, and the root is reached only through getRoot.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowLandingCouponsBinding implements ViewBinding {
    /**
     * Root of the bound tree; no child field aliases it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BrandedButton actionButton;

    @NonNull
    public final ImageView listImage;

    @NonNull
    public final BrandedTextView subTitleTextView;

    @NonNull
    public final BrandedTextView titleNoCouponsTextView;

    @NonNull
    public final BrandedTextView titleTextView;

    /**
     * Private, so a binding is only made by bind after every lookup has passed.
     */
    private ListRowLandingCouponsBinding(@NonNull RelativeLayout rootView, @NonNull BrandedButton actionButton,
                                         @NonNull ImageView listImage, @NonNull BrandedTextView subTitleTextView,
                                         @NonNull BrandedTextView titleNoCouponsTextView,
                                         @NonNull BrandedTextView titleTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.listImage = listImage;
        this.subTitleTextView = subTitleTextView;
        this.titleNoCouponsTextView = titleNoCouponsTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowLandingCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowLandingCouponsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the inflater a source for layout params while false keeps the new tree
        // detached; attaching follows only on request, and then parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.list_row_landing_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowLandingCouponsBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups share one failure exit; id is set before each, so after a break it holds
        // the failed ID, for example titleNoCouponsTextView when the first three views exist and
        // that one does not.
        missingId: {
            id = R.id.actionButton;
            BrandedButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.listImage;
            ImageView listImage = ViewBindings.findChildViewById(rootView, id);
            if (listImage == null) {
                break missingId;
            }

            id = R.id.subTitleTextView;
            BrandedTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
                break missingId;
            }

            id = R.id.titleNoCouponsTextView;
            BrandedTextView titleNoCouponsTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleNoCouponsTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a root of the wrong type
            // throws ClassCastException rather than the missing-view message.
            return new ListRowLandingCouponsBinding((RelativeLayout) rootView, actionButton, listImage,
                    subTitleTextView, titleNoCouponsTextView, titleTextView);
        }
        // The exception text carries the resource name of the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
