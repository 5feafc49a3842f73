/*
 * One search hit: a concept as a key-value map with its score.
 */
package eu.fentenex.api.service;

import java.util.Map;

public interface SearchResultItem {

	float getScoring();

	Map<String, Object> getConcept();

}
