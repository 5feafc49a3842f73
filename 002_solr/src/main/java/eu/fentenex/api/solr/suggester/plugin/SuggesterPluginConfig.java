package eu.fentenex.api.solr.suggester.plugin;

import eu.fentenex.api.solr.core.Field;

/**
 * Common interface for suggester plug-in configurations
 */
public interface SuggesterPluginConfig
{
	Field getSuggesterField();

	/**
	 * A handler path with a leading slash, such as "/skillSuggest".
	 */
	String getSearchHandler();
}
