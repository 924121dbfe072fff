/*
 * Binds the list_row_friend_finder_faq layout, a row with branded answer and question text views,
 * to typed fields. inflate builds the tree and calls bind, which finds the two text views and uses
 * the root as the empty field. It throws an exception naming the first absent view, so a built
 * binding has every field set and non-null.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowFriendFinderFaqBinding implements ViewBinding {
    /**
     * Root of the bound tree; empty refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BrandedTextView answer;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final BrandedTextView question;

    private ListRowFriendFinderFaqBinding(@NonNull RelativeLayout rootView, @NonNull BrandedTextView answer,
                                          @NonNull RelativeLayout empty, @NonNull BrandedTextView question) {
        this.rootView = rootView;
        this.answer = answer;
        this.empty = empty;
        this.question = question;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowFriendFinderFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowFriendFinderFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand; attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.list_row_friend_finder_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowFriendFinderFaqBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips construction and leaves id on the view that was not found;
        // answer is looked up before question.
        missingId: {
            id = R.id.answer;
            BrandedTextView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            // No lookup: the root itself fills the empty field, so it must be a RelativeLayout or
            // the cast throws ClassCastException.
            RelativeLayout empty = (RelativeLayout) rootView;

            id = R.id.question;
            BrandedTextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            return new ListRowFriendFinderFaqBinding((RelativeLayout) rootView, answer, empty, question);
        }
        // Resolves the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
