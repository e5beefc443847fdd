/*
 * Holds an opened page's name, section and type, set once in the constructor and read through
 * getters. None of the three is checked, so any may be null.
 */
package sg.valnedor.meradio.models.analytics;

/**
 * Name, section and type of an opened page for analytics.
 */
public class OpenPageData {

    private String pageName;
    private String pageSection;
    private String pageType;

    public OpenPageData(String pageName, String pageSection, String pageType) {
        this.pageName = pageName;
        this.pageSection = pageSection;
        this.pageType = pageType;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageSection() {
        return pageSection;
    }

    public String getPageType() {
        return pageType;
    }
}
