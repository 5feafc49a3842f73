/*
 * A page of SearchResultItem hits with count, offset, overall total, a settable id and nested
 * facet counts.
 */
package eu.fentenex.api.service;

import java.util.Collection;
import java.util.Map;

public interface SearchResultList {

	String getId();

	void setId(String id);

	int getCount();

	int getOffset();

	long getTotal();

	Collection<SearchResultItem> getConcepts();

	Map<String, Map<String, Long>> getFacetCounts();
}
