/*
 * Holds one article record as a Realm-persisted object, where each private field becomes a stored
 * column and the plain getters and setters are the only way the rest of the program reads or
 * changes it. No method validates, converts or links values, so paired fields such as date and
 * dateGMT, or prevArticle and nextArticle, stay consistent only if callers set them together.
 * Strings marked @Required are stored as non-nullable columns, while the unmarked strings may hold
 * null. Once an instance is managed by a Realm, its setters must run inside a write transaction.
 */
package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class Article extends RealmObject {

    /**
     * Kept as a string alongside dateGMT; nothing in this class derives one from the other, so a
     * caller changing one must update the other itself.
     */
    private String date;
    /**
     * Primitive long, so an article whose GMT time was never set reads back as 0 rather than null.
     */
    private long dateGMT;
    private String title;
    private String url;
    @Required
    private String analyticsUrlOverride;
    private int id;
    private int blogId;
    private String podContent;
    @Required
    private String podHeader;
    @Required
    private String podHeaderType;
    private String thumbnail;
    @Required
    private String caption;
    /**
     * Neighbouring articles are kept as strings rather than Realm links to other Article objects,
     * and this class never resolves them.
     */
    private String prevArticle;
    private String nextArticle;
    @Required
    private String dfpAdSettings;
    @Required
    private String revContentId;
    @Required
    private String crossPostAttribution;
    @Required
    private String sponsors;
    @Required
    private String podFooter;
    @Required
    private String facebookAppId;
    @Required
    private String authors;
    /**
     * Primitive booleans cannot be null and read as false until set.
     */
    private boolean disableInfiniteScroll;
    private boolean disableInArticleAdApp;
    /**
     * Despite its name this is a true/false flag, not a date value.
     */
    private boolean updatedDate;
    private boolean nextPostBlogroll;
    /**
     * Stored independently of nextPostBlogroll; nothing here resets it to 0 when that flag is
     * false.
     */
    private int nextPostBlogrollCount;
    private boolean galleryPreviewMode;
    @Required
    private String contentRecommendation;
    @Required
    private String tsmConcerts;
    @Required
    private String postMeta;

    /**
     * Realm needs a public no-argument constructor to create instances and its generated proxies,
     * so removing it breaks loading.
     */
    public Article() {

    }

    /**
     * On a managed instance each getter reads through Realm's generated proxy rather than the Java
     * field itself.
     */
    public String getDate() {
        return date;
    }

    /**
     * On a managed instance, calling this or any other setter outside a write transaction throws.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public long getDateGMT() {
        return dateGMT;
    }

    public void setDateGMT(long dateGMT) {
        this.dateGMT = dateGMT;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAnalyticsUrlOverride() {
        return analyticsUrlOverride;
    }

    public void setAnalyticsUrlOverride(String analyticsUrlOverride) {
        this.analyticsUrlOverride = analyticsUrlOverride;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public String getPodContent() {
        return podContent;
    }

    public void setPodContent(String podContent) {
        this.podContent = podContent;
    }

    public String getPodHeader() {
        return podHeader;
    }

    public void setPodHeader(String podHeader) {
        this.podHeader = podHeader;
    }

    public String getPodHeaderType() {
        return podHeaderType;
    }

    public void setPodHeaderType(String podHeaderType) {
        this.podHeaderType = podHeaderType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPrevArticle() {
        return prevArticle;
    }

    public void setPrevArticle(String prevArticle) {
        this.prevArticle = prevArticle;
    }

    public String getNextArticle() {
        return nextArticle;
    }

    public void setNextArticle(String nextArticle) {
        this.nextArticle = nextArticle;
    }

    public String getDfpAdSettings() {
        return dfpAdSettings;
    }

    public void setDfpAdSettings(String dfpAdSettings) {
        this.dfpAdSettings = dfpAdSettings;
    }


    public String getRevContentId() {
        return revContentId;
    }

    public void setRevContentId(String revContentId) {
        this.revContentId = revContentId;
    }

    public String getCrossPostAttribution() {
        return crossPostAttribution;
    }

    public void setCrossPostAttribution(String crossPostAttribution) {
        this.crossPostAttribution = crossPostAttribution;
    }

    public String getSponsors() {
        return sponsors;
    }

    public void setSponsors(String sponsors) {
        this.sponsors = sponsors;
    }

    public String getPodFooter() {
        return podFooter;
    }

    public void setPodFooter(String podFooter) {
        this.podFooter = podFooter;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public boolean isDisableInfiniteScroll() {
        return disableInfiniteScroll;
    }

    public void setDisableInfiniteScroll(boolean disableInfiniteScroll) {
        this.disableInfiniteScroll = disableInfiniteScroll;
    }

    public boolean isDisableInArticleAdApp() {
        return disableInArticleAdApp;
    }

    public void setDisableInArticleAdApp(boolean disableInArticleAdApp) {
        this.disableInArticleAdApp = disableInArticleAdApp;
    }

    public boolean isUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(boolean updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean isNextPostBlogroll() {
        return nextPostBlogroll;
    }

    public void setNextPostBlogroll(boolean nextPostBlogroll) {
        this.nextPostBlogroll = nextPostBlogroll;
    }

    public int getNextPostBlogrollCount() {
        return nextPostBlogrollCount;
    }

    public void setNextPostBlogrollCount(int nextPostBlogrollCount) {
        this.nextPostBlogrollCount = nextPostBlogrollCount;
    }

    public boolean isGalleryPreviewMode() {
        return galleryPreviewMode;
    }

    public void setGalleryPreviewMode(boolean galleryPreviewMode) {
        this.galleryPreviewMode = galleryPreviewMode;
    }

    public String getContentRecommendation() {
        return contentRecommendation;
    }

    public void setContentRecommendation(String contentRecommendation) {
        this.contentRecommendation = contentRecommendation;
    }

    public String getTsmConcerts() {
        return tsmConcerts;
    }

    public void setTsmConcerts(String tsmConcerts) {
        this.tsmConcerts = tsmConcerts;
    }

    public String getPostMeta() {
        return postMeta;
    }

    public void setPostMeta(String postMeta) {
        this.postMeta = postMeta;
    }
}
