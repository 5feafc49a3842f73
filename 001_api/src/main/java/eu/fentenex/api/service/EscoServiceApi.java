package eu.fentenex.api.service;

import eu.fentenex.api.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Results are generic maps or SearchResultList, so callers rely on key names rather than typed
 * fields.
 */
public interface EscoServiceApi {

	// classification
	Collection<Map<String, Object>> getConceptSchemes(String schemaScope);

	Map<String, Object> getConceptScheme(String identifier, View view, String schemaScope);

	Collection<Map<String, Object>> getSupportedLanguages(String schemaScope, String language);

	Map<String, Object> getConcept(String identifier, View view, String schemaScope, String language);

	/**
	 * limit is boxed and may be null, while paging is a primitive and always given. fieldNames is
	 * varargs and may be empty.
	 */
	SearchResultList getConcepts(Collection<String> identifierCapitals, View view, String schemaScope,
			String language, Integer limit, int paging, String... fieldNames);

	Map<String, Object> getLabels(String identifier);

	Collection<Map<String, Object>> getTopConcepts(String identifierCapital, View view, String schemaScope);

	/**
	 * Retrieve collection of concept collections.
	 * 
	 * @param language the ISO language code indicating the Labels to include
	 */
	Collection<Map<String, Object>> getConceptCollections(String language);

	/**
	 * Retrieve collection.
	 * 
	 * @param identifier the unique identifier
	 * @param view the filter view mode
	 * @param language the ISO language code indicating the Labels to include
	 */
	Map<String, Object> getConceptCollection(String identifier, View view, String language);

	Collection<Map<String, Object>> getAgents(String language);

	Map<String, Object> getAgent(String identifier, View view, String language);

	/**
	 * Uses the same limit and paging pair as getConcepts, with criteria taken from RelatedContext.
	 */
	SearchResultList findConceptsByRelatedContext(RelatedContext context, View view, String schemaScope,
			Integer limit, int paging);

	/**
	 * Autocomplete results come as an iterator of string-to-string maps, unlike the other methods.
	 */
	Iterator<Map<String, String>> findConceptKeywordsByAutoComplete(final String queryText,
			final String schemaScope, final String type, String language);

	/**
	 * Types, schemes and facets are collections, but there is a single output language. stimulus
	 * is boxed and may be null.
	 */
	SearchResultList findConceptsByText(final String queryText, final Collection<String> types, final Collection<String> schemaScopes, final String searchTerm,
			final View view, final String outputLanguage, final Collection<String> facets, final Integer stimulus,
			final int paging);

	SearchResultList pageConcepts(String schemaScope, Integer limit, int paging);

}
