/*
 * Inflates the article layout and loads the bottom banner through its parent class, with an ad
 * path built from "article" plus "-adhesion". super.onCreateView runs first, and the view it
 * returns is not used.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarotor.branded.helper.Utility;

/** The README's example: a content screen with the bottom banner of BrandedMobileAdFragment. */
public class BannerFragment extends BrandedMobileAdFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        dfpPathSuffix = "article";
        loadBottomBanner(Utility.buildDFPPath(dfpPathSuffix + "-adhesion", getActivity()), view);
        return view;
    }
}
