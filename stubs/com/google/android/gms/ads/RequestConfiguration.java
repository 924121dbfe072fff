// Stand-in for Google Mobile Ads' RequestConfiguration: the settings every ad request carries.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public enum PublisherPrivacyPersonalizationState {
        DEFAULT,
        ENABLED,
        DISABLED
    }

    private final PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState;

    private RequestConfiguration(PublisherPrivacyPersonalizationState state) {
        this.publisherPrivacyPersonalizationState = state;
    }

    public PublisherPrivacyPersonalizationState getPublisherPrivacyPersonalizationState() {
        return publisherPrivacyPersonalizationState;
    }

    /**
     * Copies only the personalization state, since this stub lacks the public class's
     * child-directed, rating and test-device settings.
     */
    public Builder toBuilder() {
        return new Builder().setPublisherPrivacyPersonalizationState(publisherPrivacyPersonalizationState);
    }

    public static class Builder {
        private PublisherPrivacyPersonalizationState state = PublisherPrivacyPersonalizationState.DEFAULT;

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            this.state = state;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(state);
        }
    }
}
