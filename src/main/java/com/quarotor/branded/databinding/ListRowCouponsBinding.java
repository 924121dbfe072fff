/*
 * Binds the list_row_coupons layout, a coupon row with a branded claim button, a deal image and
 * two branded text views, to typed fields. inflate creates the tree from the layout and passes it
 * on to bind. bind finds the four child views in a fixed order and builds the binding only when
 * all four are present. Otherwise it throws an exception naming the first view that is absent.
 * Fields are final and non-null once built.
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

public final class ListRowCouponsBinding implements ViewBinding {
    /**
     * Root of the bound tree; unlike some sibling rows, no child field reuses it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BrandedButton claimButton;

    @NonNull
    public final ImageView dealImageView;

    @NonNull
    public final BrandedTextView dealNumberTextView;

    @NonNull
    public final BrandedTextView dealTextView;

    private ListRowCouponsBinding(@NonNull RelativeLayout rootView, @NonNull BrandedButton claimButton,
                                  @NonNull ImageView dealImageView, @NonNull BrandedTextView dealNumberTextView,
                                  @NonNull BrandedTextView dealTextView) {
        this.rootView = rootView;
        this.claimButton = claimButton;
        this.dealImageView = dealImageView;
        this.dealNumberTextView = dealNumberTextView;
        this.dealTextView = dealTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation; attaching is done by hand below,
        // and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_row_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowCouponsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break leaves it on the failed ID; lookups go
        // claimButton, dealImageView, dealNumberTextView, dealTextView, and the first absent one
        // is the one reported.
        missingId: {
            id = R.id.claimButton;
            BrandedButton claimButton = ViewBindings.findChildViewById(rootView, id);
            if (claimButton == null) {
                break missingId;
            }

            id = R.id.dealImageView;
            ImageView dealImageView = ViewBindings.findChildViewById(rootView, id);
            if (dealImageView == null) {
                break missingId;
            }

            id = R.id.dealNumberTextView;
            BrandedTextView dealNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (dealNumberTextView == null) {
                break missingId;
            }

            id = R.id.dealTextView;
            BrandedTextView dealTextView = ViewBindings.findChildViewById(rootView, id);
            if (dealTextView == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than the missing-view message.
            return new ListRowCouponsBinding((RelativeLayout) rootView, claimButton, dealImageView, dealNumberTextView,
                    dealTextView);
        }
        // Converts the failed ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
