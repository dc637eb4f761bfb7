/*
 * Pairs a page of discover items with a Pager on the shared response.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.Pager;

import java.util.List;

public class DiscoverListResponse extends MBaseResponse {
    public List<DiscoverItemModel> Data;
    public Pager Pager;
}
