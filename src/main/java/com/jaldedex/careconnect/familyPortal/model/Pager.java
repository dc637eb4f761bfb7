/*
 * Paging counters, starting at page 0 with 20 records per page.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class Pager implements Serializable {
    public int CurrentPage=0;
    public int PageSize=20;
    public int TotalRecords=0;
    public int TotalPageNumber=0;
}
