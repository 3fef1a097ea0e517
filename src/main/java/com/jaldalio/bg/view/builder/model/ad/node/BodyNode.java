package com.jaldalio.bg.view.builder.model.ad.node;

import java.util.List;

/**
 * The body of a request or a response. A load request names its category (the ad type) and page;
 * a status request names the ad id. The answer to a load carries the ads of that page and the total
 * count; the answer to an install action carries the ad id, its credits and the wait in seconds
 * before they are granted.
 */
public class BodyNode<T> {

    private Integer id;
    private Integer category;
    private Integer pageIndex;
    private Integer totalCount;
    private Integer credits;
    private Integer wait;
    private List<T> items;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getCredits() {
        return credits;
    }

    public Integer getWait() {
        return wait;
    }

    public List<T> getItems() {
        return items;
    }
}
