/*
 * Adds an Ad Manager banner to a bottom anchor view in a fragment and sends it a request with
 * custom targeting, or collapses that anchor when ads are hidden. The banner view is built once
 * per fragment instance and kept in bottomBannerView, so later calls reuse it and only send a new
 * request. The ad listener shows the anchor on a successful load and hides it on a failed one. On
 * load, on failure and in the ads-hidden branch, listView's current top padding is applied again
 * with its other sides set to zero. listView and dfpPathSuffix are read during the call and its
 * callbacks, so subclasses set them beforehand.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.quarotor.branded.helper.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandedMobileAdFragment extends BrandedFragment {

    public AdManagerAdView bottomBannerView;
    public FrameLayout anchoredUnitView;
    public ListView listView;
    public String dfpPathSuffix = "";
    /**
     * Extra values for the "pos" targeting key, appended after the size-specific value on every
     * request.
     */
    private List<String> additionalDFPTargetingBottom = new ArrayList<>(Arrays.asList("bottomapp320"));
    /**
     * Top padding captured just before each UI-thread runnable is posted and written back inside
     * it; the other three sides are set to zero there.
     */
    private int listViewTopPadding;
    private LayoutInflater inflater;

    public BrandedMobileAdFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Overridden without calling super, so nothing is written to outState for this fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Same request with no "kw" or "kv" targeting.
     */
    public void loadBottomBanner(final String adunit, final View view) {
        loadBottomBanner(adunit, view, null, null);
    }

    public void loadBottomBanner(final String adunit, final View view, ArrayList<String> kw, ArrayList<String> kv) {
        // Ads are shown only when the application does not report them hidden; otherwise the else
        // branch collapses the anchor.
        if (!BrandedApplication.getContext().isAdsHidden()) { // not purchased
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            // The view is built only on the first call that has a layout and an attached fragment;
            // later calls skip to building the request.
            if (bottomBannerView == null && view != null && isAdded()) { // only create the ad object once!
                bottomBannerView = new AdManagerAdView(getActivity());

                anchoredUnitView = view.findViewById(R.id.anchoredUnitView);

                // Phones get the 320x50 banner and tablets the 728x90 leaderboard; the chosen size
                // also drives the anchor height below.
                AdSize adSize = AdSize.BANNER;
                if (isTablet) {
                    adSize = AdSize.LEADERBOARD;
                    bottomBannerView.setAdSizes(AdSize.LEADERBOARD);
                } else {
                    bottomBannerView.setAdSizes(AdSize.BANNER);
                }
                bottomBannerView.setAdUnitId(adunit);

                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                bannerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                anchoredUnitView.addView(bottomBannerView, bannerParams);


                android.view.ViewGroup.LayoutParams params = anchoredUnitView.getLayoutParams();
                // The anchor is made 10 dp taller than the ad, for example 50 + 10 = 60 dp on a
                // phone, which leaves room for the 5 dp top and bottom margins set after loading.
                params.height = Utility.pixelsFromDP(getActivity(), adSize.getHeight() + 10);
                anchoredUnitView.setLayoutParams(params);

                bottomBannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Load results can arrive after the fragment is detached, so the UI is
                        // touched only while it is still added and has an activity.
                        if (isAdded() && getActivity() != null) {
                            System.out.println("320H LOADED!");

                            if (listView != null) {
                                listViewTopPadding = listView.getPaddingTop();
                            }
                            // The view changes are posted to the activity's UI thread and check
                            // isAdded again when they run.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        if (listView != null) {
                                            listView.setPadding(0, listViewTopPadding, 0, 0);
                                        }
                                        if (anchoredUnitView != null) {
                                            anchoredUnitView.setVisibility(View.VISIBLE);
                                        }

                                        if (bottomBannerView != null) {
                                            // The margins are changed on the banner's existing
                                            // params object, which it received when it was added
                                            // to the anchor.
                                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)bottomBannerView.getLayoutParams();
                                            lp.topMargin = Utility.pixelsFromDP(getActivity(), 5);
                                            lp.bottomMargin = Utility.pixelsFromDP(getActivity(), 5);
                                        }
                                    }
                                }
                            });


                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure the anchor is hidden with GONE, so it takes no space, but the
                        // banner view stays cached for the next call.
                        if (isAdded() && getActivity() != null) {
                            System.out.println("320H FAILED TO LOAD");
                            if (listView != null) {
                                listViewTopPadding = listView.getPaddingTop();
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listView != null) {
                                        listView.setPadding(0, listViewTopPadding, 0, 0);
                                    }
                                    if (anchoredUnitView != null) {
                                        anchoredUnitView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // A new request is built on every call, including calls that reuse an existing banner
            // view.
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

            // For example, a phone with the default extras sends pos = ["320a", "bottomapp320"].
            List<String> allKeywords = new ArrayList<String>();
            if (isTablet) {
                allKeywords.add("728a");
            } else {
                allKeywords.add("320a");
            }
            allKeywords.addAll(additionalDFPTargetingBottom);
            builder.addCustomTargeting("pos", allKeywords);

            // Null or empty keyword lists are left out, so the request has no "kw" or "kv" key.
            if (kw != null && !kw.isEmpty()) {
                builder.addCustomTargeting("kw", kw);
            }
            if (kv != null && !kv.isEmpty()) {
                builder.addCustomTargeting("kv", kv);
            }
            builder.addCustomTargeting("genre", Utility.dfpGenreCustomTargeting());

            if (getActivity() != null) {
                // The slot path is dfpPathSuffix plus "-adhesion"; with the default empty suffix
                // this is just "-adhesion".
                Utility.loadDFPRequest(getActivity(), builder, bottomBannerView, dfpPathSuffix + "-adhesion");
            }
        }
        else { //purchased
            // The ads-hidden case creates no banner and only collapses the anchor, restoring the
            // list padding the same way as a failed load.
            if (listView != null) {
                listViewTopPadding = listView.getPaddingTop();
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listView != null) {
                        listView.setPadding(0, listViewTopPadding, 0, 0);
                    }
                    if (anchoredUnitView != null) {
                        anchoredUnitView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


}
