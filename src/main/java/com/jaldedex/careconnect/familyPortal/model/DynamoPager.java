/*
 * Holds paging state: a page size, a start-key map and a record total from which a page count is
 * derived.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.HashMap;

public class DynamoPager implements Serializable
{
	public int PageSize = 20;
	public HashMap<String, Object> StartIndex = new HashMap<String, Object>();
	public int TotalRecords = 0;
	public int TotalPageNumber = 0;

	public DynamoPager()
	{
		// Replaces the field default of 20, so new pagers use 1000 per page until setPageSize is
		// called.
		PageSize = 1000;
		TotalRecords = 0;
	}
	public void setPageSize(int pageSize) {PageSize = pageSize;}
	@SuppressWarnings("UnusedDeclaration")
	public void setStartIndex(HashMap<String, Object> startIndex)
	{
		StartIndex = startIndex;
	}

	@SuppressWarnings("UnusedDeclaration")
	public int getTotalPageNumber() {
		// Ceiling division: 45 records at 20 per page gives 44 / 20 + 1 = 3; zero records or a
		// non-positive size yields 1.
		if (PageSize > 0 && TotalRecords > 0)
			return (TotalRecords - 1) / PageSize + 1;
		else
			return 1;
	}

	public int getTotalRecords()
	{
		return TotalRecords;
	}
	public int getPageSize()
	{
		return PageSize;
	}
	public HashMap<String, Object> getStartIndex()
	{
		return StartIndex;
	}
}
